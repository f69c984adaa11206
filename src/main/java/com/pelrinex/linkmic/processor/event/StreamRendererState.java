/*
 * Holds rendering state for one stream: the camera and screen stream infos, three renderer slots
 * chosen by an int render type, a rendering flag and a render mode. Render type 1 picks the camera
 * slot, 2 the screen slot, and any other value the default slot. setRenderer also remembers the
 * last type, so getCurrentRenderer returns that slot. setStreamByMediaType stores a stream in the
 * camera or screen field according to its media type.
 */
package com.pelrinex.linkmic.processor.event;

import com.pelrinex.rtc.urtc.enummeration.URTCSdkMediaType;
import com.pelrinex.rtc.urtc.model.URTCSdkStreamInfo;
import com.pelrinex.rtc.urtc.view.URTCRendererViewWrapper;

public class StreamRendererState {
    private String streamId;
    private URTCSdkStreamInfo screenStream, cameraStream;

    // 默认的渲染器
    private URTCRendererViewWrapper defaultRenderer,
            // 摄像头渲染器
            cameraRenderer,
            // 共享的渲染器
            screenRenderer;

    private boolean rendering = false;

    /**
     * Starts at 1; this class only stores the mode and never reads it itself.
     */
    private int renderMode = 1;

    /**
     * Zero until setRenderer is first called, so getCurrentRenderer returns the default renderer
     * until then.
     */
    private int currentRenderType;

    public StreamRendererState(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public URTCSdkStreamInfo getScreenStream() {
        return screenStream;
    }

    public void setScreenStream(URTCSdkStreamInfo screenStream) {
        this.screenStream = screenStream;
    }

    public URTCSdkStreamInfo getCameraStream() {
        return cameraStream;
    }

    public void setCameraStream(URTCSdkStreamInfo cameraStream) {
        this.cameraStream = cameraStream;
    }

    public URTCRendererViewWrapper getDefaultRenderer() {
        return defaultRenderer;
    }

    public void setDefaultRenderer(URTCRendererViewWrapper defaultRenderer) {
        this.defaultRenderer = defaultRenderer;
    }

    public URTCRendererViewWrapper getCameraRenderer() {
        return cameraRenderer;
    }

    public void setCameraRenderer(URTCRendererViewWrapper cameraRenderer) {
        this.cameraRenderer = cameraRenderer;
    }

    public URTCRendererViewWrapper getScreenRenderer() {
        return screenRenderer;
    }

    public void setScreenRenderer(URTCRendererViewWrapper screenRenderer) {
        this.screenRenderer = screenRenderer;
    }

    public boolean isRendering() {
        return rendering;
    }

    public void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /**
     * Only nulls the slot and keeps currentRenderType, so getCurrentRenderer may return null
     * afterwards.
     */
    public void clearRenderer(int renderType) {
        switch (renderType) {
            case 1:
                cameraRenderer = null;
                break;
            case 2:
                screenRenderer = null;
                break;
            default:
                defaultRenderer = null;
                break;
        }
    }

    /**
     * For example, types 0 and 3 both fall through to the default renderer.
     */
    public URTCRendererViewWrapper getRenderer(int renderType) {
        switch (renderType) {
            case 1:
                return cameraRenderer;
            case 2:
                return screenRenderer;
            default:
                return defaultRenderer;
        }
    }

    public void setRenderer(int renderType, URTCRendererViewWrapper renderer) {
        // This is recorded before the switch, so even a null renderer becomes the current one.
        currentRenderType = renderType;
        switch (renderType) {
            case 1:
                cameraRenderer = renderer;
                break;
            case 2:
                screenRenderer = renderer;
                break;
            default:
                defaultRenderer = renderer;
                break;
        }
    }

    public URTCRendererViewWrapper getCurrentRenderer() {
        return getRenderer(currentRenderType);
    }

    public void setStreamByMediaType(URTCSdkStreamInfo stream) {
        URTCSdkMediaType type = stream.getMediaType();
        // A missing media type is replaced by the NULL constant, because switching on a null enum
        // would throw a NullPointerException.
        if (type == null) type = URTCSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_NULL;
        // Any type other than video or screen leaves both stream fields unchanged.
        switch (type) {
            case UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO:
                cameraStream = stream;
                break;
            case UCLOUD_RTC_SDK_MEDIA_TYPE_SCREEN:
                screenStream = stream;
                break;
        }
    }
}
