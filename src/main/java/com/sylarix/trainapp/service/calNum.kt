package com.sylarix.trainapp.service

/**
 * 非剔除人数和剔除人数
 */
data class calNum(
    val noremoved:Long,
    val removed:Long
)
