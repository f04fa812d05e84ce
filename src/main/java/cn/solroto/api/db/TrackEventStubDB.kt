/*
 * Room builds this database from the class: one EventRecord table, schema version 1 and no
 * exported schema file. getTrackEventDao hands out its DAO.
 */
package cn.solroto.api.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.trackevent.EventRecord
import app.trackevent.TrackEventStubDao

/**
 * The Room database of tracked events; TrackEventStubDB_Impl is its generated implementation.
 */
@Database(entities = [EventRecord::class], version = 1, exportSchema = false)
abstract class TrackEventStubDB : RoomDatabase() {
    abstract fun getTrackEventDao(): TrackEventStubDao
}
