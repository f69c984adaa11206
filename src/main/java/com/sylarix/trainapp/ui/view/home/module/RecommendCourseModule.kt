package com.sylarix.trainapp.ui.view.home.module

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel
import com.sylarix.trainapp.ui.view.components.Empty
import com.sylarix.trainapp.ui.view.home.TitleBar

@Composable
fun RecommendCourseModule(navController: NavHostController) {
    // Hilt scopes this view model to the current navigation destination, so it survives
    // recomposition.
    val viewModel: RecommendCourseModuleViewModel = hiltViewModel()

    // Keyed on Unit, so the load runs once when this module enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendCourseData()
    }

    // Delegating to the view model's state makes this composable recompose whenever the loaded
    // list changes.
    val recommendCourseData by viewModel.recommendCourseData

    // The title only links to the full list when there is something to show
    TitleBar(stringResource(R.string.recommended_courses)) {
        if (recommendCourseData.isNotEmpty()) {
            navController.navigate("recommend-course-list")
        }
    }
    // An empty list shows the placeholder card; its 84dp height keeps the section from collapsing
    // while data loads or when none comes back.
    if (recommendCourseData.isEmpty()) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(84.dp)
                .padding(horizontal = 16.dp)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(15.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) { Empty() }
    } else {
        LazyRow(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Each course opens its own detail route, built from the course code, so the code must
            // be valid in a route path.
            items(recommendCourseData) { item ->
                CourseItem(item) {
                    navController.navigate("course-detail/${item.courseCode}")
                }
            }
        }
    }
}
