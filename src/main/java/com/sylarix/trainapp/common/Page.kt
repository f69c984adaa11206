package com.sylarix.trainapp.common

data class Page<T>(
    val data: List<T>,//数据
    val total: Long = -1,//记录总量，小于0时表示为空
    val flg: String? = null,//处理结果 success 表示正常
    val msg: String? = null,//结果文字
) {
    /**
     * 是否为成功状态
     */
    val isSuccess: Boolean
        get() = "success" == flg
}
