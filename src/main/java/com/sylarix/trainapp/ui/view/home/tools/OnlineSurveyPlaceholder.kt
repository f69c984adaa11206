package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.Composable

/**
 * 在线调查占位符
 */
@Composable
fun OnlineSurveyPlaceholder() {

}
