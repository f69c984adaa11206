/*
 * Names the route arguments for a growth path: its type name and code, its order, and a remark.
 */
package com.sylarix.trainapp.ui.view.home.tools

object GrowthPathParam {

    /**
     * 成长路径类型名称
     */
    const val typeName = "typeName"

    /**
     * 成长路径类型
     */
    const val typeCode = "typeCode"

    /**
     * 顺序
     */
    const val growthOrder = "growthOrder"

    /**
     * 备注
     */
    const val remark = "remark"

}
