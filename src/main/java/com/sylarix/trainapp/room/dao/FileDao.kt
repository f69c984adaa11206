/*
 * Room queries over the file table: single-row lookups, age-based selection and deletion by
 * downloadTime, insert-or-replace, and a row count. The find and delete queries for old files
 * share the same WHERE clause. Calling find first therefore returns exactly the rows the delete
 * will then remove, always excluding the file named as currently opened.
 */
package com.sylarix.trainapp.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.sylarix.trainapp.room.entity.File

@Dao
interface FileDao {
    /**
     * Returns null on an empty table.
     */
    @Query("SELECT * FROM file limit 1")
    fun findFile(): File?

    @Query("SELECT * FROM file WHERE fileName = :fileName limit 1")
    fun findFileByName(fileName: String): File?

    @Query("SELECT * FROM file WHERE downloadTime < :oneMonthAgoTimestamp and fileName != :currentOpenedFile")
    fun findFilesOlderThanOneMonth(oneMonthAgoTimestamp: Long, currentOpenedFile:String): List<File>

    /**
     * The comparison is strict less-than, so a row whose downloadTime equals the cutoff is kept.
     */
    @Query("DELETE FROM file WHERE downloadTime < :oneMonthAgoTimestamp and fileName != :currentOpenedFile")
    fun deleteFilesOlderThanOneMonth(oneMonthAgoTimestamp: Long, currentOpenedFile:String)

    /**
     * A conflict can only occur on the primary key id. An id of 0 counts as unset and gets a new
     * generated value, and the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) // 冲突处理策略：替换
    fun insertFile(file: File): Long

    @Query("SELECT count(*) FROM file")
    fun countAllFile():Int
}
