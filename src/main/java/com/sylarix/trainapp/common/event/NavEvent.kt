/*
 * A navigation request for the event bus; PopBackStack leaves route empty.
 */
package com.sylarix.trainapp.common.event

/**
 * 导航事件：跳转到 route 或返回上一页
 */
class NavEvent(val action: Action, val route: String = "") : Event() {
    enum class Action { Navigate, PopBackStack }
}
