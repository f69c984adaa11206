/*
 * Renders the "my comments" screen: a top bar with a back icon, a rounded header panel holding a
 * search field, and a lazy list of the user's evaluations grouped into six categories. The
 * Hilt-provided MyCommentViewModel owns the search text and the loaded evaluations; the screen
 * asks it to load once, reads both back on each composition, and passes the search callbacks and
 * the six category values to helper functions defined elsewhere in the package.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.MyCommentViewModel
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun MyComment(navController: NavHostController){
	// hiltViewModel scopes the model to the current navigation back-stack entry, so recompositions
	// reuse the same instance and its loaded data.
	val model: MyCommentViewModel = hiltViewModel()
	var searchStr = model.searchStr
	// Until a load finishes, result can be null, and then all six categories below are null and
	// passed on as null.
	val result = model.personalEvaluations.value
	val train = result?.train
	val onlineCourse = result?.onlineCourse
	val offlineCourse = result?.offlineCourse
	val case = result?.case
	val notice = result?.notice
	val topic = result?.topic
	// Keying on Unit runs the load only when the screen first enters composition, not on each
	// recomposition.
	LaunchedEffect(key1 = Unit){
		model.getPersonalEvaluations()
	}
	Scaffold(topBar = {
		TopBarCenter(
			title = {
			Text(text = stringResource(id = R.string.my_comment))
		},
			navigationIcon = {
				MyCommentBackIcon(navController)
		})
	}) { innerPadding ->
		Column(modifier= Modifier
			.fillMaxWidth()
			.background(MaterialTheme.colorScheme.background)
			.padding(innerPadding),
			verticalArrangement= Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally) {
			// Shadow and background share one shape, with only the bottom corners rounded. The
			// shadow comes first in the chain so it is drawn behind the filled panel.
			Column(modifier= Modifier
				.fillMaxWidth()
				.shadow(
					elevation = 2.dp,
					shape = RoundedCornerShape(
						topStart = 0.dp, // 左上角不圆滑
						topEnd = 0.dp,   // 右上角不圆滑
						bottomStart = 20.dp, // 左下角圆滑
						bottomEnd = 20.dp,  // 右下角圆滑
					),
					clip = false,
					ambientColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f) // 自定义阴影颜色和透明度
				)
				.background(
					MaterialTheme.colorScheme.primaryContainer,
					shape = RoundedCornerShape(
						topStart = 0.dp, // 左上角不圆滑
						topEnd = 0.dp,   // 右上角不圆滑
						bottomStart = 20.dp, // 左下角圆滑
						bottomEnd = 20.dp,  // 右下角圆滑
					)
				),
				verticalArrangement= Arrangement.Top,
				horizontalAlignment = Alignment.Start) {
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.height(42.dp)
						.padding(horizontal = 16.dp)
						.background(MaterialTheme.colorScheme.primaryContainer)
						.align(Alignment.CenterHorizontally),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
				) {
					Icon(
						painterResource(id = R.drawable.new_logo),
						contentDescription = "Search",
						modifier = Modifier
							.width(43.dp)
							.height(26.dp),
						tint = MaterialTheme.colorScheme.primary,
					)
					Spacer(modifier = Modifier.width(18.dp))
					// weight(1f) gives the field whatever width remains after the 43dp icon and
					// 18dp spacer.
					SearchTextField(
						value = searchStr,
						placeholder = stringResource(id = R.string.search_tips),
						onValueChange = MyCommentSearchChanged(model),
						onSearch = MyCommentSearchAction(model),
						modifier = Modifier
							.weight(1f)
							.fillMaxHeight(),
					)
				}
				// Padding on an empty Spacer adds a 15dp gap under the search row inside the
				// rounded panel.
				Spacer(modifier = Modifier.padding(top = 15.dp))
			}
			LazyColumn{
				// MyCommentListContent returns a function that takes the LazyListScope and is
				// invoked with this to emit the items. Here topic is passed before notice.
				MyCommentListContent(train, onlineCourse, offlineCourse, case, topic, notice)(this)
			}
		}
	}
}
