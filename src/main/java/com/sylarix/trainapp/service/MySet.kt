/*
 * Immutable record whose every field defaults to an empty string, so any argument may be omitted.
 */
package com.sylarix.trainapp.service

data class MySet(
    val pageViewCode: String = "",
    val status: String = "",
    val moduleType: String = "",
    val moduleName: String? = "",
    val moduleCode: String = "",
    val moduleOption: String? = "",
    val foreignCode: String = "",
    val id: String? = ""
)
