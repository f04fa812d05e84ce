/*
 * Room database implementation backing a single table and a single DAO. Room calls
 * createOpenHelper with its configuration; the resulting helper runs the delegate's create,
 * validate, open and migrate hooks against the SQLite file. onOpen stores the opened database and
 * starts the invalidation tracker built by createInvalidationTracker, which watches that one
 * table. clearAllTables empties the data from a worker thread, and getTrackEventDao lazily builds
 * one DAO shared by every caller of this database object.
 */
package cn.solroto.api.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.TrackEventStubDaoImpl;
import app.trackevent.TrackEventStubDao;

import strings.StringDecoder;

public final  class TrackEventStubDB_Impl extends cn.solroto.api.db.TrackEventStubDB {
    /**
     * Volatile so the unlocked fast-path read in getTrackEventDao sees a fully built DAO published
     * by another thread.
     */
    public volatile app.trackevent.TrackEventStubDao trackEventDao;
    
    @Override
    public void clearAllTables() {
        // Rejects main-thread use according to Room's configuration before the writable database
        // is opened.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // statement back.
            super.beginTransaction();
            _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs only after the transaction has ended; the cursor is closed at once because its
            // rows are never read.
            _db.query(StringDecoder.decode(new byte[]{}, new byte[]{})).close();
            // The follow-up statement is skipped while a caller's enclosing transaction is still
            // open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables or views are mapped, so the tracker observes only
        // the single table name passed last.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; the two strings after the delegate are the
        // identity hashes RoomOpenHelper checks against those stored in the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The three statements run in this order only when the database file is first
                // created.
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After dropping, each registered callback is told of the destructive migration; a
                // null callback list means none are registered.
                _db.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TrackEventStubDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TrackEventStubDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TrackEventStubDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (TrackEventStubDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TrackEventStubDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TrackEventStubDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is initialised so the
                // tracker works on this opened connection.
                TrackEventStubDB_Impl.this.mDatabase = _db;
                TrackEventStubDB_Impl.this.internalInitInvalidationTracker(_db);
                if (TrackEventStubDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TrackEventStubDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TrackEventStubDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops FTS sync triggers before any migration step runs so they cannot fire
                // against a changing schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema has six columns: the first is non-null and primary-key position
                // 1, the other five are nullable and outside the key, none has a default.
                final HashMap<String, TableInfo.Column> _columnsTrackEventBean = new HashMap<String, TableInfo.Column>(6);
                _columnsTrackEventBean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrackEventBean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrackEventBean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrackEventBean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrackEventBean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrackEventBean.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices, so any present in the
                // file fail the comparison below.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrackEventBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrackEventBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrackEventBean = new TableInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), _columnsTrackEventBean, _foreignKeysTrackEventBean, _indicesTrackEventBean);
                // Reads the table as it actually exists in the file so it can be compared field by
                // field with the expected description.
                final TableInfo _existingTrackEventBean = TableInfo.read(_db, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!_infoTrackEventBean.equals(_existingTrackEventBean)) {
                    // A mismatch yields an invalid result whose message embeds both the expected
                    // and the found table descriptions.
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}) + _infoTrackEventBean + StringDecoder.decode(new byte[]{}, new byte[]{}) + _existingTrackEventBean);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The helper reuses the configuration's context and file name and is wired to the callback
        // built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist; the supplied spec map is ignored and an empty list is
        // returned.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so an empty set is returned.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(TrackEventStubDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public  TrackEventStubDao getTrackEventDao() {
        // Fast path returns the cached DAO without locking once it has been created.
        if (trackEventDao != null) {
            return trackEventDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock so two threads racing past the first check still
                // create only one DAO.
                if(trackEventDao == null) {
                    trackEventDao = new TrackEventStubDaoImpl(this);
                }
                return trackEventDao;
            }
        }
    }
}
