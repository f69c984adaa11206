/*
 * Draws one cell of a lazy grid of home tools, picked by index from the page's tool list. The cell
 * shows a 32 dp remote icon above a small label and spreads them vertically. Tapping the cell runs
 * a ToolClickAction built from the tool and the navigation controller. The label comes from the
 * code map, looked up first by the ToolsName code type and then by the tool's url.
 */
package com.sylarix.trainapp.ui.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.sylarix.trainapp.service.CodeSelect
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.service.HomeToolsPage
import com.sylarix.trainapp.service.MoreTools

import androidx.navigation.NavHostController

@Composable
fun LazyGridItemScope.HomeToolsPageItem(
    toolsPage: HomeToolsPage,
    navController: NavHostController,
    codeMap: Map<CodeType, Map<String, CodeSelect>>,
    index: Int
) {
    // The index must lie within toolsPage.tools.
    val tools: MoreTools = toolsPage.tools[index]
    val modifier = Modifier
        .fillMaxWidth()
        .height(65.dp)
        .padding(top = 10.dp)
        .clickable(onClick = ToolClickAction(tools, navController))
    Column(modifier = modifier, verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
        // tools.src is given to Coil as the image model and loaded asynchronously into a 32 dp
        // box.
        AsyncImage(model = tools.src, contentDescription = "", modifier = Modifier.size(32.dp))

        // If the map has no ToolsName entry, or none for this url, the label falls back to blank
        // text and the cell still lays out with its icon.
        val codeName = codeMap[CodeType.ToolsName]?.get(tools.url)?.codeName ?: ""
        Text(text = codeName,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 10.sp,
            fontWeight = FontWeight.W500)
    }
}
