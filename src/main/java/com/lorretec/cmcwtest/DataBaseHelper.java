/*
 * Builds the app's SQLite database the first time it is opened by running each non-blank line of
 * the bundled SQL asset as one statement, then answers two read queries: every question row, and
 * the result row for one id. SQLiteOpenHelper creates the database lazily inside
 * getReadableDatabase, so the first query call is what triggers onCreate.
 */
package com.lorretec.cmcwtest;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The questions and the results. The database is made from assets/cmcwtest.sql, one statement a
 * line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "cmcwtest.db";
	private final Context context;

	public DataBaseHelper(Context context) {
		// Version 1 with no cursor factory; onUpgrade is empty, so raising this number would leave
		// the existing tables untouched.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("cmcwtest.sql"), "UTF-8"));
			String line;
			// A statement split over two lines would be sent as two broken pieces, so the asset
			// must keep each statement on a single line.
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0)
					db.execSQL(line);
			}
			reader.close();
		} catch (IOException e) {
			// onCreate cannot throw a checked IOException, so a missing or unreadable asset
			// becomes an unchecked SQLException.
			throw new SQLException("cannot read cmcwtest.sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// columns in QuesSeries' constructor order
	public Cursor getTestData() {
		return getReadableDatabase().rawQuery(
				"SELECT id, question, optionA, optionB, optionC, optionD, ans, cat FROM questions",
				null);
	}

	// heading in column 1, description in column 2
	public Cursor getTestResult(int id) {
		return getReadableDatabase().rawQuery(
				"SELECT id, heading, descr FROM result WHERE id = ?",
				new String[] { String.valueOf(id) });
	}
}
