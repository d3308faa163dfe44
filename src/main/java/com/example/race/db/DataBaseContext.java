/*
 * Singleton SQLite helper for one draw table built from COLUMNS. addDraw writes a row by pairing
 * its twelve arguments with COLUMNS by position, and getAllDrawData reads every row back as a map
 * keyed by column name, so the argument order and the COLUMNS order must match.
 */
package com.example.race.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.race.model.TableDraw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据库：保存抽中的奖品
 */
public class DataBaseContext extends SQLiteOpenHelper {

	private static final String DB_NAME = "race.db";

	private static final String TABLE_DRAW = "draw";

	/**
	 * onCreate, addDraw and the row maps all follow this order; a column added here reaches only
	 * new installs, because onCreate runs only when the database file is first created and
	 * onUpgrade does nothing.
	 */
	private static final String[] COLUMNS = { TableDraw.CODE, TableDraw.CODENAME, TableDraw.MONEY,
			TableDraw.DATE, TableDraw.LOGOIMG, TableDraw.DESCRIBE, TableDraw.DRAWDATE, TableDraw.LEVEL,
			TableDraw.TYPEPRO, TableDraw.NOTEURL, TableDraw.RANDOMCODE, TableDraw.PHONENUMBER };

	private static DataBaseContext instance;

	private DataBaseContext(Context context) {
		super(context, DB_NAME, null, 1);
	}

	public static synchronized DataBaseContext getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the static instance doesn't hold on to the screen
			// passed in.
			instance = new DataBaseContext(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except _ID is TEXT, so money and dates are stored and read back as strings.
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_DRAW + " (" + TableDraw._ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String column : COLUMNS) {
			sql.append(", ").append(column).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存奖品
	 */
	public long addDraw(String code, String codeName, String money, String date, String logoImg,
			String describe, String drawDate, String level, String typePro, String noteUrl,
			String randomCode, String phonenumber) {
		String[] values = { code, codeName, money, date, logoImg, describe, drawDate, level, typePro,
				noteUrl, randomCode, phonenumber };
		ContentValues row = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			row.put(COLUMNS[i], values[i]);
		}
		// insert returns the new row id, or -1 on failure, rather than throwing.
		return getWritableDatabase().insert(TABLE_DRAW, null, row);
	}

	/**
	 * 全部奖品，每行以列名为键
	 */
	public ArrayList<Map<String, Object>> getAllDrawData() {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Null columns select all of them, _ID included, ordered by _ID, that is insertion order;
		// try-with-resources closes the cursor, and an empty table gives an empty list.
		try (Cursor cursor = getReadableDatabase().query(TABLE_DRAW, null, null, null, null, null,
				TableDraw._ID)) {
			while (cursor.moveToNext()) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(row);
			}
		}
		return list;
	}
}
