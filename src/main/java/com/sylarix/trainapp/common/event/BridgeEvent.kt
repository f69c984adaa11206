/*
 * Travels through FlowEventBus under the key BridgeEvent, with data as a plain string.
 */
package com.sylarix.trainapp.common.event

/**
 * H5 页面经 JS 桥请求的原生动作
 */
class BridgeEvent(val action: Action, val data: String) : Event() {
    enum class Action { GoLive, GoTabbar, HandleFinished }
}
