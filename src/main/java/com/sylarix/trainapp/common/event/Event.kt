package com.sylarix.trainapp.common.event

/**
 * 事件总线上传递的事件基类，按子类的简单类名分发
 */
open class Event
