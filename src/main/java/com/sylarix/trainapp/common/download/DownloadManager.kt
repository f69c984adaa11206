/*
 * Returns a cold flow: each collection sends a new blocking OkHttp request on the IO dispatcher,
 * streams the body into a .part file beside the target, and renames that file into place. Failures
 * anywhere upstream, including the status check and the rename, become one Error value instead of
 * an exception, so collectors need no try block.
 */
package com.sylarix.trainapp.common.download

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 文件下载：把 url 的内容写入 file，按进度发出 InProgress，结束时发出 Success 或 Error。
 * 先写入临时文件，完成后再改名，失败时不留下残缺的文件。
 */
object DownloadManager {
    /**
     * Created on the first download and shared by all later ones.
     */
    private val client by lazy { OkHttpClient() }

    fun download(url: String, file: File): Flow<DownloadState> = flow {
        val part = File(file.parentFile, file.name + ".part")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("Empty body for $url")
            val total = body.contentLength()
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var read = 0L
                    var lastProgress = -1
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        // An unknown length (-1) keeps progress at 0, so only one InProgress is
                        // sent.
                        val progress = if (total > 0) (read * 100 / total).toInt() else 0
                        // Emitting only on change caps a known-length download at 101 progress
                        // values, however many reads it takes.
                        if (progress != lastProgress) {
                            lastProgress = progress
                            emit(DownloadState.InProgress(progress))
                        }
                    }
                }
            }
        }
        if (!part.renameTo(file)) throw IOException("Cannot move the download to ${file.path}")
        emit(DownloadState.Success(file))
    }.catch { emit(DownloadState.Error(it)) }
        .flowOn(Dispatchers.IO)
}
