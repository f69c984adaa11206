package com.sylarix.trainapp.common.event

/**
 * 扫码结果，空文本表示取消或失败
 */
class ScanEvent(val text: String = "") : Event()
