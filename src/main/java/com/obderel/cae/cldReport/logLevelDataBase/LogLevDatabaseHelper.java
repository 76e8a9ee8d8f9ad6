/*
 * Creates and versions the SQLite file that stores one row per module and log mask, each with a
 * start date and an invalid date string. Other code reaches the table through the public name
 * constants. SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored version
 * is below DATABASE_VERSION.
 */
package com.obderel.cae.cldReport.logLevelDataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogLevDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "loglev.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "log_lev";
    public static final String COLUMN_MODULE = "module";
    public static final String COLUMN_LOGMASK = "logmask";
    public static final String COLUMN_STARTED_DATE = "startedDate";
    public static final String COLUMN_INVALID_DATE = "invalidDate";

    /**
     * The composite key allows one row per module and mask pair, so a second row for the same pair
     * is rejected by the key.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            COLUMN_MODULE + " TEXT NOT NULL, " +
            COLUMN_LOGMASK + " INTEGER NOT NULL, " +
            COLUMN_STARTED_DATE + " TEXT, " +
            COLUMN_INVALID_DATE + " TEXT, " +
            "PRIMARY KEY (" + COLUMN_MODULE + ", " + COLUMN_LOGMASK + ")" +
            ");";
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public LogLevDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row instead of migrating it, so raising DATABASE_VERSION
        // clears all saved log levels.
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }
}
