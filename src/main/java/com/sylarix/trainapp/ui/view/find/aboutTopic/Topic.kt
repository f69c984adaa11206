/*
 * Builds the topic screen from the shared FindViewModel obtained through Hilt. It defines one
 * fixed list of topic categories and one of sort types, and seeds a selected index and code for
 * each from the codes stored in the view model. Both lists and the four state holders go to
 * TopicContent, which is the only item of a LazyColumn.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.ui.model.FindViewModel

@Composable
fun Topic(navController: NavHostController) {
   val model: FindViewModel = hiltViewModel()
   val topicStates = listOf(TopicState("科学知识", "00"), TopicState("新能源", "01"), TopicState("互联网", "02"),
      TopicState("IT知识", "03"), TopicState("高能", "04"))
   val typeStates = listOf(TopicState("全部", "00"), TopicState("最新", "01"), TopicState("最热", "02"))

   // The index is found by matching the stored code, so topicSortType "02" gives index 2 and then
   // code "02". The stored value must be one of the listed codes, because -1 would make the lookup
   // on the next line throw. remember keeps these values across recompositions instead of
   // recomputing them.
   val selectTopicTabModel = remember { mutableIntStateOf(typeStates.indexOfFirst { it.code == model.topicSortType.value }) }
   val currentTopicTabModel = remember { mutableStateOf(typeStates[selectTopicTabModel.intValue].code) }
   val selectTab = remember { mutableIntStateOf(topicStates.indexOfFirst { it.code == model.topicCurrentType.value }) }
   val currentTab = remember { mutableStateOf(topicStates[selectTab.intValue].code) }


   LazyColumn(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
      .background(MaterialTheme.colorScheme.background)
      .padding(0.dp, 0.dp)) {
      item {
         TopicContent(navController = navController,
            selectTab, topicStates, currentTab, model,
            typeStates, selectTopicTabModel, currentTopicTabModel)
      }
   }
}
