/*
 * Lists the exam-state filters, each carrying its lowercase code string.
 */
package com.sylarix.trainapp.ui.view.exam

/**
 * 考试状态筛选：未考试、已考试
 */
enum class ExamStateFilter(val code:String) {
    NotExam("notexam"),OverExam("overexam")
}
