/*
 * Draws one clickable card for a vehicle video item: a cropped cover image above a scrolling
 * file-name line. Clicking is ignored while the first load is in progress; otherwise the tap
 * passes the item to the view model and raises its detail flag.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.service.VehicleVideoItem
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage

@Composable
fun BoxScope.VehicleVideoItemContent(index:Int,item: VehicleVideoItem, isFirstLoading:Boolean, vehicleVideoViewModel: VehicleVideoViewModel){
    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.primaryContainer,
                RoundedCornerShape(5.dp)
            ).loading(isFirstLoading).clickable {
                // While isFirstLoading is true the card takes no action on click.
                if(!isFirstLoading){
                    // currItem is assigned before showDetail is raised, so when showDetail turns
                    // true, currItem already holds this item.
                    vehicleVideoViewModel.currItem.value = item
                    vehicleVideoViewModel.showDetail.value = true
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The cover fills the card width at 16:9 (a 320dp-wide card gives a 180dp-tall image).
        // Only its top corners are clipped, at the same 5dp radius as the card background.
        LoadingImage(
            item.videoCover,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9).clip(RoundedCornerShape(
                topEnd = 5.dp,
                topStart = 5.dp
            )
            ),
            contentScale = ContentScale.Crop,contentDescription = item.fileName ?: ""
        )
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 9.dp).
            background(MaterialTheme.colorScheme.primaryContainer),
            verticalAlignment = Alignment.Top
        ) {

            // A null fileName shows as empty text, as in the image description. basicMarquee
            // scrolls names too long for the row.
            Text(
                text = item.fileName ?: "",
                modifier = Modifier.basicMarquee()
            )
        }
    }

}
