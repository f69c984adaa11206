/*
 * Loads a special's detail and its task list by courseSetCode and sends join requests, each in its
 * own viewModelScope coroutine on Dispatchers.IO. Both states stay null until their first load
 * finishes, and the calls need no fixed order.
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask
import com.sylarix.trainapp.service.SpecialService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpecialDetailViewModel @Inject constructor(
    private val specialService: SpecialService
): ViewModel() {

    val detailData = mutableStateOf<SpecialDetail?>(null)
    val detailTasks = mutableStateOf<List<SpecialDetailTask>?>(null)

    /**
     * Earlier calls are not cancelled, so whichever request finishes last sets detailData.
     */
    fun fetchClassDetail(courseSetCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = specialService.fetchSpecialDetail(courseSetCode)
            detailData.value = data
        }
    }

    fun fetchSpecialDetailTasks(courseSetCode: String){
        viewModelScope.launch(Dispatchers.IO) {
            val data = specialService.fetchSpecialDetailTasks(courseSetCode)
            detailTasks.value = data
        }
    }

    fun joinSpecial(courseSetCode: String){
        viewModelScope.launch(Dispatchers.IO) {
            // The result is not stored, and detailData is not reloaded after joining.
            specialService.joinSpecial(courseSetCode)
        }
    }

}
