package com.sylarix.trainapp.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file")
class File {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var filePath: String = ""
    var fileName: String = ""
    var fileUrl: String = ""
    /**
     * -1 marks an unset time, and such a row falls below any non-negative cutoff passed to the
     * DAO's age queries.
     */
    var downloadTime: Long = -1
}
