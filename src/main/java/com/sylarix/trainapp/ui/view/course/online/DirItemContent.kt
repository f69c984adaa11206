/*
 * Renders one row of the course directory list, choosing a chapter layout or a section-header
 * layout by parentChapterCode. Chapter rows look up the current chapter, the chapter's exam and
 * its learn-log progress entry, then either show ProgressInfo or a lock icon; taps go through
 * DirItemClickAction. Header rows derive a status circle from their children's progress entries
 * and toggle expansion through ExpandOrCollapseAction. Both layouts share a DirLineDrawer painted
 * behind the row, which is built from the expanded list and the row index.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.noFbClickable
import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.service.LearnLog
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

/**
 * One row of the course directory: a section header (parentChapterCode "0") or a chapter.
 */
@Composable
internal fun LazyItemScope.DirItemContent(
    items: List<CourseDetailDir>,
    index: Int,
    expandDirList: List<CourseDetailDir>,
    learnLog: LearnLog?,
    courseDetailViewModel: CourseDetailViewModel
) {
    // The row's data comes from items, while the divider check and the line drawer read
    // expandDirList at the same index, so callers are expected to pass lists whose positions line
    // up.
    val item = items[index]
    // drawBehind sits between the two paddings: the 6dp start padding narrows the drawn area, but
    // the 12dp bottom padding comes after it, so the drawing also covers the bottom gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp)
            .drawBehind(
                DirLineDrawer(
                    expandDirList,
                    index,
                    item,
                    MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            // Any parentChapterCode other than "0" makes this a chapter row; "0" falls through to
            // the section-header branch.
            item.parentChapterCode != "0" -> {
                // This flag drives both the play icon tint and whether ProgressInfo shows its
                // in-progress status.
                val isCurrChapter = item == courseDetailViewModel.currChapter
                // Takes the first exam whose chapterCode matches, or null when the chapter has
                // none; either result is passed on to ProgressInfo.
                val chapterExam = courseDetailViewModel.chapterExamList.find { chapterExam ->
                    chapterExam.chapterCode == item.chapterCode
                }
                // The index check runs first, so index + 1 is never read past the end. For
                // example, at index 1 a divider shows only if row 2 is a chapter, so the last
                // chapter before the next header gets none.
                val isShowDivider =
                    index != expandDirList.lastIndex && expandDirList[index + 1].parentChapterCode != "0"
                // This is null when learnLog, its progress list or a matching entry is missing. A
                // null entry renders as locked below but is still handed to the click action.
                val videoItem = learnLog?.progress?.find { it.chapterCode == item.chapterCode }
                // The column has a fixed 68dp height, and the weighted Spacer pushes the status
                // row down toward its bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp)
                        .height(68.dp)
                        .noFbClickable {
                            // Taps do nothing on the current chapter. Otherwise the course is
                            // joined first if needed, an unlocked chapter plays and a locked
                            // one only shows the study-in-order tip.
                            if (item != courseDetailViewModel.currChapter) {
                                // The action is built and invoked at once, so each tap uses the
                                // item, index and progress entry captured at this recomposition.
                                DirItemClickAction(courseDetailViewModel, item, index, videoItem).invoke()
                            }
                        },
                ) {
                    // file type icon followed by the chapter name
                    val fileType = item.fileType ?: ""
                    Row {
                        Text(
                            text = buildAnnotatedString {
                                // fileType is both the inline-content id and the key in the map
                                // below, so the icon and the id always match; a null type becomes
                                // the empty id.
                                appendInlineContent(fileType)
                                append("  " + item.chapterName)
                            },
                            inlineContent = mapOf(
                                Pair(fileType, getInlineContent(fileType))
                            ),
                            style = MaterialTheme.typography.titleSmall,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // Status row: ProgressInfo or the lock sits at the start and the play icon at
                    // the end, split by a weighted Spacer.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chapter being played and not yet finished shows as in progress.
                        if (videoItem?.isUnlock == "Y") ProgressInfo(
                            dir = item,
                            progress = videoItem,
                            showStatus = isCurrChapter && videoItem.progress < 1.0,
                            exam = chapterExam
                        )
                        else {
                            // Shown whenever there is no progress entry or isUnlock is anything
                            // other than "Y".
                            Icon(
                                painterResource(R.drawable.lock),
                                "Lock",
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // Only the current chapter is tinted with primary; Color.Unspecified keeps
                        // the drawable's own colors elsewhere.
                        Icon(
                            painterResource(R.drawable.course_online_chapter_unlearned),
                            "Play",
                            modifier = Modifier.size(14.dp),
                            tint = if (isCurrChapter) MaterialTheme.colorScheme.primary else Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    if (isShowDivider) Divider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                }
            }

            else -> {
                // Only the codes of direct children are collected; deeper descendants are not
                // looked at.
                val children = item.children.map { it.chapterCode }
                // These are the progress entries belonging to this section's children; the list is
                // empty if learnLog or its progress is null.
                val currentList =
                    learnLog?.progress?.filter { children.contains(it.chapterCode) } ?: emptyList()
                val unlearned: Int
                // Example: no entries, or every entry with isFinish "4", gives the learned circle.
                // Otherwise, any entry with progress strictly between 0.0 and 1.0 gives the
                // learning circle. Anything else, such as entries all at 0.0, gives the unlearned
                // circle. So a section with no entries shows as learned.
                unlearned = if (currentList.isEmpty() || currentList.all { it.isFinish == "4" })
                    R.drawable.learned_circle
                else if (currentList.any { it.progress > 0.0 && it.progress < 1.0 })
                    R.drawable.learning_circle
                else
                    R.drawable.unlearned_circle
                // A new MutableInteractionSource is created on each recomposition, and null
                // indication means taps show no ripple; each tap runs ExpandOrCollapseAction for
                // this header.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = ExpandOrCollapseAction(courseDetailViewModel, item)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The -6dp horizontal offset pulls the 12dp circle left of the row start, and
                    // its content description is empty.
                    Icon(
                        painterResource(unlearned),
                        "",
                        modifier = Modifier
                            .size(12.dp)
                            .offset(-6.dp, 0.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = item.chapterName,
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
    }
}
