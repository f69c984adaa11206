/*
 * Room database at schema version 1 that holds only the file table, reached through fileDao.
 */
package com.sylarix.trainapp.room

import androidx.room.Database
import androidx.room.RoomDatabase

import com.sylarix.trainapp.room.dao.FileDao
import com.sylarix.trainapp.room.entity.File

/**
 * Changing File's columns requires raising version and supplying a migration, and no exported
 * schema is kept to compare against.
 */
@Database(entities = [File::class], version = 1, exportSchema = false)
abstract class AppDataBase: RoomDatabase() {
    abstract fun fileDao(): FileDao
}
