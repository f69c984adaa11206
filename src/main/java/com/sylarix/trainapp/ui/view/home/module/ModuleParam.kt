/*
 * Names the two route arguments that carry a module's code and option.
 */
package com.sylarix.trainapp.ui.view.home.module

object ModuleParam {
    /**
     * 路由中传递的参数名
     */
    const val moduleCode = "moduleCode"

    /**
     * 路由中传递的参数名
     */
    const val moduleOption = "moduleOption"
}
