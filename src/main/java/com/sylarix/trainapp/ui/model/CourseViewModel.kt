/*
 * Backs a course list. initData loads the top-level categories once and selects the first.
 * fetchData queries courses by searchStr and the selected category. selectTopClassify switches the
 * category and refreshes.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.service.CourseService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CourseViewModel @Inject constructor(
    private val courseService: CourseService,
) : PagedViewModel<CourseInfo>() {
    /**
     * Starts with only the "all" entry, whose empty value means no category filter.
     */
    val topClassifyList: MutableState<List<Classify>> = mutableStateOf(
        listOf(Classify(App.context.getString(R.string.course_all), ""))
    )

    val selectedTopClassify: MutableState<Classify?> = mutableStateOf(null)

    var searchStr by mutableStateOf("")


    override suspend fun initData() {
        // Once a category is selected, later calls keep the user's choice and skip reloading.
        if(selectedTopClassify.value != null) return
        val classifys = courseService.getCourseTopClassify()
        topClassifyList.value = ArrayList(
            listOf(Classify(App.context.getString(R.string.course_all), "")))
            .apply {
                addAll(classifys)
            }
        // The "all" entry is always prepended, so the empty check never yields null here and "all"
        // is selected.
        selectedTopClassify.value =
            if(topClassifyList.value.isEmpty()) null
            else topClassifyList.value[0]
    }

    override suspend fun fetchData(page: Long, size: Long): Page<CourseInfo> {
        return courseService.getCourseList(
            page = page,
            size = size,
            name = searchStr,
            cateGory = selectedTopClassify.value?.value?.run {
                // An empty value, as for "all", becomes null so no category is sent.
                if (isNotEmpty()) this else null
            }
        )
    }

    fun selectTopClassify(item: Classify) {
        selectedTopClassify.value = item
        refresh()
    }
}
