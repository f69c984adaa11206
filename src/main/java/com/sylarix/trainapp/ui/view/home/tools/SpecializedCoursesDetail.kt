/*
 * Renders the detail screen for one specialized training course set, identified by courseSetCode.
 * Two Hilt view models supply the data: one holds the course set's details and tasks, the other
 * holds its collected status. Effects trigger their loads, and the screen reads the resulting
 * values. A Scaffold shows a back arrow at the top, a bottom bar only while the set is unfinished,
 * and a lazy list of details and tasks below. A study flag flows up from the bottom bar and
 * triggers a reload.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel
import com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun SpecializedCoursesDetail(navController: NavHostController, courseSetCode: String) {
    val detailModel: SpecialDetailViewModel = hiltViewModel()
    val detailCollectModel: DetailCollectedViewModel = hiltViewModel()
    val courseSetCodeState = remember { mutableStateOf("") }

    // 状态收集
    val detailData = detailModel.detailData.value
    val detailTasks = detailModel.detailTasks.value
    val collectData = detailCollectModel.detailCollectedData.value

    // This flag lives only in composition. The bottom bar flips it through its callback, and each
    // change relaunches the reload effect keyed on it.
    var isStudied by remember { mutableStateOf(false) }
    // The keys string is comma-separated, so "a,b" yields ["a","b"]. If detailData or its keys are
    // null, this gives an empty list instead.
    val courseKeys = detailData?.courseSetKeys?.split(",") ?: emptyList()

    // 初始加载数据
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. The details, tasks and collect check start
        // in this order, but each call decides for itself how it loads.
        detailModel.fetchClassDetail(courseSetCode)
        detailModel.fetchSpecialDetailTasks(courseSetCode)
        detailCollectModel.judge("collect", courseSetCode, "courseset")
    }

    // 学习状态变化时重新加载课程状态及底部栏数据
    LaunchedEffect(isStudied) {
        // Re-fetching after a study change lets isFinish refresh, which can hide the bottom bar
        // once the set is finished.
        detailModel.fetchClassDetail(courseSetCode)
        detailModel.fetchSpecialDetailTasks(courseSetCode)
        detailCollectModel.judge("collect", courseSetCode, "courseset")
    }

    // UI
    Scaffold(
        topBar = {
            TopBarCenter(title = { Text("专项培训课程") },
                navigationIcon = {
            // 左边按钮：点击返回上一页
            Icon(
                imageVector = Icons.Filled.KeyboardArrowLeft,
                contentDescription = "Back",
                modifier = Modifier.clickable { navController.popBackStack() }
            )
        })
        }, bottomBar = {
            // 控制底部栏显示条件，当 detailData 不为 null 且 isFinish == "0" 时显示
            if (detailData?.isFinish == "0") {
                BottomAppBar(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // The bar gets the current flag plus a setter, so the bar itself never owns
                    // the state.
                    SpecializedCoursesDetailBottomBar(detailModel, courseSetCode, isStudied) { isStudied = it }
                }
            }
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Gets the collect model and navController, so list rows can act on collected state
            // and open other screens.
            SpecializedCoursesDetailLazyContent(
                detailData,
                detailTasks,
                collectData,
                detailCollectModel,
                courseSetCode,
                courseKeys,
                navController
            )
        }
    }
}
