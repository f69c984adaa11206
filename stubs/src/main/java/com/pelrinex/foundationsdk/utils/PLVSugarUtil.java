// Stand-in for the live SDK's small functional helpers (not served by any registry): only the
// Consumer interface the link-mic code implements.
package com.pelrinex.foundationsdk.utils;

public class PLVSugarUtil {
    public interface Consumer<T> {
        void accept(T t);
    }
}
