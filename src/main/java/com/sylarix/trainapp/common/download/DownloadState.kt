/*
 * Sealed, so a when over InProgress, Success and Error needs no else branch.
 */
package com.sylarix.trainapp.common.download

import java.io.File

/**
 * 下载状态：进度（0-100）、完成（保存的文件）、失败（原因）
 */
sealed class DownloadState {
    data class InProgress(val progress: Int) : DownloadState()
    data class Success(val file: File) : DownloadState()
    data class Error(val throwable: Throwable) : DownloadState()
}
