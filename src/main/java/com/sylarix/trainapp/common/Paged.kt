package com.sylarix.trainapp.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 支持分页的接口请求返回值的基本描述
 * data 列表数据，默认取内容中为data的key值，可以通过listField自定义
 * [isPubResp] 默认false，使用PubRespInfoModel<Page<T>>返回，需要RespInfoModel<T>则设置为true
 * [isCustomList] 默认false，列表数据默认取内容中为data的key值
 * [isCustomTotal] 默认false，列表总记录数默认取内容中为total的key值，如果是否如果取不到则直接使用接口正常返回中列表的size
 * [totalField] 如果isCustomTotal为true时，则使用当前名称的key作为列表总记录数，如果取不到则直接使用接口正常返回中列表的size
 * [listField] 如果isCustomList为true时，则使用当前名称的key作为列表数据
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Paged(
    val isPubResp: Boolean = false,
    val isCustomList: Boolean = false,
    val isCustomTotal: Boolean = false,
    val totalField: String = "",
    val listField: String = ""
)
