// Stand-in for the live-streaming SDK's login callbacks (not served by any registry).
package com.pelrinex.livescenes.feature.login;

public interface IPLVSceneLoginManager {

    interface OnLoginListener<T> {
        void onLoginSuccess(T result);

        void onLoginFailed(String msg, Throwable throwable);
    }

    /** A login listener whose failures may also carry the server's error code. */
    abstract class OnStringCodeLoginListener<T> implements OnLoginListener<T> {
        public abstract void onLoginFailed(String msg, String code, Throwable throwable);
    }
}
