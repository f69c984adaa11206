/*
 * Renders the class detail bottom bar as two children of the caller's Row: an evaluate button that
 * takes the remaining width, then a fixed-size back button. Both click handlers are built from
 * navController. The evaluate button's colours depend on classHasEvaluated and isComment.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.TrainClassDetail
import kotlin.jvm.internal.Ref

@Composable
fun RowScope.TrainClassDetailBottomBarContent(
    classHasEvaluated: Boolean,
    isComment: Ref.BooleanRef,
    navController: NavHostController,
    trainClassDetail: TrainClassDetail,
) {
    // isComment is a plain mutable holder rather than Compose state, so its element is read only
    // when this runs; changing it alone does not recompose the colours.
    Button(onClick = TrainClassDetailEvaluateAction(isComment, navController, trainClassDetail),
        // weight is only available inside RowScope, which is why this is a RowScope extension.
        modifier = Modifier
            .padding(vertical = 7.dp)
            .padding(start = 15.dp)
            .height(35.dp)
            .weight(1f),
        colors = if (!classHasEvaluated && isComment.element) {
        // Highlighted only while the class can still be evaluated
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary
        )
    } else {
        // Any other case, such as classHasEvaluated being true, keeps the onPrimary label on a
        // background-coloured container.
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.onPrimary
        )
    }, content = {
        Text(text = "评价")
    })
    // Padding precedes background in the chain, so the rounded primary fill covers only the 35 dp
    // square and not the 10 dp and 15 dp margins.
    IconButton(onClick = BackClickAction(navController), modifier = Modifier
        .padding(vertical = 7.dp)
        .padding(start = 10.dp)
        .padding(end = 15.dp)
        .background(
            MaterialTheme.colorScheme.primary, shape = RoundedCornerShape(10.dp)
        )
        .size(35.dp), content = {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    })
}
