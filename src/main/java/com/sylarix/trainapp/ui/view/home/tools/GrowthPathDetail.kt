/*
 * Renders the detail screen for one growth path. On entering composition it asks the Hilt-provided
 * GrowthPathViewModel to fetch the stages for typeCode, then reads its detail list and passes it,
 * with the header strings from the caller, into a LazyColumn. The content adds a header item and
 * one item that lays a vertical ProgressBar beside a column of stage cards. The bar's statuses and
 * the cards come from the same list in the same order, so segment i pairs with card i. Each card
 * turns string codes on LtCourseProgramType into a label, an image, a badge and a status icon.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.LtCourseProgramType
import com.sylarix.trainapp.ui.model.home.tools.GrowthPathViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Screen entry point: typeCode selects which stages to load, while typeName, remark and
 * growthOrder are only displayed in the header.
 */
@Composable
fun GrowthPathDetail(navController: NavHostController,typeCode:String,typeName:String,remark:String,growthOrder:String) {
    // hiltViewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same ViewModel and its loaded data.
    val growthPathViewModel: GrowthPathViewModel = hiltViewModel()
    val growthPathsDetail = growthPathViewModel.growthPathDetailData.value
    // Keyed on Unit, the fetch runs once when this composable enters composition and not on later
    // recompositions, even if typeCode changes while it stays composed.
    LaunchedEffect(Unit){
        growthPathViewModel.fetchGrowthPathDetail(typeCode)
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                title = { GrowthPathDetailTitle() },
                navigationIcon = { GrowthPathDetailNavigation(navController) },
            )
        },
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )
            {
                // GrowthPathDetailContent extends LazyListScope, so it is called directly in the
                // LazyColumn body to add its items, not as a composable.
                GrowthPathDetailContent(
                    growthPathsDetail = growthPathsDetail,
                    typeName = typeName,
                    remark = remark,
                    growthOrder = growthOrder
                )
            }
        }
    )
}

/**
 * 详情页返回按钮
 */
@Composable
fun GrowthPathDetailNavigation(navController: NavHostController) = BackIconContent(navController)

/**
 * 详情内容：路径序号、类型名称与备注，其下为各阶段卡片，左侧进度条标出已完成（isFinish "2"）的阶段
 */
fun LazyListScope.GrowthPathDetailContent(
    growthPathsDetail: List<LtCourseProgramType>,
    typeName: String,
    remark: String,
    growthOrder: String
) {
    // Header item: growthOrder is drawn as white 12sp text centred in a 24dp red circle, followed
    // by typeName and the remark below it.
    item {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(Color.Red, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = growthOrder, color = Color.White, fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = typeName, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = remark,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp
            )
        }
    }
    // The whole stage list lives in this single item, so every card is composed at once rather
    // than lazily, and the bar and cards scroll together as one row.
    item {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The map yields one Boolean per stage, matching itemCount; for isFinish values "2",
            // "1", "0" it gives true, false, false, so only the first segment is red.
            ProgressBar(
                itemCount = growthPathsDetail.size,
                completionStatuses = growthPathsDetail.map { it.isFinish == "2" }
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Each card sits in a 150dp slot with a 10dp gap, the same rhythm as the bar's segments.
            Column(modifier = Modifier.weight(1f)) {
                // An empty list draws no cards and gives the bar a height of zero.
                growthPathsDetail.forEach { itemData ->
                    Box(modifier = Modifier.height(150.dp)) {
                        GrowthPathDetailItem(itemData)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}

/**
 * Draws a white rounded track 8dp wide and itemCount × 170dp tall, for example 510dp for three
 * stages, starting 18dp from the row's start. Each stage adds a 150dp pill followed by a 10dp gap.
 * The pill is red when its status is true and white otherwise, so unfinished segments blend into
 * the track.
 */
@Composable
fun ProgressBar(
    itemCount: Int,
    completionStatuses: List<Boolean>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(start = 18.dp)
            .width(8.dp)
            .height((itemCount * 170).dp)
            .background(Color.White, RoundedCornerShape(4.dp)),
    ) {
        // completionStatuses is indexed by position, so it must hold at least itemCount entries or
        // this throws IndexOutOfBoundsException.
        repeat(itemCount) { index ->
            val color = if (completionStatuses[index]) Color.Red else Color.White

            Box(
                modifier = Modifier
                    .height(150.dp)
                    .width(20.dp)
                    .background(color, CircleShape)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}


/**
 * One stage card: the certification label, then the stage image, name and remark, then an auth
 * badge and a status icon, separated by dividers.
 */
@Composable
fun GrowthPathDetailItem(
    itemData: LtCourseProgramType
) {
    val course = itemData
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color.White
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            // Only trainType "02" shows "Non-certified"; any other value, null included, shows
            // "Certification".
            Text(
                text = if (course.trainType == "02") "Non-certified" else "Certification",
                modifier = Modifier.padding(top = 11.dp, bottom = 8.dp),
                color = Color.Red,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
            Divider()
            Column(
                modifier = Modifier.padding(start = 5.dp, top = 11.dp, bottom = 12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isFinish "1" or "2" selects growth_path_status_pic1; every other value, null
                    // included, selects growth_path_status_pic2.
                    Image(
                        painter = painterResource(
                           if(course.isFinish == "2" || course.isFinish == "1"){
                               R.drawable.growth_path_status_pic1}else{R.drawable.growth_path_status_pic2}
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(30.dp, 24.dp)
                    )
                    // A null typeName renders as an empty string rather than the text "null".
                    Text(
                        text = course.typeName ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The "Level 1 : " prefix is fixed, and a null remark leaves only the prefix.
                Text(
                    text="Level 1 : ${course.remark ?: ""}",
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 12.sp
                )
            }
            Divider()
            Row(
                modifier = Modifier.padding(top = 12.dp, bottom = 17.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.background,
                            RoundedCornerShape(4.dp)
                        )
                        .size(49.dp, 16.dp)
                ) {
                    // The elvis applies only inside the else branch: "Y" shows 讲师认证; otherwise
                    // authType is shown, or 其他认证 when authType is null.
                    Text(
                        text = if(course.isLecturerAuth=="Y")"讲师认证"else course.authType ?: "其他认证",
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 10.sp
                    )
                }
                // The weighted spacer takes all remaining width, pushing the status box to the
                // card's end edge.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.background,
                            RoundedCornerShape(4.dp)
                        )
                        .size(24.dp)
                ) {
                    // Icon and tint follow the same isFinish codes: "0" gives Info in
                    // onTertiaryContainer, "1" a red arrow, "2" a green check, and any other
                    // value, null included, a black clear icon.
                    Icon(
                        imageVector =  when(course.isFinish){
                            "0"->Icons.Default.Info
                            "1"->Icons.Default.KeyboardArrowRight
                            "2"->Icons.Default.Done
                            else->Icons.Default.Clear
                        },
                        contentDescription ="",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp),
                        tint = when(course.isFinish){
                            "0"->MaterialTheme.colorScheme.onTertiaryContainer
                            "1"->Color.Red
                            "2"->Color.Green
                            else->Color.Black
                        }
                    )
                }
            }
        }

    }
}
