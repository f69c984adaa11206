package com.sylarix.trainapp.service

/**
 * 最新版本信息
 */
data class LatestVersion(
    val terminal: String,
    val publishTime: String,
    val versionCode: Long,
    val versionName: String,
    val updateBranch: String,
    val newVersionPath: String?,
    val minimumVersion: Long,
    val updateContent: String?
)
