package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.Composable

/**
 * 已学成长路径占位符
 */
@Composable
fun LearnMapsPlaceholder() {

}
