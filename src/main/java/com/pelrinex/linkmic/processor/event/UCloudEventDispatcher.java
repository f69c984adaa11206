/*
 * Routes RTC SDK events to link-mic handlers; the SDK calls the RtcEventRelay that getListener
 * returns. The constructor starts three RxJava pipelines that share one 1500 ms period. Local
 * volume is sampled and delivered on the main thread. Remote volumes are buffered, merged and then
 * delivered on the main thread. A timer polls network quality. destroy disposes all three
 * pipelines and drops both emitter references.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.foundationsdk.rx.PLVRxTimer;
import com.pelrinex.linkmic.PLVLinkMicConstant;
import com.pelrinex.linkmic.PLVLinkMicEventHandler;
import com.pelrinex.linkmic.model.PLVNetworkStatusVO;
import com.pelrinex.linkmic.processor.LinkMicEventDispatcher;
import com.pelrinex.rtc.urtc.enummeration.URTCSdkNetWorkQuality;
import com.pelrinex.rtc.urtc.listener.URtcSdkEventListener;
import com.pelrinex.rtc.urtc.model.URTCSdkStats;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class UCloudEventDispatcher extends LinkMicEventDispatcher {
    // <editor-fold defaultstate="collapsed" desc="常量">

    private static final String TAG = "PLVLinkMicUCloudEventDispatcher";

    /**
     * One period shared by the local sample window, the remote buffer window and the network
     * quality poll.
     */
    private final static int INTERVAL_MS = 1500;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="变量">

    String uid;

    String roomId;

    /**
     * Both qualities start as UNKNOWN, which toNetworkQuality maps to NetworkQuality.UNKNOWN.
     */
    URTCSdkNetWorkQuality localQuality = URTCSdkNetWorkQuality.U_CLOUD_RTC_SDK_NET_WORK_QUALITY_UNKNOWN;

    URTCSdkNetWorkQuality remoteQuality = URTCSdkNetWorkQuality.U_CLOUD_RTC_SDK_NET_WORK_QUALITY_UNKNOWN;

    /**
     * Built with this dispatcher so relayed SDK callbacks can reach its fields; getListener
     * returns this same instance on every call.
     */
    private final URtcSdkEventListener eventListener = new RtcEventRelay(this);

    private final Disposable sampleSubscription, bufferSubscription, timerSubscription;


    ObservableEmitter<PLVLinkMicEventHandler.PLVAudioVolumeInfo> sampleEmitter;

    ObservableEmitter<PLVLinkMicEventHandler.PLVAudioVolumeInfo> bufferEmitter;

    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="公共方法">

    public UCloudEventDispatcher(String uid) {
        this.uid = uid;

        // sample keeps only the newest local volume in each 1500 ms window, so 30 readings in one
        // window give one delivery and the other 29 are dropped.
        sampleSubscription = Observable.create(new LocalVolumeEmitter(this))
                .sample(INTERVAL_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new LocalVolumeConsumer(this),
                        new DispatcherErrorConsumer(this)
                );

        // Moving to the io scheduler before buffer keeps collection and VolumeMerger off the
        // emitting thread. buffer emits a list every 1500 ms, and the list is empty when no remote
        // volume arrived, so the merger also receives empty lists.
        bufferSubscription = Observable.create(new RemoteVolumeEmitter(this))
                .observeOn(Schedulers.io())
                .buffer(INTERVAL_MS, TimeUnit.MILLISECONDS)
                .map(new VolumeMerger(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RemoteVolumeConsumer(this),
                        new RemoteVolumeErrorConsumer(this)
                );

        timerSubscription = PLVRxTimer.timer(
                INTERVAL_MS,
                new NetworkQualityPoller(this)
        );
    }

    @Override
    public Object getListener() {
        return eventListener;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="工具方法">

    /**
     * sdk 的网络状态-> 直播教学端的网络状态情况
     */
    PLVLinkMicConstant.NetworkQuality toNetworkQuality(URTCSdkNetWorkQuality networkQuality) {
        // A null argument makes the switch throw NullPointerException, and values not listed fall
        // to UNKNOWN. NORMAL maps to POOR, not to a level with a matching name.
        switch (networkQuality) {
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_EXCELLENT:
                return PLVLinkMicConstant.NetworkQuality.EXCELLENT;
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_GOOD:
                return PLVLinkMicConstant.NetworkQuality.GOOD;
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_NORMAL:
                return PLVLinkMicConstant.NetworkQuality.POOR;
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_BAD:
                return PLVLinkMicConstant.NetworkQuality.BAD;
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_TERRIBLE:
                return PLVLinkMicConstant.NetworkQuality.VERY_BAD;
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_DOWN:
                return PLVLinkMicConstant.NetworkQuality.DISCONNECT;
            case U_CLOUD_RTC_SDK_NET_WORK_QUALITY_UNKNOWN:
            default:
                return PLVLinkMicConstant.NetworkQuality.UNKNOWN;
        }
    }

    /**
     * Static because it reads only the stats. Loss percent becomes upstream packet loss as a
     * float, round-trip time becomes up delay, and delay becomes down delay.
     */
    static PLVNetworkStatusVO toNetworkStatus(URTCSdkStats stats) {
        return new PLVNetworkStatusVO()
                .setUid(stats.getUId())
                .setUpPackageLost((float) stats.getLostPercent())
                .setUpDelayMs(stats.getRttMs())
                .setDownDelayMs(stats.getDelayMs());
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="生命周期">

    @Override
    public void destroy() {
        // Base cleanup runs first. The three subscriptions are disposed next, and the emitter
        // references are cleared last.
        super.destroy();
        dispose(sampleSubscription);
        dispose(bufferSubscription);
        dispose(timerSubscription);
        sampleEmitter = null;
        bufferEmitter = null;
    }

    // </editor-fold>

}
