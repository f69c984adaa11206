package com.sylarix.trainapp.service

//下拉框定义
data class CodeSelect(
    //编码类型
    val codeType: String = "",
    //编码值
    val codeValue: String = "",
    //编码名称
    val codeName: String = "",
    //排序号
    val seqNo: String = "",
    //状态
    val status: String = "",
    //参数1
    val param1: String = "",
    //参数2
    val param2: String = "",
    //参数3
    val param3: String = "",
    //参数4
    val param4: String = "",
    //参数5
    val param5: String = ""
)
