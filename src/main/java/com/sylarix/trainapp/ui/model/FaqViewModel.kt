/*
 * Drives an FAQ list that is filtered by search text and a two-level category picker, and also
 * loads a single FAQ's content. initData loads the top categories once and puts an "all" entry
 * with an empty code first. fetchClassifySub fills the sub categories and selects the first one.
 * fetchData is called by the PagedViewModel paging and sends the search string and both selected
 * codes, using "" when nothing is selected.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.Faq
import com.sylarix.trainapp.service.FindService
import com.sylarix.trainapp.service.LoginInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaqViewModel @Inject constructor(
    private val findService: FindService
) : PagedViewModel<Faq>() {

    /**
     * Starts with only the "all" entry, so the picker has a choice before initData runs.
     */
    val faqTopClassifyList = mutableStateOf(listOf(Classify(App.context.getString(R.string.all), "")))

    val faqSubClassifyList = mutableStateOf<List<Classify>>(emptyList())

    val currentTopClassify = mutableStateOf<Classify?>(null)
    val currentSubClassify = mutableStateOf<Classify?>(null)


    val faqInfo = mutableStateOf<Faq?>(null)

    /**
     * Read once when the ViewModel is created, and every request uses its currentBranchType.
     */
    val loginInfo: LoginInfo = TrainDataStore.syncLoginData
    var searchStr by mutableStateOf("")

    override suspend fun initData() {
        // A selected top category means the data was already loaded, so the existing list and the
        // user's choice are kept.
        if (currentTopClassify.value != null) {
            return
        }

        // Builds a new list with "all" first; for example, a server result [A, B] becomes [all, A,
        // B].
        faqTopClassifyList.value = ArrayList(
            listOf(Classify(App.context.getString(R.string.all), ""))
        ).apply {
            addAll(
                findService.fetchClassifyTop("faq", loginInfo.currentBranchType)
            )
        }

        // 选中“全部”
        currentTopClassify.value = if (faqTopClassifyList.value.isEmpty()) null else faqTopClassifyList.value[0]
    }

    fun fetchClassifySub(classifyCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            faqSubClassifyList.value = findService.fetchClassifySub(
                "faq", loginInfo.currentBranchType, classifyCode
            )
            // An empty result clears the selection to null, so fetchData then sends "" as the sub
            // code.
            currentSubClassify.value = if (faqSubClassifyList.value.isEmpty()) null else faqSubClassifyList.value[0]
        }
    }

    override suspend fun fetchData(page: Long, size: Long): Page<Faq> {
        // size is passed ahead of page here.
        return findService.fetchFaqList(
            loginInfo.currentBranchType, size, page,
            searchStr, currentTopClassify.value?.value ?: "", currentSubClassify.value?.value ?: ""
        )
    }

    fun fetchFaqContent(faqCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            faqInfo.value = findService.fetchFaqContent(faqCode, loginInfo.currentBranchType)
        }
    }

    /**
     * Only records the selection; no sub category load or list reload happens here.
     */
    fun selectTopClassify(item: Classify) {
        currentTopClassify.value = item
    }

    fun selectSubClassify(item: Classify) {
        currentSubClassify.value = item
    }

}
