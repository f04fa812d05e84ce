/*
 * Stores and reads event records through Room on a RoomDatabase. Writes go through three statement
 * holders built once in the constructor. Reads run one-off pooled queries and map each cursor row
 * into an EventRecord. Each write wraps its statement in a transaction that commits only if the
 * statement returns without throwing. Each DAO method calls assertNotSuspendingTransaction before
 * it queries or writes. Read methods resolve all six column indexes by name before touching rows,
 * then close the cursor and release the query in a finally block. StringDecoder supplies the SQL
 * text and column names where they are used.
 */
package storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.trackevent.EventRecord;
import app.trackevent.TrackEventStubDao;
import strings.StringDecoder;

/**
 * Implements TrackEventStubDao for a single RoomDatabase. All state lives in the final fields set
 * by the constructor, so one instance can be shared by the callers of that database.
 */
public final class TrackEventStubDaoImpl implements TrackEventStubDao {
    
    public final RoomDatabase database;
    /**
     * Binds six positional parameters per record. Its SQL must therefore declare exactly six
     * placeholders, in the order id, category, action, label, value, extraJson.
     */
    public final EntityInsertionAdapter<EventRecord> insertionAdapter;
    /**
     * Binds only the record id. Its SQL must use a single placeholder, and rows are matched by id
     * alone.
     */
    public final EntityDeletionOrUpdateAdapter<EventRecord> deletionOrUpdateAdapter;
    /**
     * A SharedSQLiteStatement reuses one compiled statement while it is not in use. Callers must
     * pair every acquire with a release.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    
    public TrackEventStubDaoImpl(RoomDatabase database) {
        this.database = database;
        // The insert adapter is created once here, and its SQL is compiled lazily by Room the
        // first time it is needed.
        this.insertionAdapter = new EntityInsertionAdapter<EventRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, EventRecord entity) {
                // The id is a primitive and is always bound. The other five columns are nullable
                // and get bindNull when the field is null, because bindString and bindLong do not
                // take null.
                statement.bindLong(1, entity.id);
                if (entity.category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.category);
                }
                if (entity.action == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.action);
                }
                if (entity.label == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.label);
                }
                if (entity.value == null) {
                    statement.bindNull(5);
                } else {
                    // Boxed Long unboxed here only after the null check. A null value is stored as
                    // SQL NULL rather than 0.
                    statement.bindLong(5, entity.value);
                }
                if (entity.extraJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.extraJson);
                }
            }

            @Override
            public String createQuery() {
                return StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<EventRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, EventRecord entity) {
                // Only parameter 1 is bound, so any other fields of the record play no part in
                // which rows are affected.
                statement.bindLong(1, entity.id);
            }

            @Override
            public String createQuery() {
                return StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
                return StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
            }
        };
    }

    @Override
    public void insert(final EventRecord record) {
        // Throws if called from within a suspending Room transaction, where a blocking call like
        // this one would not belong.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the work back.
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final List<EventRecord> elementList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is inserted in one transaction. For example, if the third of five
            // records fails, the first two are rolled back as well and nothing is written.
            insertionAdapter.insert(elementList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(final List<EventRecord> records) {
        // Running total of affected rows. It stays 0 for an empty list, since handleMultiple then
        // executes nothing.
        int _result = 0;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple binds and executes the statement once per record and sums the
            // affected row counts. For example, three records where two match one row each give 2.
            _result += deletionOrUpdateAdapter.handleMultiple(records);
            database.setTransactionSuccessful();
            // Returning inside try is safe for the commit, because the transaction is marked
            // successful first and the finally block still ends it.
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final long id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens. It is released only
        // after endTransaction, so it is never handed to another caller mid-use.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            // The count of deleted rows is discarded. An id that matches nothing is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release runs even if the update throws. Without it the shared statement would stay
            // marked in use, and later calls would compile fresh statements instead of reusing it.
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public List<EventRecord> getAll() {
        StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final String _sql = StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        // Acquires a pooled query with zero bind arguments. It must be released in the finally
        // block to return it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Passing null gives no cancellation signal, so the query runs to completion.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the result set lacks that column. A
            // mismatch between the query and these names fails here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            // getCount is used only as the initial capacity. The loop below still relies on
            // moveToNext to stop.
            final List<EventRecord> _result = new ArrayList<EventRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EventRecord _item;
                final long _tmpIId;
                _tmpIId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTag;
                // isNull is checked before each nullable read, because getLong on a NULL column
                // would return 0. For example, a NULL value column becomes null in the record, not
                // 0L.
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final Long _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                }
                final String _tmpValue1;
                if (_cursor.isNull(_cursorIndexOfValue1)) {
                    _tmpValue1 = null;
                } else {
                    _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
                }
                // The constructor arguments are positional and follow the order in which the six
                // column indexes were resolved above.
                _item = new EventRecord(_tmpIId,_tmpTag,_tmpCategory,_tmpAction,_tmpValue,_tmpValue1);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the return path and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventRecord first() {
        StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final String _sql = StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final EventRecord _result;
            // An empty result makes moveToFirst return false, which leads to the null result below
            // rather than an exception.
            if(_cursor.moveToFirst()) {
                final long _tmpIId;
                _tmpIId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final Long _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                }
                final String _tmpValue1;
                if (_cursor.isNull(_cursorIndexOfValue1)) {
                    _tmpValue1 = null;
                } else {
                    _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
                }
                _result = new EventRecord(_tmpIId,_tmpTag,_tmpCategory,_tmpAction,_tmpValue,_tmpValue1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EventRecord last() {
        StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final String _sql = StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final EventRecord _result;
            // Only the first row of this query's result is mapped, so the query itself must place
            // the wanted row first.
            if(_cursor.moveToFirst()) {
                final long _tmpIId;
                _tmpIId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final Long _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                }
                final String _tmpValue1;
                if (_cursor.isNull(_cursorIndexOfValue1)) {
                    _tmpValue1 = null;
                } else {
                    _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
                }
                _result = new EventRecord(_tmpIId,_tmpTag,_tmpCategory,_tmpAction,_tmpValue,_tmpValue1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final String _sql = StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // If the query yields no row at all, the result falls back to 0 instead of throwing.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventRecord> take(final int count) {
        StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        final String _sql = StringDecoder.decode((new byte[]{}
), (new byte[]{}
));
        // The second argument declares one bind slot. The query text must contain exactly one
        // placeholder for count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // count is bound as a long, so a negative value reaches SQLite unchanged and its effect
        // depends on the query. In SQLite a negative LIMIT means no limit.
        _statement.bindLong(_argIndex, count);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor,
                StringDecoder.decode((new byte[]{}
), (new byte[]{}
)));
            // The list is presized from the cursor, which holds at most the bound count of rows
            // when count limits the query.
            final List<EventRecord> _result = new ArrayList<EventRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EventRecord _item;
                final long _tmpIId;
                _tmpIId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final Long _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                }
                final String _tmpValue1;
                if (_cursor.isNull(_cursorIndexOfValue1)) {
                    _tmpValue1 = null;
                } else {
                    _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
                }
                // Each row is mapped with the same null handling and argument order as getAll.
                _item = new EventRecord(_tmpIId,_tmpTag,_tmpCategory,_tmpAction,_tmpValue,_tmpValue1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports that this DAO needs no extra classes, such as type converters, to be supplied to it.
     */
    public static List<Class<?>> dependencies() {
        return Collections.emptyList();
    }
}
