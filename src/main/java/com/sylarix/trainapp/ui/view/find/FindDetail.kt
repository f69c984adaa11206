/*
 * Builds a Compose screen with a fixed title above one scrolling list of NoticeHeader, NoticeTabs,
 * ten NoticeItem rows, a bottom gap and a text field. The field's text is held in FindDetail's
 * remembered state. SearchResult only shows that text and reports edits through its callback,
 * which writes the state and triggers recomposition. CommentItem lays out one comment row from
 * fixed drawables and literal text.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R

@Composable
fun FindDetail(noticeCode:String,navController: NavHostController) {
    // Kept with remember so typed text survives recomposition; a configuration change resets it,
    // because rememberSaveable is not used.
    var searchStr by remember{ mutableStateOf("")}
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is positioned by a fixed 165 dp start padding rather than by centring, so
        // where it lands depends on the screen width.
        Box(modifier = Modifier
            .background(Color.White)
            .padding(start = 165.dp, top = 40.dp)
            , contentAlignment = Alignment.TopStart){
            Text(text = "资讯", color = Color.Black, fontSize = 20.sp)
        }
        // fillMaxSize here takes only the height left below the title, because Column measures its
        // children one after another.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp)) {
            item {
                NoticeHeader()
            }
            item {
                NoticeTabs()
            }
            // items(10) passes the indices 0 to 9 to NoticeItem, so the list always has ten of
            // these rows whatever noticeCode holds.
            items(10) {
                NoticeItem(it)
            }
            item {
                NoticeFooter()
            }
            item {
                // The lambda writes each edit back into searchStr; without it the field keeps
                // showing the old text, since OutlinedTextField displays only the value it is
                // given.
                SearchResult(searchStr) { searchStr = it }
            }
        }
    }
}

/**
 * 评论列表底部留白
 */
@Composable
internal fun LazyItemScope.NoticeFooter() {
    // A 20 dp gap separates the last NoticeItem from the text field that follows it.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * 评论输入框：文字由调用方保存，只经回调上报修改
 */
@Composable
internal fun LazyItemScope.SearchResult(value: String, onValueChange: (String) -> Unit) {
    // The field spans the full width minus 8 dp on each side.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    )
}

@Composable
fun CommentItem() {
    Box(modifier = Modifier
        .padding(top = 8.dp)
        .fillMaxWidth(), contentAlignment = Alignment.TopStart){
        Column(modifier = Modifier
            .padding(start = 20.dp, top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row{
                // The image is clipped before the border is drawn, so the gray outline follows the
                // circle edge; Crop fills the 42 dp square without empty bands.
                Image(painter = painterResource(id = R.drawable.banner_2), contentDescription = "评论者头像",
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .border(0.5.dp, Color.Gray, CircleShape), contentScale = ContentScale.Crop)
                Column(modifier = Modifier.padding(start = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = "张三", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text(text = "1天前 评论", modifier = Modifier.padding(top = 3.dp), color = Color.Gray, fontSize = 13.sp)
                }
                // The like counter sits a fixed 170 dp after the name column, so its position
                // follows the name's width, not the right edge.
                Spacer(modifier = Modifier.width(170.dp))
                Row(modifier = Modifier.padding(top = 13.dp), verticalAlignment = Alignment.CenterVertically){
                    Icon(painterResource(id = R.drawable.checked),
                        "点赞", Modifier.size(13.dp),
                        tint = Color.Gray
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(text = "23", color = Color.Gray)
                }
            }
            // The 8 dp end padding makes long text wrap before the right edge; the 23 sp line
            // height spaces the 14 sp lines.
            Text(text = "文本内容文本内容文本内容文本内容文本内容文本内容文本内容文本内容", modifier = Modifier.padding(top = 8.dp, end = 8.dp), fontSize = 14.sp, lineHeight = 23.sp)
        }
    }
}
