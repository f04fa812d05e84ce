/*
 * Static read, write and delete operations for the three tables defined by DatabaseHelper. Every
 * method opens its own writable database through a new helper built from the shared application
 * context, runs one statement or query, and closes the database before returning, so no connection
 * is kept between calls. Writes run inside a transaction that is marked successful before it ends.
 * Ids arrive as strings so they can be bound to the _id=? placeholder, and readers copy each
 * cursor row into a model object by column position.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennerel.force.AppContext;
import heart.HeartReading;
import records.BloodPressureRecord;
import records.NoteRecord;

import java.util.ArrayList;
import java.util.List;

public class HealthDataStore {

    /**
     * Adds a heart reading row. No _id is supplied and _id is the only unique column, so replace
     * never finds a conflicting row and always inserts, with SQLite assigning the next id.
     */
    public static void saveHeartReading(HeartReading item) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        {
            values.put("heart", item.getHeart());
            values.put("bloodType", item.getBloodType());
            values.put("year", item.getYear());
            values.put("time", item.getTime());
            db.replace("heart_list", null, values);
        }
        // Marking success before endTransaction makes it commit; without this call, endTransaction
        // rolls the change back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Removes the blood pressure record whose _id equals rid; an id with no matching row deletes
     * nothing and raises no error.
     */
    public static void deleteBloodPressureRecord(String rid) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        db.beginTransaction();
        {
            db.delete("record_list", "_id=?", new String[]{rid});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Returns every heart reading, or an empty list if the table has none; no ordering is
     * requested, so rows come back in whatever order SQLite produces.
     */
    public static List<HeartReading> getHeartReadings() {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        List<HeartReading> heartList = new ArrayList<HeartReading>();
        String table = "heart_list";
        String[] columns = {"_id", "heart", "bloodType", "year", "time"};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            // Column indexes follow the order of the columns array, so the reads below must change
            // together with that array.
            int index = 0;
            int id = cursor.getInt(index++);
            // The heart column is declared integer but read as a float, so a stored 72 comes back
            // as 72.0.
            float heart = cursor.getFloat(index++);
            int bloodType = cursor.getInt(index++);
            String year = cursor.getString(index++);
            String time = cursor.getString(index);
            heartList.add(new HeartReading(id, heart, bloodType, year, time));
        }
        cursor.close();
        db.close();
        return heartList;
    }

    /**
     * Stores a note as a new row; as with heart readings, replace without an _id always inserts.
     */
    public static void saveNote(String value) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        {
            values.put("value", value);
            db.replace("smartly_note_list", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Returns all blood pressure records in the order SQLite yields them, reading the eight
     * columns by position; an empty table gives an empty list.
     */
    public static List<BloodPressureRecord> getBloodPressureRecords() {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        List<BloodPressureRecord> recordList = new ArrayList<BloodPressureRecord>();
        String table = "record_list";
        String[] columns = {"_id", "systolic", "diastolic", "pulse", "bloodType", "note", "year", "time"};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            int index = 0;
            int id = cursor.getInt(index++);
            int systolic = cursor.getInt(index++);
            int diastolic = cursor.getInt(index++);
            int pulse = cursor.getInt(index++);
            int bloodType = cursor.getInt(index++);
            String note = cursor.getString(index++);
            String year = cursor.getString(index++);
            String time = cursor.getString(index);
            recordList.add(new BloodPressureRecord(id, systolic, diastolic, pulse, bloodType, note, year, time));
        }
        cursor.close();
        db.close();
        return recordList;
    }

    /**
     * Deletes the note with the given _id; an unmatched id is a no-op.
     */
    public static void deleteNote(String nid) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        db.beginTransaction();
        {
            db.delete("smartly_note_list", "_id=?", new String[]{nid});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * Inserts a new blood pressure record; the record's own id is not written, so SQLite assigns
     * one.
     */
    public static void saveBloodPressureRecord(BloodPressureRecord record) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        {
            values.put("systolic", record.getSystolic());
            values.put("diastolic", record.getDiastolic());
            values.put("pulse", record.getPulse());
            values.put("bloodType", record.getBloodType());
            values.put("note", record.getNote());
            values.put("year", record.getYear());
            values.put("time", record.getTime());
            db.replace("record_list", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Deletes the heart reading with the given _id.
     */
    public static void deleteHeartReading(String hid) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context)
                .getWritableDatabase();
        db.beginTransaction();
        {
            db.delete("heart_list", "_id=?", new String[]{hid});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Overwrites heart, bloodType, year and time of the row whose _id equals hid, leaving the id
     * unchanged; the item's own id is not used, and an unknown hid updates zero rows.
     */
    public static void updateHeartReading(String hid, HeartReading item) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        {
            values.put("heart", item.getHeart());
            values.put("bloodType", item.getBloodType());
            values.put("year", item.getYear());
            values.put("time", item.getTime());
            db.update("heart_list", values, "_id=?", new String[]{hid});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Same pattern for blood pressure records: all seven data columns of the row with _id rid are
     * replaced by the item's values.
     */
    public static void updateBloodPressureRecord(String rid, BloodPressureRecord item) {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();
        {
            values.put("systolic", item.getSystolic());
            values.put("diastolic", item.getDiastolic());
            values.put("pulse", item.getPulse());
            values.put("bloodType", item.getBloodType());
            values.put("note", item.getNote());
            values.put("year", item.getYear());
            values.put("time", item.getTime());
            db.update("record_list", values, "_id=?", new String[]{rid});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Returns every note as an id and text pair, reading columns by position.
     */
    public static List<NoteRecord> getNotes() {
        SQLiteDatabase db = new DatabaseHelper(AppContext.context).getWritableDatabase();
        List<NoteRecord> noteList = new ArrayList<NoteRecord>();
        String table = "smartly_note_list";
        String[] columns = {"_id", "value"};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            int index = 0;
            int id = cursor.getInt(index++);
            String value = cursor.getString(index);
            noteList.add(new NoteRecord(id, value));
        }
        cursor.close();
        db.close();
        return noteList;
    }
}
