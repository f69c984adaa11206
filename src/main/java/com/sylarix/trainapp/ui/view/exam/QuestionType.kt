/*
 * The enum names match the questionType strings that the analysis list filters on.
 */
package com.sylarix.trainapp.ui.view.exam

/**
 * 题目类型
 */
enum class QuestionType {
    single,multiple,judge,completion,open
}
