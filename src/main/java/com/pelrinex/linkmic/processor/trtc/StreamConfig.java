/*
 * Mutable holder for one user's stream rendering settings: user id, target SurfaceView, render
 * mode, mirror flag and stream type, each read and replaced through plain accessors.
 */
package com.pelrinex.linkmic.processor.trtc;

import android.view.SurfaceView;

public class StreamConfig {
    private String userId;
    private SurfaceView renderView;
    /**
     * Render mode starts at 1 and stream type at 0. Mirror is false and the view is null until
     * set, so a caller that never sets the view gets null back.
     */
    private int renderMode = 1;
    private boolean mirror;
    private int streamType;

    public StreamConfig(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SurfaceView getSurfaceView() {
        return renderView;
    }

    public void setSurfaceView(SurfaceView renderView) {
        this.renderView = renderView;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
