package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 首页-发现-详情
 *评论头部 items
 */

/*
 * The count "10" is fixed text and matches the ten NoticeItem rows of FindDetail, where index 9
 * is the last comment.
 */
@Composable
internal fun LazyItemScope.NoticeTabs() {
    Text(
        text = "评论 10",
        modifier = Modifier.padding(8.dp,30.dp,0.dp,0.dp),
        fontWeight = FontWeight.Bold
    )
}
