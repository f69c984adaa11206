/*
 * Loads the user's evaluations each time getPersonalEvaluations is called and exposes them as
 * Compose state. searchStr is held for the UI, but nothing in this class filters by it.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.service.MyService
import com.sylarix.trainapp.service.PersonalEvaluations
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MyCommentViewModel @Inject constructor(
    private val myService: MyService,
) : ViewModel() {

    /**
     * Stays null until the first load completes, so readers must handle the null case.
     */
    val personalEvaluations = mutableStateOf<PersonalEvaluations?>(null)

    var searchStr by mutableStateOf("")

    
    // 从后端获取我的评论数据
    fun getPersonalEvaluations() {
        // Runs on the IO dispatcher and writes the result into the state from there. Each call
        // starts a new load, and the last one to finish wins.
        viewModelScope.launch(Dispatchers.IO) {
            var evaluations = myService.getPersonalEvaluations()
            personalEvaluations.value = evaluations
        }
    }

}
