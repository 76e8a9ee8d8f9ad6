/*
 * Stores timestamped activity-status records in one SQLite table and turns them back into
 * HARFeedbackInfo objects. Callers can list all records, fetch the newest one, filter by local
 * calendar day, list the days that have records, set feedback on one or many records, and clear
 * the table. Every public method opens the database, does its work and closes it before returning,
 * so no connection is held between calls. Most reads go through parseRecordFromCursor, but
 * getRecordById maps the columns itself. is_correct stays NULL from insertion until one of the
 * feedback updates writes 1 or 0.
 */
package com.obderel.cae.userAware.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;

import com.obderel.cae.log.CaeLog;
import com.obderel.cae.userAware.datacollection.HARFeedbackInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HARRecordDatabase extends SQLiteOpenHelper {

    public static final String TAG = HARRecordDatabase.class.getSimpleName() ;
    private static final String DATABASE_NAME = "HARStatusRecords.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_RECORDS = "har_records";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_HAR_STATUS = "har_status";
    public static final String COLUMN_HAS_FEEDBACK = "has_feedback";
    public static final String COLUMN_IS_CORRECT = "is_correct";

    public static final int STATUS_USER_CHOICE_FALSE = 0;
    public static final int STATUS_USER_CHOICE_TRUE = 1;

    // Database creation SQL statement
    private static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_RECORDS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_TIMESTAMP + " INTEGER NOT NULL, " +
                    COLUMN_HAR_STATUS + " TEXT NOT NULL, " +
                    COLUMN_HAS_FEEDBACK + " INTEGER NOT NULL DEFAULT 0, " +
                    COLUMN_IS_CORRECT + " INTEGER" +
                    ")";

    public HARRecordDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Any version change throws away every stored record, because the table is dropped and rebuilt
     * from CREATE_TABLE instead of migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORDS);
        // Create tables again
        onCreate(db);
    }

    /**
     * The state code goes into the TEXT column har_status and is read back with Integer.parseInt,
     * so it must be a plain integer. has_feedback is 1 only when the user choice is exactly 1; any
     * other value, such as 0 or -1, stores 0. is_correct is written as NULL whatever the choice
     * is.
     */
    public void insertRecord(HARFeedbackInfo record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TIMESTAMP, record.getTimeStamp() );
        values.put(COLUMN_HAR_STATUS, record.getStateCode() );
        values.put(COLUMN_HAS_FEEDBACK, (record.getUserChoice() == 1) ? 1 : 0);
        values.putNull(COLUMN_IS_CORRECT);
        db.insert(TABLE_RECORDS, null, values);
        db.close();
    }

    /**
     * Returns every row with the newest timestamp first. An empty table gives an empty list, not
     * null.
     */
    public List<HARFeedbackInfo> getAllRecords() {
        List<HARFeedbackInfo> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_RECORDS, null, null, null, null, null,
                COLUMN_TIMESTAMP + " DESC");
        // moveToFirst returns false on an empty cursor, which keeps the do-while from parsing a
        // row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                HARFeedbackInfo record = parseRecordFromCursor(cursor);
                records.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return records;
    }

    /**
     * The limit of 1 keeps only the row with the highest timestamp, and the method returns null
     * when the table is empty. If several rows share that timestamp, SQLite decides which one
     * comes back.
     */
    public HARFeedbackInfo getLatestRecord() {
        SQLiteDatabase db = this.getReadableDatabase();
        HARFeedbackInfo record = null;
        Cursor cursor = db.query(TABLE_RECORDS, null, null, null, null, null,
                COLUMN_TIMESTAMP + " DESC", "1");
        if (cursor.moveToFirst()) {
            record = parseRecordFromCursor( cursor );
        }
        cursor.close();
        db.close();
        return record;
    }

    /**
     * Days are matched in Java, not in SQL. Every row is read, its millisecond timestamp is
     * formatted as yyyy-MM-dd in the device's default time zone, and the result is compared as a
     * string with targetDate. targetDate must use exactly that zero-padded pattern, or no row
     * matches. Matching rows keep the newest-first order.
     */
    public List<HARFeedbackInfo> getRecordsByDate(String targetDate) {

        List<HARFeedbackInfo> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Date_Format = "yyyy-MM-dd";
        // Query all records regardless of user choice status
        Cursor cursor = db.query(TABLE_RECORDS, null,
                null, null, null, null,
                COLUMN_TIMESTAMP + " DESC");

        if (cursor.moveToFirst()) {
            do {
                // Retrieve timestamp from the cursor
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP));
                // Format timestamp to a readable date
                String date = (String) DateFormat.format(Date_Format, new Date(timestamp));

                if (date.equals(targetDate)) {
                    HARFeedbackInfo record = parseRecordFromCursor(cursor);
                    records.add(record);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return records;
    }

    /**
     * Collects each local day that has at least one record. DISTINCT in the query only removes
     * repeated timestamps. Different rows from the same day still arrive separately, and the set
     * merges them.
     */
    public List<String> getAllRecordDates() {
        Set<String> dateSet = new HashSet<>();
        String Date_Format = "yyyy-MM-dd";
        SQLiteDatabase db = this.getReadableDatabase();
        // Query to select all timestamps, ordered by timestamp in descending order
        Cursor cursor = db.query(true, TABLE_RECORDS,
                new String[]{COLUMN_TIMESTAMP}, null, null, null, null,
                COLUMN_TIMESTAMP + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                // Retrieve timestamp from the cursor
                long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP));
                // Format timestamp to a readable date
                String date = (String) DateFormat.format(Date_Format, new Date(timestamp));
                // Add formatted date to the set (automatically removes duplicates)
                dateSet.add(date);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        List<String> dateList = new ArrayList<>(dateSet);
        // "all" is always at index 0, so the list is never empty. The dates after it follow the
        // HashSet's iteration order, not the query's timestamp order. For example, two records on
        // one day and one on another give three entries: "all" plus two dates.
        dateList.add(0, "all");

        return dateList;
    }

    /**
     * Sets has_feedback to 1 and stores the choice as 1 for true or 0 for false. Returns the
     * number of rows changed: 1 when recordId exists, 0 when it does not.
     */
    public int updateRecordFeedback(long recordId, boolean userChoice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_HAS_FEEDBACK, 1);
        values.put(COLUMN_IS_CORRECT, (userChoice == true) ? 1 : 0);

        int rowsAffected = db.update(TABLE_RECORDS, values,
                COLUMN_ID + " = ?", new String[]{String.valueOf(recordId)});
        db.close();
        return rowsAffected;
    }

    /**
     * All updates run in one transaction. Either every update is committed, or, if any update
     * throws, endTransaction rolls them all back. An id that matches no row adds 0, so ids 4, 5
     * and a missing 9 return 2. A duplicate id is counted each time it is updated.
     */
    public int batchUpdateFeedback(List<Long> recordIds, boolean userChoice) {
        // An empty list returns 0 without opening the database.
        if (recordIds.isEmpty())
            return 0;

        SQLiteDatabase db = this.getWritableDatabase();
        int totalAffected = 0;

        db.beginTransaction();
        try {
            // Prepare ContentValues once for all updates
            ContentValues values = new ContentValues();
            values.put(COLUMN_HAS_FEEDBACK, 1);
            values.put(COLUMN_IS_CORRECT, (userChoice == true) ? 1 : 0);

            // Update each record individually using the existing values
            for (long recordId : recordIds) {
                int affected = db.update(TABLE_RECORDS, values,
                        COLUMN_ID + " = ?", new String[]{String.valueOf(recordId)});
                totalAffected += affected;
            }
            // Must come before endTransaction in the finally block; without it, endTransaction
            // rolls back every update in the loop.
            db.setTransactionSuccessful();
            CaeLog.d(TAG, "batchUpdateFeedback: totalAffected: " + totalAffected);
        } finally {
            db.endTransaction();
            db.close();
        }
        return totalAffected;
    }

    public void deleteAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECORDS, null, null);
        db.close();
    }

    /**
     * Maps the current cursor row onto a new HARFeedbackInfo. has_feedback is true only for a
     * stored 1. A NULL is_correct, which is what insertRecord writes, becomes user choice -1,
     * while a stored 0 or 1 passes through unchanged. A har_status that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    private HARFeedbackInfo parseRecordFromCursor(Cursor cursor) {
        HARFeedbackInfo record = new HARFeedbackInfo();

        // Extract data from the cursor and set it to the record object
        record.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        record.setTimeStamp( cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)));
        record.setStateCode( Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_HAR_STATUS))) );
        record.setHasFeedback( (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HAS_FEEDBACK)) == 1) );

        if(!cursor.isNull(cursor.getColumnIndexOrThrow(COLUMN_IS_CORRECT))){
            record.setUserChoice( cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_CORRECT))  );
        } else {
            record.setUserChoice( -1 );
        }

        return record;
    }

    /**
     * Looks up one row by primary key and returns null when none matches. Unlike
     * parseRecordFromCursor, it reads har_status with getInt and reads is_correct with getInt
     * without a NULL check, so it never sets user choice to -1.
     */
    public HARFeedbackInfo getRecordById(long recordId) {
        SQLiteDatabase db = this.getReadableDatabase();
        HARFeedbackInfo record = null;
        Cursor cursor = db.query(TABLE_RECORDS, null, COLUMN_ID + " = ?",
                new String[]{String.valueOf(recordId)}, null, null, null);
        if (cursor.moveToFirst()) {
            record = new HARFeedbackInfo();
            record.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
            record.setTimeStamp( cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP)));
            record.setStateCode( cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HAR_STATUS)) );
            record.setUserChoice( (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_CORRECT))) );
            record.setHasFeedback( (cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_HAS_FEEDBACK)) == 1));
        }
        cursor.close();
        db.close();
        return record;
    }
}
