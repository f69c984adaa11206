/*
 * Provides file helpers: measuring the directory that holds a file, deleting a file from internal
 * storage, and turning a content or file Uri into a path string.
 */
package com.sylarix.trainapp.common

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.sylarix.trainapp.App
import java.io.File

/**
 * The size measured is the file's parent directory, not the file. A missing file gives -1.
 */
fun getFolderSize(filePath: String): Long {
    val file = File(filePath)
    return if (file.exists()) {
        val parentDir = file.parentFile
        calculateFolderSize(parentDir)
    } else {
        -1
    }
}

/**
 * Sizes are summed recursively through subdirectories. A non-directory, or a directory that
 * listFiles cannot read, adds 0.
 */
private fun calculateFolderSize(directory: File): Long {
    var size: Long = 0
    if (directory.isDirectory) {
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                size += if (file.isFile) {
                    file.length()
                } else {
                    calculateFolderSize(file)
                }
            }
        }
    }
    return size
}

fun deleteLocalFile(fileName: String) {
    // The name is resolved under the app's internal files directory. A missing file is skipped
    // without logging.
    val outputFile = File(App.context.filesDir, fileName)

    if (outputFile.exists()) {
        val deleted = outputFile.delete()
        if (deleted) {
            LogUtils.d("文件在本地删除状态", "文件删除成功")
        } else {
            LogUtils.d("文件在本地删除状态", "文件删除失败")
        }
    }
}

fun getFilePathFromContentUri(context: Context, contentUri: Uri): String? {
    var filePath: String? = null

    if ("file" == contentUri.scheme) {
        filePath = contentUri.path
    } else {
        // Only the display name is read from the resolver. The path is built from that name alone,
        // and nothing here writes the file.
        val cursor: Cursor? = context.contentResolver.query(
            contentUri, null, null, null, null
        )

        cursor?.use { cursor ->
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME) != -1) {
                val columnIndex: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val displayName = cursor.getString(columnIndex)
                // For example, a display name of "a.pdf" gives cacheDir/a.pdf, using external
                // cache when it exists and internal cache otherwise.
                val cacheDir = context.externalCacheDir ?: context.cacheDir
                val cacheFile = File(cacheDir, displayName)
                filePath = cacheFile.absolutePath
            } else {
                // An empty cursor or a missing display-name column gives null, and so does a null
                // cursor.
                filePath = null
            }
        }
    }

    return filePath
}
