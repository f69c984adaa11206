package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.DetailCollected
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel

/**
 * Lazy list content that puts every special detail section into a single item, so the items are
 * not built lazily one by one.
 */
class SpecialDetailListContent(
    private val specialDetail: SpecialDetail?,
    private val specialDetailTasks: List<SpecialDetailTask>,
    private val detailCollected: DetailCollected,
    private val detailCollectedViewModel: DetailCollectedViewModel,
    private val courseSetCode: String,
    private val programKeysList: List<String>,
    private val navController: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // One item holds all of SpecialDetailItems, so it composes and scrolls as a single block.
        lazyColumn.item {
            SpecialDetailItems(
                specialDetail = specialDetail,
                specialDetailTasks = specialDetailTasks,
                detailCollected = detailCollected,
                detailCollectedViewModel = detailCollectedViewModel,
                courseSetCode = courseSetCode,
                programKeysList = programKeysList,
                navController = navController
            )
        }
    }
}
