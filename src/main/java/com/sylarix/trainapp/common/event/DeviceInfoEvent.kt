package com.sylarix.trainapp.common.event

/**
 * 设备信息更新：设备状态（"1" 在线，"0" 退出）和推送 token，失败时执行 onError
 */
class DeviceInfoEvent(val deviceState: String = "1", val deviceToken: String = "", val onError: () -> Unit = {}) : Event()
