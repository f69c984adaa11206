/*
 * Draws the overview part of a training class detail screen: an optional address card that can
 * open a map image in a dialog, a teacher card, a students row and, when the class needs groups, a
 * groups row. The single composable gets two Hilt view models and starts loading code tables,
 * voting rules and the class detail once, on first composition. It then draws from whatever detail
 * value the list-detail view model holds when it recomposes. The only local state is whether the
 * map dialog is open. Both rows navigate through the passed NavHostController, using the program
 * code from the loaded detail.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage

@Composable
fun TrainClassDetailOverview(navController: NavHostController, programCode: String) {
    // Both view models come from hiltViewModel(), so they are scoped to the current navigation
    // entry and survive recomposition instead of being recreated on each pass.
    val trainListDetailViewModel: TrainListDetailViewModel = hiltViewModel()
    val codeSelectViewModel: CodeSelectViewModel = hiltViewModel()
    // The value is read during composition, so before the fetch below finishes it may be null.
    // Every use below is null-safe, or sits inside a block whose condition already proved it
    // non-null.
    val trainClassDetail = trainListDetailViewModel.detailData.value
    trainListDetailViewModel.votingRulesData
    // Only controls whether the map image dialog is shown. It is remembered, so a recomposition
    // does not reset it, but it is lost when the composable leaves composition.
    val isShowAddressDialog = remember { mutableStateOf(false) }
    // The Unit key makes this run once when the composable enters composition. If programCode
    // changes while the screen stays composed, nothing reloads.
    LaunchedEffect(Unit) {
        // ManageComAllData must be among these code types because the teacher card later turns the
        // teacher's manageCom code into a display name with it.
        codeSelectViewModel.initCodeType(
            listOf(
                CodeType.ManageComAllData,
                CodeType.AgentGrade,
                CodeType.JobPosition,
            )
        )
        // Runs after the code types are started, in this order: voting rules first, then the class
        // detail that the whole layout depends on.
        trainListDetailViewModel.fetchVotingRules(programCode,"")
        trainListDetailViewModel.fetchClassDetail(programCode)
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null detail, a null address and an empty address all give false here, so the whole
        // address card is skipped. Because the check ends in == true, trainClassDetail is
        // smart-cast to non-null inside, which is why later lines use plain dot access.
        if (trainClassDetail?.programAddress?.isNotEmpty() == true){
            Text(
                text = stringResource(id = R.string.train_detail_address),
                modifier = Modifier.padding(start = 15.dp, top = 17.dp, bottom = 13.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.address),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 11.dp)
                        .size(15.dp)
                )
                // Fixed at 200dp so the marquee has a bounded container. The gap between repeats
                // is 0.4 of the container, so 0.4 × 200dp = 80dp of blank space before the text
                // scrolls in again, forever and without waiting.
                Text(
                    text = trainClassDetail.programAddress ?: "",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .width(200.dp)
                        .basicMarquee(
                            iterations = Int.MAX_VALUE,
                            animationMode = MarqueeAnimationMode.Immediately,
                            spacing = MarqueeSpacing.fractionOfContainer(0.4f)
                        ),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The map button appears only when there is a non-empty image to show, so the
                // dialog below can only be opened when an image exists.
                if (trainClassDetail.programAddressImage?.isNotEmpty() == true) {
                    // Takes all the leftover width in the row, which pushes the map button against
                    // the row's right edge.
                    Spacer(Modifier.weight(1f))
                    // Padding comes before clickable, so only the 60×24dp pill reacts to taps. Its
                    // 17dp radius is more than half of its 24dp height, so the ends are drawn as
                    // full semicircles. Clickable wraps the background, so the white ripple is
                    // drawn over the primary-coloured pill.
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 13.dp, bottom = 10.dp)
                            .height(24.dp)
                            .width(60.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    color = Color.White
                                )
                            ) {
                                isShowAddressDialog.value = true
                            }.background(
                                MaterialTheme.colorScheme.primary,
                                RoundedCornerShape(17.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.train_detail_map_guidance),
                            modifier = Modifier.padding(horizontal = 10.dp).basicMarquee(
                                iterations = Int.MAX_VALUE,
                                animationMode = MarqueeAnimationMode.Immediately,
                                spacing = MarqueeSpacing.fractionOfContainer(0.4f)
                            ),
                            color = MaterialTheme.colorScheme.surface,
                            fontSize = 10.sp,
                            maxLines = 1
                        )
                    }
                }
                // Dialog opens in its own window, so sitting inside this Row does not change the
                // row's layout. Dismissing it, for example by tapping outside, clears the flag and
                // removes it from composition.
                if (isShowAddressDialog.value) {
                    Dialog(onDismissRequest = { isShowAddressDialog.value = false }) {
                        // Shows the same programAddressImage that made the map button visible,
                        // cropped into a 300dp square.
                        LoadingImage(
                            trainClassDetail.programAddressImage,
                            modifier = Modifier.size(300.dp),
                            contentScale = ContentScale.Crop,
                            contentDescription = ""
                        )
                    }
                }
            }
        }

        Text(
            text = stringResource(id = R.string.train_detail_teacher),
            modifier = Modifier.padding(start = 15.dp, top = 17.dp, bottom = 13.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // This teacher card is always drawn, even while the detail is null. In that case the name
        // and company lines are empty or whatever getName returns for a null code.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the bundled avatar when the teacher has no face URL
            AsyncImage(
                model = if(trainClassDetail?.masterInfo?.faceUrl?.isNotEmpty() == true)
                        trainClassDetail?.masterInfo?.faceUrl
                    else
                        R.drawable.head,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 13.dp)
                    .size(49.dp)
                    .clip(
                        RoundedCornerShape(100.dp)
                    ),
                contentScale = ContentScale.Crop,
            )
            // The height is applied inside the vertical padding, so this column adds 16 + 49 + 16
            // = 81dp to the card's height. Its weighted Spacer pushes the company line to the
            // bottom of the 49dp, lining the two text lines up with the 49dp avatar.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .height(49.dp)
            ) {
                Text(text = trainClassDetail?.masterInfo?.name ?: "", fontSize = 14.sp)
                Spacer(Modifier.weight(1f))
                // Looks up the display name for the teacher's manageCom code in the
                // ManageComAllData table started in the LaunchedEffect. The result depends on that
                // table having loaded.
                Text(
                    text = codeSelectViewModel.getName(
                        CodeType.ManageComAllData,
                        trainClassDetail?.masterInfo?.manageCom
                    ),
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.weight(1f))
        }

        Text(
            text = stringResource(id = R.string.train_class_title_culture),
            modifier = Modifier.padding(start = 15.dp, top = 17.dp, bottom = 13.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The height is set before the padding, so the 74dp includes the 13dp bottom padding, and
        // the rounded background covers only 61dp. The groups row below repeats the same
        // measurements.
        Row(
            modifier = Modifier
                .height(74.dp)
                .padding(start = 15.dp, end = 15.dp, bottom = 13.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is applied before the padding, so the 14dp start padding is taken from the
            // 35dp width and the icon is drawn in a 21×25dp area.
            Image(
                painter = painterResource(R.drawable.train_classmates),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 35.dp, height = 25.dp)
                    .padding(start = 14.dp)
            )
            Text(
                text = stringResource(id = R.string.train_class_students),
                modifier = Modifier.padding(start = 23.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.weight(1f))
            // The route uses programCode from the loaded detail, not the programCode parameter.
            // The zero content padding lets the 10sp label fit inside the 60×24dp button.
            Button(
                onClick = {
                    navController.navigate("mobile-class-student/${trainClassDetail?.programCode}")
                },
                modifier = Modifier
                    .padding(end = 12.dp)
                    .width(60.dp)
                    .height(24.dp)
                    .align(
                        Alignment.CenterVertically
                    ),
                contentPadding = PaddingValues(0.dp),
                shape = RoundedCornerShape(17.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.onPrimary,
                    contentColor = MaterialTheme.colorScheme.primary
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
            ) {
                Text(text = stringResource(id = R.string.train_class_detail), fontSize = 10.sp)
            }
        }

        // The literal comes first, so a null detail or null needGroup compares as not equal
        // instead of throwing. Any value other than exactly "Y" hides the groups row. A true
        // result also smart-casts trainClassDetail to non-null, which is why the route below uses
        // plain dot access.
        if ("Y" == trainClassDetail?.needGroup) {
            Row(
                modifier = Modifier
                    .height(74.dp)
                    .padding(start = 15.dp, end = 15.dp, bottom = 13.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.train_groups),
                    contentDescription = "",
                    modifier = Modifier
                        .size(width = 35.dp, height = 25.dp)
                        .padding(start = 14.dp)
                )
                Text(
                    text = stringResource(id = R.string.train_class_groups),
                    modifier = Modifier.padding(start = 23.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.weight(1f))
                // Navigates to the group screen for this class. The button has the same size,
                // shape, colours and border as the students button above.
                Button(
                    onClick = {
                        navController.navigate("mobile-class-group/${trainClassDetail.programCode}")
                    },
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .width(60.dp)
                        .height(24.dp)
                        .align(
                            Alignment.CenterVertically
                        ),
                    contentPadding = PaddingValues(0.dp),
                    shape = RoundedCornerShape(17.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.onPrimary,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                ) {
                    Text(text = stringResource(id = R.string.train_class_detail), fontSize = 10.sp)
                }
            }
        }
    }
}
