/*
 * Shows the study task screen. Tasks gets a TaskViewModel, asks it to fetch data once, and hands
 * its taskData and isExpand values, together with the NavHostController, to tasksLazyContent,
 * which fills a LazyColumn under a logo header. The view model is passed down as well, so list
 * content can call back into it. TasksTopBarActions supplies the bar's back icon by delegating to
 * BackNavIcon.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.compose.runtime.LaunchedEffect
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.TaskViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Stacks the title bar, a primaryContainer header strip carrying the logo, and then the task list
 * in one column inside the Scaffold's padding.
 */
@Composable
fun Tasks(navController: NavHostController) {
    var searchText by remember {
        mutableStateOf("")
    }
    val model = hiltViewModel<TaskViewModel>()
    // Keyed on Unit, so fetchData runs on the first composition only and not on recompositions. It
    // runs again only if Tasks leaves composition and comes back.
    LaunchedEffect(Unit) {
        model.fetchData()
    }

    // Both values are read from the model on every recomposition of Tasks and passed on to
    // tasksLazyContent.
    val data = model.taskData
    val expand = model.isExpand
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.home_studyTask),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = { TasksTopBarActions(navController) }
            )
        },
        content = { padding ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(padding)){
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Header strip with the app logo
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primaryContainer),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The row is fixed at 42dp, the same height as the search row on the
                        // special subject screen, with 16dp side padding.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(42.dp)
                                .padding(horizontal = 16.dp)
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .align(Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // tint recolours the logo drawable with the theme's primary colour,
                            // and its size is fixed at 43 by 26dp.
                            Icon(
                                painter = painterResource(R.drawable.new_logo),
                                contentDescription = "Search",
                                modifier = Modifier
                                    .width(43.dp)
                                    .height(26.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                            Spacer(modifier = Modifier.width(18.dp))
                        }
                        // A Spacer with only top padding still takes 15dp of height, which extends
                        // the primaryContainer strip below the logo row.
                        Spacer(modifier = Modifier.padding(top = 15.dp))
                    }

                    // Inset 16dp on both sides and 4dp below the header. Every item comes from
                    // tasksLazyContent.
                    LazyColumn(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                            .fillMaxWidth()
                    ){
                        tasksLazyContent(data, navController, expand, model)
                    }
                }
            }
        }
    )
}

/**
 * The task screen's top bar icon: back to the previous page.
 */
@Composable
fun TasksTopBarActions(navController: NavHostController) {
    // Delegates to BackNavIcon with the same controller, so the task screen's back icon behaves as
    // BackNavIcon does elsewhere.
    BackNavIcon(navController)
}
