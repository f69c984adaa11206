/*
 * Builds the training class detail screen: a scaffold with a back-arrow top bar, a bottom action
 * bar and a scrolling list of class info, tabs and the selected tab's content. On first
 * composition it asks two view models to load the class detail and the evaluation template for
 * programCode, then reads their results on each composition. The bottom bar picks evaluate,
 * re-evaluate or sign-in from those results.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.isExpired
import com.sylarix.trainapp.service.TrainClassDetail
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

@Composable
fun TrainClassDetail(navController: NavHostController, programCode: String) {
  // The size of this list also sets the pager's page count, so adding a title changes pagerState
  // without adding a branch to the when below.
  val tabs= listOf(stringResource(R.string.train_detail_tab_introduction),
    stringResource(R.string.train_detail_tab_arrange),
    stringResource(R.string.train_detail_tab_overview))
  val trainListDetailViewModel: TrainListDetailViewModel = hiltViewModel()
  val courseDetailViewModel: CourseDetailViewModel = hiltViewModel()
  // Null until fetchClassDetail fills it, so the first frames show no data and every child here is
  // given the nullable value.
  val trainClassDetail: TrainClassDetail? = trainListDetailViewModel.detailData.value
  // This value only picks the label and style of the evaluate button, not whether evaluating is
  // allowed.
  val classEvaluated: Boolean = courseDetailViewModel.classEvaluateStatus.value
  val pagerState: PagerState = rememberPagerState(pageCount = { tabs.size }) // 分页状态
  val coroutineScope: CoroutineScope = rememberCoroutineScope() // 协程作用域
  // Passed to both the LazyColumn and the tab bar, so they share one scroll position.
  val lazyListState: LazyListState = rememberLazyListState() // 列表滚动位置状态
  // Keyed on Unit, so both loads run once when the screen enters composition; recomposition or a
  // different programCode alone does not restart them.
  LaunchedEffect(Unit) { // 获取课程详情和评价模板
    trainListDetailViewModel.fetchClassDetail(programCode)
    courseDetailViewModel.getTrainEvaluationTemplate("train", programCode) }

  // The bottom bar rebuilds its flag on every composition: it is true only when isComment equals Y
  // and isExpired returns false for the comment window, while a null detail or a value such as N
  // leaves it false.
  Scaffold(topBar = { TopBarCenter(title = { InternText(stringResource(id = R.string.train_video_page_title)) },
    navigationIcon = { Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = "Back",
      modifier = Modifier.clickable(onClick = { navController.popBackStack() })) })},
    bottomBar = { val isComment = Ref.BooleanRef()
      // 评价开放且未过期时可评价
      if (trainClassDetail?.isComment == "Y" && !isExpired(trainClassDetail.commentStartTime, trainClassDetail.commentEndTime)) { isComment.element = true }
      BottomAppBar(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentPadding = PaddingValues(top = 0.dp),
      ) {
        // The flag's Ref object is handed to the action, so the click reads the flag again; with
        // the window open, an evaluated class gets the outlined re-evaluate button and an
        // unevaluated one the filled button.
        if (isComment.element) {
          if (classEvaluated) { StrokedButton(onClick = TrainClassDetailEvaluateAction(isComment, navController, trainClassDetail), text = "再次评价")
        } else { SmallButton(onClick = TrainClassDetailEvaluateAction(isComment, navController, trainClassDetail), text = "评价")   }
        } else {  StrokedButton(onClick = TrainClassDetailScanQrAction(navController), text = "签到")  }
      }
    }, ) { innerPadding ->
    LazyColumn(modifier = Modifier
      .fillMaxSize()
      .padding(innerPadding),
      state = lazyListState) {
      item { InternText("Train Details",
        color = MaterialTheme.colorScheme.primary) } // 课程信息
      item { TrainClassDetailDivider() } // 分割线
      item { TrainClassDetailTab(pagerState, tabs, coroutineScope, lazyListState) } // 标签栏
      item {  TrainClassDetailTime(trainClassDetail,   navController)   } // 课程时间

      // Only the selected tab's content is composed. No pager is laid out, so the selection is read
      // from the view model; the tab index maps to the tabs list order.
      item {  when (trainListDetailViewModel.selectedTabIndex.value) {
          // An index other than 0, 1 or 2 matches no branch and leaves this item empty.
          0 -> TrainClassDetailIntro(trainClassDetail)
          1 -> TrainClassDetailArrange(navController, programCode)
          2 -> TrainClassDetailOverview(navController, programCode)
        }
      }
      // Being the last list item, the nav bar scrolls with the content instead of staying fixed
      // like the bottom bar.
      item {   TrainClassDetailNavBar(navController, programCode)   }
    }
  }
}
