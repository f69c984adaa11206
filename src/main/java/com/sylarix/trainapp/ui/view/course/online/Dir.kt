/*
 * Draws the table of contents of an online course and the progress line under each entry. Dir
 * takes the flattened entry list and learn log from the Hilt-provided CourseDetailViewModel and
 * passes each row to DirItemContent. ProgressInfo picks one of three layouts by file type: timed
 * media (video and audio), pdf, and everything else. ExamIcon adds a chapter-exam button whose tap
 * posts a navigation route on FlowEventBus or shows a toast, depending on progress.isFinish.
 * getInlineContent supplies the small type badges that annotated text can place inline.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.common.formatMinutes
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.ChapterExam
import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.service.Progress
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

import java.util.Locale

import okhttp3.internal.format

/**
 * Maps a file type to an inline slot for an annotated string, with every slot reserved as 24sp
 * wide and 12sp tall, centred on the text line. The types video, audio and exam get a Material
 * icon tinted with the primary colour. Any other string is drawn as its own uppercased text inside
 * an outlined box, so "pdf" shows as a small PDF tag. Callers must pass the same key to
 * appendInlineContent for the placeholder to be filled.
 */
fun getInlineContent(type: String) = when (type) {
    "video" -> {
        InlineTextContent(
            Placeholder(24.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
        ) { Icon(Icons.Default.Videocam, "Video", tint = MaterialTheme.colorScheme.primary) }
    }

    "audio" -> {
        InlineTextContent(
            Placeholder(24.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
        ) { Icon(Icons.Default.MusicNote, "Audio", tint = MaterialTheme.colorScheme.primary) }
    }

    "exam" -> {
        InlineTextContent(
            Placeholder(24.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
        ) { Icon(Icons.Default.Assessment, "Exam", tint = MaterialTheme.colorScheme.primary) }
    }

    else -> {
        // Fallback for unknown types: the type name itself becomes the badge, so a new file type
        // still renders without a code change here.
        InlineTextContent(
            Placeholder(24.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp, 12.dp)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.outlineVariant,
                        RoundedCornerShape(2.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // 6sp keeps a short tag such as H5 or PDF inside the 12-high box; longer type
                // names will crowd or overflow it.
                Text(
                    text = type.uppercase(),
                    color = MaterialTheme.colorScheme.outlineVariant,
                    fontSize = 6.sp
                )
            }
        }
    }
}

/**
 * Course directory panel: a bold title over a rounded, tinted list of directory rows. It holds no
 * state of its own beyond the list scroll position.
 */
@Composable
fun Dir() {
    // hiltViewModel resolves the instance scoped to the current ViewModelStoreOwner, so this panel
    // reads the same CourseDetailViewModel as other composables in that destination.
    val model = hiltViewModel<CourseDetailViewModel>()
    val state = rememberLazyListState()
    // Read on each composition; the same list is passed to DirItemContent twice, once as the
    // source and once as a lookup argument.
    val activeList = model.expandDirList
    val learnLog = model.learnLog
    // The 16dp horizontal padding sits outside the title and the list, so both share one left
    // edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.course_dirTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp, bottom = 10.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

        // Modifier order matters here: the first padding lies outside the background, so the 16dp
        // bottom gap stays untinted, while the later start/end padding lies inside the rounded
        // background and insets the rows from its edge.
        LazyColumn(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
                .padding(start = 12.dp, end = 7.dp),
            state = state
        ) {
            if (activeList.isEmpty()) {
                item {
                }
            }
            item {
            }


            // Sections and, under each expanded section, its chapters, flattened by the view
            // model; DirItemContent draws both kinds of row.
            itemsIndexed(activeList) { index, _ ->
                DirItemContent(activeList, index, activeList, learnLog, model)
            }
            item {
            }
        }
    }
}

/**
 * Status line for one directory entry. showStatus replaces the finished mark with an in-progress
 * mark. A non-null exam adds the exam button via ExamIcon. progress.progress is treated as a
 * fraction, where 1.0 means complete.
 */
@Composable
internal fun ProgressInfo(
    dir: CourseDetailDir,
    progress: Progress,
    showStatus: Boolean,
    exam: ChapterExam?
) {
    // Timed media: shows watched minutes over total minutes, taken from dir.timeDuration.
    if (listOf("video", "audio").contains(dir.fileType)) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.course_durationProgress))
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                        // Watched amount is timeDuration × progress ÷ 60, with two decimals. For
                        // example, 600 and 0.5 give 5.00. Locale.ROOT keeps a dot as the decimal
                        // separator on every device locale.
                        append(
                            "%.2f".format(
                                Locale.ROOT,
                                dir.timeDuration?.let { it * progress.progress / 60f } ?: 0.0))
                    }
                    append("/")
                    // Total is timeDuration ÷ 60, so the same 600 prints 10.00, giving
                    // "5.00/10.00". A null duration prints 0.00 on both sides.
                    append("%.2f".format(Locale.ROOT, dir.timeDuration?.let { it / 60f } ?: 0f))
                }, color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall
            )

            ExamIcon(exam, progress)

            // The weighted spacer pushes the status icon to the right end of the row.
            Spacer(Modifier.weight(1f))

            // An in-progress mark wins over the finished mark. When neither condition holds, no
            // icon is drawn and the spacer leaves the end empty.
            if (showStatus) {
                Icon(
                    painterResource(R.drawable.course_online_chapter_progressing),
                    "Status", tint = Color.Unspecified,
                    modifier = Modifier.size(14.dp)
                )
            } else if (progress.progress >= 1.0) {
                Icon(
                    painterResource(R.drawable.course_online_chapter_finished),
                    "Status", tint = Color.Unspecified,
                    modifier = Modifier.size(14.dp)
                )
            }
        }
    } else if (dir.fileType == "pdf") {
        // PDF layout stacks an optional reading-time row above a page-count row.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The time row appears only when the entry sets a positive learningDuration, so zero
            // or null hides it completely.
            if (dir.learningDuration != null && dir.learningDuration!! > 0) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.course_durationProgress))
                            withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                                // Reading time spent is progress.totalDuration ÷ 60. For example,
                                // 90 with a learningDuration of 300 prints "1.50/5.00".
                                append("%.2f".format(Locale.ROOT, (progress.totalDuration ?: 0) / 60f))
                            }
                            append("/")
                            append("%.2f".format(Locale.ROOT, dir.learningDuration!! / 60f))
                        }, color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleSmall
                    )

                    Spacer(Modifier.weight(1f))

                    // The time requirement counts as met once totalDuration reaches
                    // learningDuration. In the 90 of 300 case no mark appears; at 300 it does.
                    if (progress.totalDuration != null && progress.totalDuration!! >= dir.learningDuration!!) {
                        Icon(
                            painterResource(R.drawable.course_online_chapter_finished),
                            "Status", tint = Color.Unspecified,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.course_pageProgress))
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                            // Here timeDuration holds the page count. Pages read are count ×
                            // progress truncated by toInt, so 10 pages at 0.37 prints 3. When
                            // timeDuration is null, both sides read the literal text null.
                            append(
                                dir.timeDuration?.let { (it * progress.progress).toInt() }
                                    ?.toString() ?: "null")
                        }
                        append("/")
                        append(dir.timeDuration.toString())
                    }, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )

                ExamIcon(exam, progress)

                Spacer(Modifier.weight(1f))

                // Same rule as the media row: the in-progress mark first, then the finished mark
                // once progress reaches 1.0.
                if (showStatus) {
                    Icon(
                        painterResource(R.drawable.course_online_chapter_progressing),
                        "Status", tint = Color.Unspecified,
                        modifier = Modifier.size(14.dp)
                    )
                } else if (progress.progress >= 1.0) {
                    Icon(
                        painterResource(R.drawable.course_online_chapter_finished),
                        "Status", tint = Color.Unspecified,
                        modifier = Modifier.size(14.dp)
                    )
                }
            }
        }
    } else {
        // Any other file type shows a text status from the isFinish code instead of amounts.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // When the chapter has an exam that is not yet taken (examState "00" or no score), the
            // status is forced to the course_isFinish_1 text whatever isFinish says.
            var isFinish = if (exam != null &&
                (progress.examState == "00" || progress.score == null)
            ) {
                stringResource(id = R.string.course_isFinish_1)
            } else {
                // Codes 1 to 4 are matched through toString, and any other value falls to
                // course_isFinish_0.
                if (progress.isFinish.toString() == "1") {
                    stringResource(id = R.string.course_isFinish_1)
                } else if (progress.isFinish.toString() == "2") {
                    stringResource(id = R.string.course_isFinish_2)
                } else if (progress.isFinish.toString() == "3") {
                    stringResource(id = R.string.course_isFinish_3)
                } else if (progress.isFinish.toString() == "4") {
                    stringResource(id = R.string.course_isFinish_4)
                } else {
                    stringResource(id = R.string.course_isFinish_0)
                }
            }
            // The fixed 80dp single-line width keeps the exam button at the same horizontal spot
            // on every row, whatever the status text length.
            Text(
                text = isFinish,
                modifier = Modifier.width(80.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )

            ExamIcon(exam, progress)

            Spacer(Modifier.weight(1f))

            // This branch has no in-progress mark: only code "4" shows finished, and every other
            // code shows the unlearned mark.
            Icon(
                painter = if ("4" == progress.isFinish)
                    painterResource(R.drawable.course_online_chapter_finished) else
                    painterResource(R.drawable.course_online_chapter_unlearned),
                "Status", tint = Color.Unspecified,
                modifier = Modifier.size(14.dp)
            )


        }
    }
}


/**
 * Older status layout that emits its pieces without a container, so they flow into whatever Row or
 * Column the caller provides.
 */
@Composable
private fun ProgressInfoOld(dir: CourseDetailDir, progress: Progress, playingChapter: Boolean, chapterExam: ChapterExam?) {
    // Percentage is progress × 100, capped at 100 and rounded with no decimals. So 0.456 gives 46
    // and 1.3 gives 100.
    val p = format(
        "%.0f",
        if (progress.progress * 100 > 100.0) {
            100.0
        } else {
            progress.progress * 100
        }
    )

    val typeList = listOf("video", "audio")

    // Media entries show their length through formatMinutes with a fixed 40dp width.
    if (typeList.contains(dir.fileType)) {
        Text(
            text = formatMinutes(dir.timeDuration),
            modifier = Modifier.width(40.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall
        )
    }


    // PDF entries show the page count through a formatted string resource, with null treated as 0
    // pages.
    if (dir.fileType == "pdf") {
        Text(
            text = stringResource(id = R.string.course_pdfPageNum, (dir.timeDuration ?: 0)),
            modifier = Modifier.width(60.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
    }


    // Same isFinish mapping as ProgressInfo, but without the exam override.
    var isFinish = if (progress.isFinish.toString() == "1") {
        stringResource(id = R.string.course_isFinish_1)
    } else if (progress.isFinish.toString() == "2") {
        stringResource(id = R.string.course_isFinish_2)
    } else if (progress.isFinish.toString() == "3") {
        stringResource(id = R.string.course_isFinish_3)
    } else if (progress.isFinish.toString() == "4") {
        stringResource(id = R.string.course_isFinish_4)
    } else {
        stringResource(id = R.string.course_isFinish_0)
    }

    Text(
        text = isFinish,
        modifier = Modifier.width(80.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
        style = MaterialTheme.typography.titleSmall
    )

    //学习百分比
    if (listOf("video", "audio", "pdf", "h5").contains(dir.fileType)) {
        // The percentage is shown for video, audio, pdf and h5. It uses the primary colour when
        // playingChapter is true, marking the chapter now playing.
        Text(
            text = "$p%",
            modifier = Modifier.width(40.dp),
            color = if (playingChapter)
                MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
    }

    ExamIcon(chapterExam, progress)
}

/**
 * Draws the chapter-exam button only when chapterExam is non-null, preceded by an 8dp gap. The tap
 * action is wrapped in remember keyed on progress and chapterExam, so a new handler is built only
 * when either one changes. On tap, isFinish "3" opens chapter-dialog and "4" opens
 * chapter-approve-detail, each with examCode and testPaperCode as path segments. For example, E1
 * and P2 give chapter-dialog/E1/P2, and any other code shows a toast.
 */
@Composable
private fun ExamIcon(chapterExam: ChapterExam?, progress: Progress) {
    if (chapterExam != null) {
        Spacer(Modifier.width(8.dp))
        Icon(
            painterResource(R.drawable.learning_chapter),
            "",
            tint = Color.Unspecified,
            modifier = Modifier
                .size(18.dp, 16.dp)
                .clickable(onClick = remember(progress, chapterExam) {
                    {
                        when (progress.isFinish.toString()) {
                            "3" -> {
                                FlowEventBus.post(
                                    NavEvent(
                                        NavEvent.Action.Navigate,
                                        "chapter-dialog/${chapterExam.examCode}/${chapterExam.testPaperCode}"
                                    )
                                )
                            }

                            "4" -> {
                                FlowEventBus.post(
                                    NavEvent(
                                        NavEvent.Action.Navigate,
                                        "chapter-approve-detail/${chapterExam.examCode}/${chapterExam.testPaperCode}"
                                    )
                                )
                            }

                            else -> {
                                // The click handler runs outside composition, where the composable
                                // stringResource cannot be called, so the text is read from the
                                // application context instead.
                                val str =
                                    App.context.getString(R.string.course_exam_chapter_unfinish_tips)
                                showToast(str)
                            }

                        }
                    }
                })
        )
    }
}
