/*
 * Keeps scores in the "scores" table of the SQLite database "practice", which the nested helper
 * creates on first open. A caller builds the adapter with a Context, calls open() before
 * insertScore or getHighScores, and calls close() when done. open() returns the adapter so it can
 * be chained. getHighScores returns every row, highest score first, with nickname at index 1 and
 * date at index 2.
 */
package com.syviza.practice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The DBAdapter class keeps the local high scores: column 3 of a row is the score.
 */
public class DBAdapter {
	private static final String DATABASE_NAME = "practice";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_SCORES = "scores";

	private final DatabaseHelper dbHelper;
	/**
	 * Null until open() runs, so insertScore and getHighScores need open() first.
	 */
	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The date is stored as whatever text the caller passes; nothing here formats or
			// parses it.
			db.execSQL("CREATE TABLE " + TABLE_SCORES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "nickname TEXT NOT NULL, date TEXT NOT NULL, score INTEGER NOT NULL)");
		}

		/**
		 * Raising DATABASE_VERSION would call this and keep the old table unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//Only one version of the table exists
		}
	}

	public DBAdapter open() {
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	public long insertScore(String nickname, String date, int score) {
		ContentValues values = new ContentValues();
		values.put("nickname", nickname);
		values.put("date", date);
		values.put("score", score);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert(TABLE_SCORES, null, values);
	}

	/** All scores, highest first */
	public Cursor getHighScores() {
		// No limit is set, so every saved row comes back; rows with equal scores have no set order
		// between them.
		return db.query(TABLE_SCORES, new String[] {"_id", "nickname", "date", "score"},
				null, null, null, null, "score DESC");
	}
}
