/*
 * Plain user profile holder; every field is nullable and none has a default.
 */
package com.sylarix.trainapp.service

data class UserDetail(
    val name :String?,//姓名
    val staffCode :String?, //账号
    val faceUrl :String?,
    val sex :String? //性别
)
