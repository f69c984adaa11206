/*
 * Renders one comment row in a lazy list: CommentItem, then, for low indices, a thin gray divider
 * inset 20dp at each side.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 首页-发现-详情
 *评论 items
 */

@Composable
internal fun LazyItemScope.NoticeItem(index: Int) {
    CommentItem()
    // Index 9 or higher gets no divider, so rows 0 to 8 each get one.
    if (index<9){
        //间隔线
        Divider(
            modifier= Modifier
                .padding(20.dp, 15.dp, 20.dp, 0.dp)
                .fillMaxWidth()
                .height(0.3.dp),
            color= Color.Gray,
        )
    }
}
