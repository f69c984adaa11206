package com.sylarix.trainapp.service

/**
 * 题目

 */
data class QuestionItems(val questionContent:String, val isNecessary: String?,
                         val questionType:String,
                         val questionCode:String, var userAnswer:String?,val options:List<QuestionOptions>?,
                         var questionIndex:Int, var standardAnswer:String?,val questionAnalysis:String?,
                         val analysisAuth:String?,val rightOrWrong:String?,
                         val answerAuth:String?,
                         val openQuestionKey:String?,
                         val reviewOpinion:String?,
                         val examCode:String?,
                         val testPaperCode:String?,
                         val examCount:Long?,
                         val examStudentQuestionId:Long?
                         )
