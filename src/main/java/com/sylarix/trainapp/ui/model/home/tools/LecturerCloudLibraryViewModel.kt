/*
 * Lists lecturers page by page, filtered by a lecturer classification and a name search. initData
 * loads the classifications once and selects the first one. fetchData passes the current selection
 * and searchStr to getLecturerList. selectedLecturerClassify changes the selection and then calls
 * refresh().
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.HomePageService
import com.sylarix.trainapp.service.LecturerClassify
import com.sylarix.trainapp.service.LecturerInfo
import com.sylarix.trainapp.ui.model.PagedViewModel
import javax.inject.Inject

class LecturerCloudLibraryViewModel @Inject constructor(
    private val homePageService: HomePageService
): PagedViewModel<LecturerInfo>() {

    val lecturerClassifyList = mutableStateOf<List<LecturerClassify>>(listOf())
    /**
     * Starts as "", so initData loads the classifications and selects the first one.
     */
    val selectedLecturerClassifyValue = mutableStateOf("")

    override suspend fun initData() {
        // Classifications are only loaded while no classification is selected
        if (selectedLecturerClassifyValue.value != "") {
            return
        }

        val list = homePageService.getLecturerClassify()
        lecturerClassifyList.value = list
        // An empty classification list leaves the selection at "", so the guard above lets the
        // next initData call query the classifications again.
        selectedLecturerClassifyValue.value = if (list.isNotEmpty()) {
            list[0].value
        } else {
            ""
        }

    }

    /**
     * fetchData reads this on every call; assigning it does not call refresh() in this class.
     */
    var searchStr by mutableStateOf("")
    override suspend fun fetchData(page: Long, size: Long): Page<LecturerInfo> {
        return homePageService.getLecturerList(cateGory = selectedLecturerClassifyValue.value, name = searchStr, page = page, size = size)
    }

    fun selectedLecturerClassify(lecturerClassifyValue: String) {
        selectedLecturerClassifyValue.value = lecturerClassifyValue
        refresh()
    }

}
