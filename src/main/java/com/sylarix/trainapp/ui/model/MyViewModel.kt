/*
 * Backs a learning screen: the inherited paging loads the learn log for selectedLearnType,
 * getMyLearnLog separately fills myCourses with the first five type "0" entries, and getUserStudy
 * fills three study statistics. Each loader runs on the IO dispatcher in viewModelScope and writes
 * Compose state. Errors other than cancellation are dropped, and the previous values stay.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.service.MyService
import com.sylarix.trainapp.service.UserStudyItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MyViewModel @Inject constructor(
    private val myService: MyService
) : PagedViewModel<CourseInfo>() {
    /**
     * Reads selectedLearnType at call time, so after selectLearnType changes it, the next page
     * request uses the new type.
     */
    override suspend fun fetchData(
        page: Long,
        size: Long
    ): Page<CourseInfo> {
        return myService.getMyLearnLog(
            learnType = selectedLearnType.value,
            page = page,
            size = size
        )
    }

    val loadingStudyItem = mutableStateOf(true)
    val studyTime = mutableStateOf(UserStudyItem("studyTime"))
    val studyClick = mutableStateOf(UserStudyItem("studyClick"))
    val allStudyTime = mutableStateOf(UserStudyItem("allStudyTime"))
    val myCourses =
        mutableStateOf(
            listOf(
                CourseInfo(
                    "",
                    "",
                    "",
                    "",
                    "-1",
                    0,
                    0L,
                    0L,
                    "",
                    0.0f,
                    "",
                    0L,
                    0L
                )
            )
        )


    /**
     * Without isRefresh, this loads only while the first entry's isFinish is "-1", so repeated
     * calls fetch once. A failed fetch leaves the list unchanged, and the next call retries. An
     * empty result stops later loads until isRefresh is passed.
     */
    fun getMyLearnLog(isRefresh: Boolean = false) {
        if (isRefresh || (myCourses.value.isNotEmpty() && myCourses.value[0].isFinish == "-1")) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val data = myService.getMyLearnLog(
                        learnType = "0",
                        size = 5
                    )
                    myCourses.value=data.data
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }

    val selectedLearnType = mutableStateOf("0")

    /**
     * refresh does nothing until the first page load has finished; before that, the new type is
     * only stored for firstPage to use.
     */
    fun selectLearnType(selectLearnType: String) {
        this.selectedLearnType.value = selectLearnType
        refresh()
    }

    fun getUserStudy() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = try {
                myService.getUserStudy()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            // Types other than the three matched here are ignored, and a statistic missing from
            // the response keeps its previous value.
            data.forEach {
                when (it.type) {
                    "studyTime" -> studyTime.value = it
                    "allStudyTime" -> allStudyTime.value = it
                    "studyClick" -> studyClick.value = it
                }
            }
            // Reached only on success, so loadingStudyItem stays true after a failure.
            loadingStudyItem.value=false
        }
    }
}
