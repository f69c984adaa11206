/*
 * Holds the argument keys a route uses to pass a tool's route name and its display name.
 */
package com.sylarix.trainapp.ui.view.home

object ToolsParam {
    //  路由名称
    const val url = "url"

    //  路由显示名称
    const val urlName = "urlName"
}
