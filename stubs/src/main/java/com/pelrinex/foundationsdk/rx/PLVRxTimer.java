// Stand-in for the live SDK's RxJava timer helper (not served by any registry): a plain periodic
// interval on RxJava 2 that hands each tick to the consumer on the main thread.
package com.pelrinex.foundationsdk.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PLVRxTimer {
    public static Disposable timer(int periodMs, Consumer<Long> consumer) {
        return Observable.interval(periodMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
