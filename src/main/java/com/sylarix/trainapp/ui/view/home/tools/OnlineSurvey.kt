/*
 * Pairs a tab label with the exam type code the activity center sends to its view model.
 */
package com.sylarix.trainapp.ui.view.home.tools

data class OnlineSurvey(val name: String, val examType: String)
