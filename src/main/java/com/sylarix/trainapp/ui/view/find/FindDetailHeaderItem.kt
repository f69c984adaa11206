/*
 * Draws the header of a detail entry inside a lazy list item. It shows a bold title, then a row
 * with the source, a gray icon, a count and an age. Below that come an indented paragraph, a
 * cropped image with rounded corners, and a second paragraph. All texts and numbers are fixed
 * here. The drawables R.drawable.checked and R.drawable.banner_3 must exist in resources.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * 首页-发现-详情
 *头部信息 item
 * Called in a LazyColumn item; the texts, row, image and body stack in the parent item's layout
 * rather than in a column of their own.
 */
@Composable
internal fun LazyItemScope.NoticeHeader() {
    Text(
        text = "百亿资产的管理秘籍，等你来撩!",
        modifier=Modifier.padding(8.dp,20.dp,0.dp,0.dp),
        fontSize=19.sp,
        fontWeight=FontWeight.Bold
    )
    Row(modifier=Modifier.padding(8.dp,8.dp,0.dp,0.dp), verticalAlignment = Alignment.CenterVertically){
        Text(text = "汽车研究社", color = Color.Gray, fontSize = 12.sp)
        // A fixed 186dp gap, not a weight, separates the source from the stats, so their position
        // does not follow the screen width.
        Spacer(modifier = Modifier.width(186.dp))
        // Tinted gray to match the nearby texts, and its contentDescription is what accessibility
        // services read.
        Icon(
            painter = painterResource(id = R.drawable.checked),
            contentDescription ="浏览量",
            tint = Color.Gray
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(text ="1240" , color = Color.Gray, fontSize = 12.sp)
        Spacer(modifier = Modifier.width(15.dp))
        Text(text = "4小时前", color = Color.Gray, fontSize = 12.sp)
    }
    // The leading spaces indent the first line, and a 25sp line height on 14sp text loosens the
    // spacing.
    Text(
        text = "        2020年，面对这场突如起来的疫情，银行不定期关闭或调整网点的作业时间。因此失去了客户经营的重要线下抓手每一位客户经理都面临着巨大的压力,如何尽量减少疫情对业绩的影响，后疫情时代如何提升对业绩的影响? 后疫情时代Ruhr提升质量在加强社群运营，线上维护之外的重要能力",
        modifier = Modifier.padding(8.dp,16.dp,8.dp,0.dp),
        fontSize =14.sp,
        lineHeight =25.sp
    )
    // Padding comes before clip, so the 8dp corners round the inset image area, and Crop fills the
    // 200dp height by cutting off overflow.
    Image(
        painter = painterResource(id = R.drawable.banner_3),
        contentDescription = "资讯图片",
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(8.dp, 13.dp, 8.dp, 0.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
    // Uses the same padding, size and line height as the first paragraph, so both bodies look
    // alike around the image.
    Text(
        text = "自出县世流构手史下越拉当约张但各东响这历就事装产八况交对身历色北矿研性难划装革论连证影影建住温组论式电就写常具少江共同你位般反马易。有史法出入思光热较已研广光整西政非达体叫党院世间代器式克议京候影团片眼其圆全但持王信素通制日。提色置、",
        modifier = Modifier.padding(8.dp,16.dp,8.dp,0.dp),
        fontSize =14.sp,
        lineHeight =25.sp)
}
