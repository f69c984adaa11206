/*
 * Draws the dashed vertical connector beside a directory row as a DrawScope function, based on
 * where the row sits in the expanded list. Entries whose parentChapterCode is "0" count as
 * top-level. The line spans the full row height when a later top-level entry follows. It starts at
 * mid-height on the first row.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import com.sylarix.trainapp.service.CourseDetailDir

class DirLineDrawer(
    private val expandDirList: List<CourseDetailDir>,
    private val index: Int,
    private val dir: CourseDetailDir,
    private val lineColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // If no top-level entry appears from this index to the end, nothing is drawn; an index
        // equal to the size gives an empty sublist and returns here.
        if (expandDirList.subList(index, expandDirList.size)
                .none { it.parentChapterCode == "0" }
        ) {
            return
        }

        // true when no later top-level chapter follows, so the line stops at the middle
        val isEmpty = index == expandDirList.size && dir.parentChapterCode == "0"
                || !expandDirList.subList(index + 1, expandDirList.size)
            .any { it.parentChapterCode == "0" }


        drawScope.run {
            val height = size.height
            Path().run {
                // Example: with height 40 at index 0, the line runs from 20 to 40 when a later
                // top-level entry exists. Otherwise it runs from 20 to 20, which leaves it
                // zero-length.
                moveTo(0f, if (index == 0) height / 2 else 0f)
                lineTo(0f, if (isEmpty) height / 2 else height)

                // The stroke is 1 px wide at x 0, drawn as 10 px dashes with 5 px gaps.
                drawPath(
                    path = this,
                    color = lineColor,
                    style = Stroke(
                        width = 1f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 5f))
                    )
                )
            }
        }
    }
}
