/*
 * Immutable value holding four non-null string fields describing one market.
 */
package com.sylarix.trainapp.service

data class Site(
    val marketCode: String,
    val marketURL: String,
    val marketLang: String,
    val marketName: String
)
