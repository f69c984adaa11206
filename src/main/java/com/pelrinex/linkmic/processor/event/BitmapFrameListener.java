/*
 * Turns each raw frame from the RTC frame callback into a new ARGB_8888 Bitmap of the reported
 * size and passes it straight to the consumer given at construction, on the callback's own thread.
 */
package com.pelrinex.linkmic.processor.event;

import android.graphics.Bitmap;

import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.rtc.urtc.listener.URTCOnFrameListener;

import java.nio.ByteBuffer;

class BitmapFrameListener implements URTCOnFrameListener {

    final PLVSugarUtil.Consumer<Bitmap> consumer;

    final UCloudRtcEngine linkMicRtcEngine;

    BitmapFrameListener(
            UCloudRtcEngine linkMicRtcEngine,
            PLVSugarUtil.Consumer<Bitmap> consumer
    ) {
        this.linkMicRtcEngine = linkMicRtcEngine;
        this.consumer = consumer;
    }

    @Override
    public void onFrame(ByteBuffer outBuffer, int width, int height) {
        Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Needs at least width*height*4 bytes left after the buffer's position, or it throws; a
        // 640x360 frame needs 921,600 bytes.
        res.copyPixelsFromBuffer(outBuffer);
        consumer.accept(res);
    }

}
