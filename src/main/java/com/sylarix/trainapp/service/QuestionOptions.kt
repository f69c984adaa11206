package com.sylarix.trainapp.service

/**
 * 题目的选项

 */
data class QuestionOptions(val answerCode:String,val answerContent:String,val questionCode:String,val id:Long,var checked: Boolean? = false)
