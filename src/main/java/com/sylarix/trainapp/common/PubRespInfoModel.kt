/*
 * Generic response wrapper with a result flag, a message and a payload that outside code can read
 * but not assign; isSuccess is true only when flg equals "success" exactly.
 */
package com.sylarix.trainapp.common

class PubRespInfoModel<T> {
    /**
     * 处理结果 success 表示正常
     */
    var flg: String? = null
        private set

    /**
     * 结果文字
     */
    var msg: String? = null
        private set

    /**
     * 返回数据
     */
    var data: T? = null
        private set

    /**
     * 判断接口返回报文是否成功
     */
    val isSuccess: Boolean
        get() = "success" == flg

    override fun toString(): String {
        return "PubRespInfoModel(flg=$flg, msg=$msg, data=$data)"
    }
}
