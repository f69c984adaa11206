/*
 * Holds code-to-name lookup tables per CodeType for Compose screens, backed by the shared
 * CodeSelectSingleton cache. initCodeType fetches only the types the cache lacks, stores them in
 * the singleton and republishes codeMap. getName and showUpManageComRecursion resolve codes
 * against codeMap, so they return empty strings until the needed type has loaded.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.service.CodeSelect
import com.sylarix.trainapp.service.CodeSelectService
import com.sylarix.trainapp.service.CodeSelectSingleton
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.service.getCodeTypeFromString
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CodeSelectViewModel @Inject constructor(
    private val codeSelectService: CodeSelectService
) : ViewModel() {
    /**
     * Seeded from the singleton, so types loaded earlier elsewhere are usable at once without a
     * fetch.
     */
    val codeMap: MutableState<Map<CodeType, Map<String, CodeSelect>>> =
        mutableStateOf(CodeSelectSingleton.codeMap)

    fun initCodeType(codeType: List<CodeType>, callback: () -> Unit = {}) {
        val notExistType = codeType.filter {
            !CodeSelectSingleton.codeSelects.containsKey(it)
        }
        // When every requested type is cached, callback runs at once on the caller's thread.
        // Otherwise it runs on the IO thread after loading, and never runs if advanceCodeQuery
        // throws.
        if (notExistType.isEmpty()) {
            callback()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val advanceCodeQuery = codeSelectService.advanceCodeQuery(notExistType)
            LogUtils.d("CodeSelect", "===>>> initCodeType  advanceCodeQuery:$advanceCodeQuery")
            CodeSelectSingleton.codeSelects.putAll(
                advanceCodeQuery.entries.map {
                    // The service returns string keys, which are mapped to CodeType before
                    // caching.
                    it.key.getCodeTypeFromString() to it.value
                }
            )
            codeMap.value = CodeSelectSingleton.codeMap
            callback()
        }
    }

    fun getName(
        codeType: CodeType,
        value: String?,
        defaultName: String = value ?: ""
    ): String {
        // A value missing from a loaded type gives defaultName, which is the value itself unless
        // given. A null or empty value, or an unloaded type, gives "".
        return if (value.isNullOrEmpty() || codeMap.value[codeType] == null)
            ""
        else
            codeMap.value[codeType]?.get(value)?.codeName ?: defaultName
    }

    /**
     * 查询 A86 开头的机构代码对应的机构名称
     */
    fun showUpManageComRecursion(
        manageCom: String?,
        manageComMap: Map<String, String?>? = codeMap.value[CodeType.ManageComAllData]?.entries?.associate {
            it.key to it.value.codeName
        }
    ): String {
        // This is a single direct lookup: a code not starting with A86, or absent from the map,
        // gives "".
        return if (manageCom.isNullOrEmpty() || !manageCom.startsWith("A86") ||
            manageComMap == null
        )
            ""
        else
            manageComMap[manageCom] ?: ""
    }
}
