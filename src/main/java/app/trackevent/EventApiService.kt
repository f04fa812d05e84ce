/*
 * Keeps event records in a Room database and puts every read and delete behind one Mutex, so only
 * one DAO call runs at a time. Each method catches its own failure, prints the stack trace and
 * returns a fallback (nothing, 0 or an empty list) instead of throwing. The database is built
 * lazily, so AppConfigStore.context must be ready before the first call.
 */
package app.trackevent

import androidx.room.Room
import app.agent.AppConfigStore
import cn.solroto.api.db.TrackEventStubDB
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import strings.StringDecoder

object EventApiService {

    /**
     * Built once, on first access; a schema version change with no migration drops the stored
     * events instead of failing.
     */
    val database by lazy {
        Room.databaseBuilder(
            AppConfigStore.context, TrackEventStubDB::class.java,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Read from the database on each access, so the first use of any method below triggers the
     * lazy build.
     */
    val dao: TrackEventStubDao get() = database.getTrackEventDao()

    private val mutex = Mutex()

    suspend fun insert(record: EventRecord) {
        mutex.withLock {
            kotlin.runCatching {
                dao.insert(record)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    suspend fun count(): Int {
        return mutex.withLock {
            // A failed query reports 0, which callers cannot tell apart from an empty table.
            kotlin.runCatching {
                dao.count()
            }.onFailure {
                it.printStackTrace()
            }.getOrDefault(0)
        }
    }

    suspend fun take(limit: Int): List<EventRecord> {
        return mutex.withLock {
            kotlin.runCatching {
                dao.take(limit)
            }.onFailure {
                it.printStackTrace()
            }.getOrDefault(emptyList())
        }
    }

    suspend fun delete(record: EventRecord) {
        mutex.withLock {
            kotlin.runCatching {
                dao.deleteById(record.id)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Returns the count that dao.delete reports, or 0 when the delete throws.
     */
    suspend fun deleteBatch(record: List<EventRecord>): Int {
        return mutex.withLock {
            kotlin.runCatching {
                dao.delete(record)
            }.onFailure {
                it.printStackTrace()
            }.getOrDefault(0)
        }
    }

}
