/*
 * Describes a ranking module query.
 */
package com.sylarix.trainapp.service

/**
 * Only branchType and moduleCode lack defaults; rankCycle falls back to week and rankOption to lv.
 */
data class RankModuleDataRequestBody(
    val branchType: String,
    val moduleCode: String,
    val moduleOption: String? = "",
    val rankCycle: String = "week",
    val rankOption: String = "lv"
)
