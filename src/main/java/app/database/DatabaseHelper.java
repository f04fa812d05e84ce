/*
 * Builds the SQLite database that holds notes, blood pressure records and heart readings.
 * Android's helper runs onCreate once, when the database file does not yet exist, to create the
 * three tables.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "smartly.db";
	/**
	 * Passed to the base helper, which compares it with the stored version to decide whether
	 * onUpgrade is called.
	 */
	public static final int DATABASE_VERSION = 1;

	@Override
	public void onCreate(SQLiteDatabase db) {
		// note
		db.execSQL("create table smartly_note_list(_id integer primary key autoincrement,value text)");
		// record
		db.execSQL("create table record_list(_id integer primary key autoincrement,systolic integer,diastolic integer,pulse integer,bloodType integer,note text,year text,time text)");
		// heart
		db.execSQL("create table heart_list(_id integer primary key autoincrement,heart integer,bloodType integer,year text,time text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

}
