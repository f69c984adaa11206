/*
 * Caches code lists per type and offers a per-type lookup keyed by code value.
 */
package com.sylarix.trainapp.service

data object CodeSelectSingleton {
    val codeSelects = hashMapOf<CodeType, List<CodeSelect>>()
    /**
     * Rebuilt on every read, and when code values repeat the last entry wins.
     */
    val codeMap
        get() = codeSelects
            .map { (codeType, codeSelects) ->
                codeType to codeSelects.associateBy { codeSelect -> codeSelect.codeValue }
            }
            .toMap()
}
