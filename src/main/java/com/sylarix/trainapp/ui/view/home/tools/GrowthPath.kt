/*
 * Shows the growth path screen: a scaffold with a back arrow that pops the navigation stack, above
 * a list of program-type cards built from the view model's growthPathData. The view model is asked
 * to fetch data once, when the screen first enters composition. The cards are drawn from whatever
 * list growthPathData holds at each composition. GrowthPathItem turns each entry into a tinted row
 * whose colour and icon cycle through fixed three-item lists by position. Clicking a row runs a
 * GrowthPathDetailAction for that entry.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.LtCourseProgramType
import com.sylarix.trainapp.ui.model.home.tools.GrowthPathViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun GrowThPath(navController:NavHostController){
    // hiltViewModel scopes the view model to the current navigation back stack entry, so the same
    // instance survives recomposition while this screen stays on the stack.
    val growthPathViewModel: GrowthPathViewModel = hiltViewModel()
    // GrowthPathItem indexes both this list and the image list by position modulo size, so a
    // fourth entry reuses the first colour and image.
    val colors = listOf(Color.Red, Color(0xFFFFB03E), Color.Blue)
    val images = listOf(R.drawable.growth_path_pic1,R.drawable.growth_path_pic2,R.drawable.growth_path_pic3)
    val growthData = growthPathViewModel.growthPathData.value

    // Keyed on Unit, the fetch runs only when this composable first enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
      growthPathViewModel.fetchGrowthPath()
    }


    Scaffold(topBar = {
        TopBarCenter(
            title = {
                Text(stringResource(id = R.string.growth_path_title))
            }, navigationIcon = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowLeft,
                    contentDescription = "Back",
                    modifier = Modifier.clickable {
                        navController.popBackStack()
                    }
                )
            }
        )
    }) {innerPadding->
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            , horizontalAlignment = Alignment.CenterHorizontally) {
            // The whole card list is a single lazy item, so all cards are composed together rather
            // than one by one as they scroll into view.
            item {
                GrowthPathItem(growthData,colors,images, navController = navController)
            }
        }
    }



}

/**
 * 成长路径列表：每个类型一张卡片，颜色和图片按位置轮流取 colors / images，点击进入该类型的详情
 */
@Composable
fun GrowthPathItem(
    data: List<LtCourseProgramType>,
    colors: List<Color>,
    images: List<Int>,
    navController: NavHostController
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // Colour and image are chosen by index modulo list size: with three colours, index 4 gets
        // colors[1].
        data.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors[index % colors.size].copy(alpha = 0.1f), RoundedCornerShape(10.dp))
                    .clickable(onClick = GrowthPathDetailAction(navController, item))
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(images[index % images.size]),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The weight takes all leftover width, which keeps the count text pinned to the
                // right end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.typeName ?: "",
                        color = colors[index % colors.size],
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = item.remark ?: "",
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 12.sp,
                        maxLines = 2
                    )
                }
                // A missing count shows as 0, so an entry with neither count renders as 0/0.
                Text(
                    text = "${item.isFinishCount ?: 0}/${item.totalCount ?: 0}",
                    color = colors[index % colors.size],
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
