/*
 * Room turns the annotated inserts and the delete into SQL. delete returns how many rows it
 * removed, so a caller can see whether every record was found.
 */
package app.trackevent

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert

/**
 * Access to the stored events; storage.TrackEventStubDaoImpl is its generated implementation.
 */
@Dao
interface TrackEventStubDao {
    @Insert
    fun insert(record: EventRecord)

    @Insert
    fun insert(records: List<EventRecord>)

    @Delete
    fun delete(records: List<EventRecord>): Int

    fun deleteById(id: Long)

    fun getAll(): List<EventRecord>

    fun first(): EventRecord?

    fun last(): EventRecord?

    fun count(): Int

    fun take(count: Int): List<EventRecord>
}
