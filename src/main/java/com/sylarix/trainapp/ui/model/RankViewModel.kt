/*
 * Keeps the rank-list filter choices as Compose state and reloads the list when the rank type or
 * range changes. updateRankType and updateRankRange store their choice and then call
 * getModuleData. getModuleData builds a request from the stored login's branch type, the current
 * type, the current range and rankOption, and writes the returned items to rankDataLists. Changing
 * the type also resets rankOption to "ch" for "student" and to "lv" for any other type.
 * updateStudentRankType only stores its value and starts no fetch.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.RankItem
import com.sylarix.trainapp.service.RankModuleDataRequestBody
import com.sylarix.trainapp.service.RankService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RankViewModel @Inject constructor(
    private val rankService: RankService,
) : ViewModel() {

    //类型选择项
    val rankCurrentType = mutableStateOf("course")

    //范围选择卡
    val rankCurrentRange = mutableStateOf("week")

    //学员其他排行项类型
    val studentRankType = mutableStateOf("period")

    val rankOption = mutableStateOf("lv")

    /**
     * This is read once, when the view model is built, so later requests keep using that same
     * login data.
     */
    val loginInfo: LoginInfo = TrainDataStore.getSyncLoginData()

    //排行榜数据
    var rankDataLists by mutableStateOf<List<RankItem>>(emptyList())

    fun updateRankType(newRankType: String) {
        rankCurrentType.value = newRankType
        // rankOption must be set before getModuleData runs, because the request reads it. For
        // example, "student" gives "ch" and "course" gives "lv".
        if (rankCurrentType.value == "student") {
            rankOption.value = "ch"
        } else {
            rankOption.value = "lv"
        }

        getModuleData()
    }

    fun updateRankRange(newRankRange: String) {
        rankCurrentRange.value = newRankRange
        getModuleData()
    }

    fun updateStudentRankType(newStudentRankType: String) {
        studentRankType.value = newStudentRankType
    }

    /**
     * The list arrives later in rankDataLists (observable state); nothing is returned, as the
     * fetch has not finished when this returns.
     */
    fun getModuleData() {
        viewModelScope.launch (Dispatchers.IO){
            // The fixed arguments 0 and 10 are sent on every call. The result replaces the whole
            // list instead of being appended to it.
            rankDataLists= rankService.fetchRankListData(
                RankModuleDataRequestBody(
                    loginInfo.currentBranchType,
                    "OoXlZlLmD16",
                    rankCurrentType.value,
                    rankCurrentRange.value,
                    rankOption.value,
                ), 0, 10
            )
        }
    }

}
