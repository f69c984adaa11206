/*
 * Exercises the file DAO of AppDataBase on an in-memory Room database. It covers lookup by name,
 * replacing a row that has an existing id, and listing or deleting rows older than a cutoff while
 * sparing one named file. Main-thread queries are allowed so the DAO calls can run directly in the
 * test.
 */
package com.sylarix.trainapp.room

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sylarix.trainapp.room.entity.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.fileDao()

    @After
    fun close() = db.close()

    /**
     * Builds a File whose path is derived from its name and whose downloadTime is the value
     * compared with the cutoff.
     */
    private fun file(name: String, time: Long) = File().apply { fileName = name; filePath = "/files/$name"; downloadTime = time }

    @Test
    fun findsByNameAndReplacesOnSameId() {
        assertNull(dao.findFileByName("a.pdf"))
        val id = dao.insertFile(file("a.pdf", 10))
        assertEquals("/files/a.pdf", dao.findFileByName("a.pdf")?.filePath)
        // Inserting with the id just returned replaces that row instead of adding one: the count
        // stays 1 and the new path is read back.
        dao.insertFile(file("a.pdf", 20).apply { this.id = id.toInt(); filePath = "/other" })
        assertEquals(1, dao.countAllFile())
        assertEquals("/other", dao.findFileByName("a.pdf")?.filePath)
    }

    @Test
    fun oldFilesAreListedAndDeletedExceptTheOpenOne() {
        dao.insertFile(file("old.pdf", 1))
        dao.insertFile(file("open.pdf", 1))
        dao.insertFile(file("new.pdf", 100))
        // With cutoff 50, old.pdf (time 1) is listed; open.pdf is just as old but excluded by
        // name; new.pdf (time 100) is newer. Deleting therefore leaves two rows.
        assertEquals(listOf("old.pdf"), dao.findFilesOlderThanOneMonth(50, "open.pdf").map { it.fileName })
        dao.deleteFilesOlderThanOneMonth(50, "open.pdf")
        assertEquals(2, dao.countAllFile())
    }
}
