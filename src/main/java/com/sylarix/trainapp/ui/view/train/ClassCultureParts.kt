/*
 * Draws the class culture section from lists and states owned by the caller. Both content
 * functions hand the ranking to StudentRanking and pass it the MutableStates for the menu's open
 * flag, its label and the ranked list, and reading them here makes the section recompose when they
 * change. The ranked rows come from rankStatus when it holds anything, otherwise from
 * sortedStudents. GroupCard draws both the user's own group and every group in the groups tab.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.UserGroupInfo
import com.sylarix.trainapp.ui.view.components.LoadingImage

/**
 * Class culture of a class with groups: the user's own group, then the groups tab (1) or the
 * students ranking tab (2). Elections are not open yet.
 */
@Composable
internal fun ClassCultureGroupContent(
    sortedStudents: List<AllStudentInfo>,
    selectedTab: MutableState<Int>,
    allGroup: List<UserGroupInfo>,
    rankStatus: MutableState<List<AllStudentInfo>>,
    userGroup: UserGroupInfo?,
    navController: NavHostController,
    allStudent: List<AllStudentInfo>,
    expanded: MutableState<Boolean>,
    selectedOption: MutableState<String>,
    hourSortedStudents: List<AllStudentInfo>
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Drawn above the tab row whatever tab is selected; with a null userGroup nothing takes
        // its place.
        userGroup?.let { GroupCard(it, NavigateToGroupDetail(navController, it)) }
        Row(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two tab buttons only write selectedTab through their action objects; the branch
            // below reads it, so a tap recomposes into the other list.
            TextButton(onClick = SelectTabOneAction(selectedTab), content = ComposableSingletonsClassCultureKt3)
            TextButton(onClick = SelectTabTwoAction(selectedTab), content = ComposableSingletonsClassCultureKt4)
            // Takes all spare width, so the third button sits at the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(onClick = StayTunedAction, content = ComposableSingletonsClassCultureKt2)
        }
        // Only exactly 1 shows the groups; 2 and any other value, 0 included, show the ranking.
        if (selectedTab.value == 1) {
            allGroup.forEach { group ->
                GroupCard(group, NavigateToGroupDetail(navController, group))
            }
        } else {
            // An empty rankStatus list falls back to sortedStudents, so a non-empty list written
            // there replaces the default order. The header count is allStudent.size, not the
            // number of rows drawn, so the two can differ.
            StudentRanking(
                students = rankStatus.value.ifEmpty { sortedStudents },
                count = allStudent.size,
                expanded = expanded,
                selectedOption = selectedOption,
                onToggle = ToggleExpanded(expanded),
                onDismiss = CollapseMenu(expanded),
                menu = {
                    RankMenuContent(sortedStudents, expanded, selectedOption, rankStatus, hourSortedStudents)
                }
            )
        }
    }
}

/**
 * Class culture of a class without groups: only the students ranking.
 */
@Composable
internal fun ClassCultureEmptyContent(
    sortedStudents: List<AllStudentInfo>,
    rankStatus: MutableState<List<AllStudentInfo>>,
    allStudent: List<AllStudentInfo>,
    expanded: MutableState<Boolean>,
    selectedOption: MutableState<String>,
    hourSortedStudents: List<AllStudentInfo>
) {
    // Same wiring as the ranking tab above, with the Alt handlers and menu content; rankStatus
    // still overrides sortedStudents only when it is non-empty.
    StudentRanking(
        students = rankStatus.value.ifEmpty { sortedStudents },
        count = allStudent.size,
        expanded = expanded,
        selectedOption = selectedOption,
        onToggle = ToggleExpandedAlt(expanded),
        onDismiss = CollapseMenuAlt(expanded),
        menu = {
            RankMenuContentAlt(sortedStudents, expanded, selectedOption, rankStatus, hourSortedStudents)
        }
    )
}

/** One group: avatar, name, signature and score; tapping it opens the group. */
@Composable
internal fun GroupCard(group: UserGroupInfo, onClick: () -> Unit) {
    // Modifier order matters: the first padding is an outer margin left uncoloured, background and
    // clickable then cover the same rounded area, and the last padding insets the content inside
    // it.
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadingImage(
            group.groupAvatar,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // weight(1f) lets the text column take the spare width, which pushes the score to the
        // card's right edge.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f)
        ) {
            // groupTitle is used only when groupName is null; an empty groupName is shown as it
            // is.
            Text(
                text = group.groupName ?: group.groupTitle ?: "",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // With a null signature the line is left out and the card is shorter; an empty
            // signature still takes a line.
            group.groupSignature?.let {
                Text(
                    text = it,
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Text(
            text = group.groupScore ?: "0",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/** Ranking header with the rank menu, then one line per student in ranking order. */
@Composable
internal fun StudentRanking(
    students: List<AllStudentInfo>,
    count: Int,
    expanded: MutableState<Boolean>,
    selectedOption: MutableState<String>,
    onToggle: () -> Unit,
    onDismiss: () -> Unit,
    menu: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = count.toString(), fontSize = 12.sp, color = MaterialTheme.colorScheme.onTertiaryContainer)
            Spacer(modifier = Modifier.weight(1f))
            // The Box anchors the DropdownMenu to the label row, so the menu opens at the label
            // rather than at the screen corner.
            Box {
                Row(
                    modifier = Modifier.clickable(onClick = onToggle),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is whatever text was last stored in selectedOption.
                    Text(text = selectedOption.value, fontSize = 12.sp, maxLines = 1)
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                }
                // The menu shows only while expanded.value is true; onDismiss runs on an outside
                // tap or a back press.
                DropdownMenu(expanded = expanded.value, onDismissRequest = onDismiss, content = menu)
            }
        }
        // Rank numbers come from list position alone, so equal scores still get different numbers;
        // all rows are composed at once, not lazily.
        students.forEachIndexed { index, student ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Ranks 1 to 3 (index 0 to 2) are drawn in the primary colour, the rest in the
                // muted one.
                Text(
                    text = (index + 1).toString(),
                    modifier = Modifier.width(28.dp),
                    color = if (index < 3) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onTertiaryContainer,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                )
                LoadingImage(
                    student.faceUrl,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f)
                ) {
                    Text(text = student.name ?: "", fontSize = 13.sp, maxLines = 1)
                    // Nulls are dropped before the join: staffCode "A1" with a null agentGrade
                    // gives "A1", and both null give an empty line.
                    Text(
                        text = listOfNotNull(student.staffCode, student.agentGrade).joinToString(" "),
                        fontSize = 10.sp,
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        maxLines = 1
                    )
                }
                // personalScore is shown as text; null shows "0".
                Text(
                    text = student.personalScore ?: "0",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Divider()
        }
    }
}
