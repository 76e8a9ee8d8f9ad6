/*
 * Exposes one SQLite table through a content provider. It accepts a table URI that uses the
 * caller's selection and a record URI ending in a numeric row id, which always selects by _ID. The
 * static block registers both forms with a UriMatcher. Query, insert, update and delete each
 * reject any other URI with IllegalArgumentException before opening the database. The helper is
 * built in onCreate, and it creates bwdl_drop.db and its table from DB_CREATE_BWDL_DROP on first
 * access. An insert always notifies content observers, while an update or delete notifies them
 * only when a row changed.
 */
package com.obderel.cae.BWDL.BwdlDrop.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.obderel.cae.log.CaeLog;

public class BwdlDropProvider extends ContentProvider {
    private static final String TAG = "BwdlDropProvider";

    // Declare the authority of the provider
    public static final String AUTHORITY = "com.syteto.BwdlDropProvider";
    /**
     * Root URI for the authority. BWDL_DROP_URI appends the table name to it, which gives the path
     * the matcher accepts for the whole table.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    // The name of database file
    public static final String BWDL_DROP_DB_NAME = "bwdl_drop.db";
    // The table
    public static final String TABLE_NAME_BWDL_DROP = "bwdl_drop";


    /**
     * The base URI that an client would use to access this provider.
     */
    public static final Uri BWDL_DROP_URI = Uri.parse(CONTENT_URI + "/" + TABLE_NAME_BWDL_DROP);

    /**
     * Passed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade on an existing
     * database, and onUpgrade here leaves the schema unchanged.
     */
    private static final int DB_VERSION = 1;
    private BwdlDropDbHelper mDbHelper;

    /**
     * Static and shared by all instances. It is filled once, in the static block below.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Match codes returned by mUriMatcher: 1 for the table path and 2 for the table path followed
     * by an id.
     */
    public static final int ITEM_BWDL_DROP = 1;
    public static final int ITEM_BWDL_DROP_RECORD = 2;

    /**
     * Column names used in DB_CREATE_BWDL_DROP and in the selections built by BwdlDropDatabase.
     * The _ID column comes from BaseColumns, and BwdlDropDbEntry's fields use the same spellings.
     */
    public static class BwdlDropEntry implements BaseColumns {
        public static final String URI = "Uri";
        public static final String FILE_NAME = "File_Name";
        public static final String MIME_TYPE = "Mime_Type";
        public static final String TOTAL_SIZE = "Total_Size";
        public static final String POSITION = "Position";
        public static final String TIMESTAMP = "Timestamp";
        public static final String MAC = "MAC";
        public static final String REMOTE_DEVICE_NAME = "Remote_Device_name";
        public static final String DIRECTION = "Direction";
        public static final String STATUS = "Status";
    }
    /**
     * Plain holder for one row's values. It has no _ID field, so the row id is assigned by the
     * table's INTEGER PRIMARY KEY on insert.
     */
    public static class BwdlDropDbEntry {
        public String Uri;
        public String File_Name;
        public String Mime_Type;
        public long Total_Size;
        public long Position;
        public long Timestamp;
        public String MAC;
        public String Remote_Device_name;
        public int Direction;
        public int Status;
    }

    /**
     * sql builders
    */
    private static final String DB_CREATE_BWDL_DROP = "create table " + TABLE_NAME_BWDL_DROP + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY,"
            + BwdlDropEntry.URI + " TEXT," // string encoded URI
            + BwdlDropEntry.FILE_NAME + " TEXT," // filename
            + BwdlDropEntry.MIME_TYPE + " TEXT," // mime type
            + BwdlDropEntry.TOTAL_SIZE + " INTEGER,"
            + BwdlDropEntry.POSITION + " INTEGER,"
            + BwdlDropEntry.TIMESTAMP + " INTEGER,"
            + BwdlDropEntry.MAC + " TEXT,"
            + BwdlDropEntry.REMOTE_DEVICE_NAME + " TEXT,"
            + BwdlDropEntry.DIRECTION + " INTEGER,"
            + BwdlDropEntry.STATUS + " INTEGER"
            + ");";

    // Define the Uri match code
    static {
        mUriMatcher.addURI(AUTHORITY, TABLE_NAME_BWDL_DROP, ITEM_BWDL_DROP);
        // The # pattern matches one numeric path segment, so bwdl_drop/42 yields
        // ITEM_BWDL_DROP_RECORD and bwdl_drop/abc yields NO_MATCH.
        mUriMatcher.addURI(AUTHORITY, TABLE_NAME_BWDL_DROP + "/#", ITEM_BWDL_DROP_RECORD);
    }

    /**
     * Creates the table the first time the database file is opened. No migration logic exists for
     * later versions.
     */
    private static class BwdlDropDbHelper extends SQLiteOpenHelper {
        public BwdlDropDbHelper(Context context) {
            super(context, BWDL_DROP_DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DB_CREATE_BWDL_DROP);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
    }

    /**
     * Uri matching.
     * Please notice that the format of querying Uri must follow the content://AUTHORITY/table
     */
    private void checkUriValid(Uri uri) {

        // Only the two table paths under AUTHORITY pass. Any other path, or a different authority,
        // throws before the database is touched.
        switch (mUriMatcher.match(uri)) {
            case ITEM_BWDL_DROP:
            case ITEM_BWDL_DROP_RECORD:
                break;
            default:
                throw new IllegalArgumentException("checkUriValid,unknown uri:" + uri);
        }
    }

    /**
     * Both match codes resolve to the one table, and any other URI returns null. Every caller runs
     * checkUriValid first.
     */
    private String getTableName(Uri uri) {

        String tableName = null;
        switch (mUriMatcher.match(uri)) {
            case ITEM_BWDL_DROP:
            case ITEM_BWDL_DROP_RECORD:
                tableName = TABLE_NAME_BWDL_DROP;
                break;
            default:
                break;
        }
        return tableName;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        checkUriValid(uri);
        int match = mUriMatcher.match(uri);
        Cursor result = null;

        // The first call creates the database file and runs onCreate if the file does not yet
        // exist.
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        if (match == ITEM_BWDL_DROP) {
            result = db.query(getTableName(uri), projection, selection,
                    selectionArgs, null, null, sortOrder);
        } else if (match == ITEM_BWDL_DROP_RECORD) {
            String[] tempSelectionArgs = new String[1];
            long id = ContentUris.parseId(uri);

            tempSelectionArgs[0] = "" + id;
            result = db.query(getTableName(uri), projection,
                    BaseColumns._ID + "=?", tempSelectionArgs, null, null, sortOrder);
        }

        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        checkUriValid(uri);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // A null nullColumnHack means that an empty values set makes SQLite reject the row, and
        // insert then returns -1.
        long RowID = db.insert(getTableName(uri), null, values);

        if (RowID == -1) {
            CaeLog.d(TAG, "insert failed for " + uri + " values: " + values);
        }

        CaeLog.d(TAG, "inserted uri at: " + RowID);

        // The returned URI is the table URI with the new row id appended. A failed insert yields
        // an id of -1, and observers are still notified on that URI.
        Uri resUri = ContentUris.withAppendedId(uri, RowID);
        if (getContext() != null)
                getContext().getContentResolver().notifyChange(resUri, null);

        return resUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        checkUriValid(uri);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // A record URI deletes by its id alone and ignores the given selection. A table URI uses
        // the caller's selection, and a null selection deletes every row.
        int delRows = mUriMatcher.match(uri) == ITEM_BWDL_DROP_RECORD
                ? db.delete(getTableName(uri), BaseColumns._ID + "=?",
                        new String[] {"" + ContentUris.parseId(uri)})
                : db.delete(getTableName(uri), selection, selectionArgs);
        CaeLog.d(TAG, "delete uri at: " + delRows);

        // Observers are notified only when at least one row was removed, on the URI as passed
        // rather than once per row.
        if (delRows > 0) {
            if (getContext() != null)
                getContext().getContentResolver().notifyChange(uri, null);
        }

        return delRows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,String[] selectionArgs) {

        checkUriValid(uri);

        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // Routing matches delete: record URIs update by id, and table URIs update by the caller's
        // selection and arguments.
        int updateRows = mUriMatcher.match(uri) == ITEM_BWDL_DROP_RECORD
                ? db.update(getTableName(uri), values, BaseColumns._ID + "=?",
                        new String[] {"" + ContentUris.parseId(uri)})
                : db.update(getTableName(uri), values, selection, selectionArgs);

        CaeLog.d(TAG, "Number of uri has updated:" + updateRows);

        if (updateRows > 0) {
            if (getContext() != null)
                getContext().getContentResolver().notifyChange(uri, null);
        }
        return updateRows;
    }

    /**
     * Returns a dir type for the whole table and an item type for one id. It does its own matching
     * instead of calling checkUriValid.
     */
    @Override
    public String getType(Uri uri) {

        switch (mUriMatcher.match(uri)) {
            case ITEM_BWDL_DROP:
                return "vnd.android.cursor.dir/bwdl_drop_multi";
            case ITEM_BWDL_DROP_RECORD:
                return "vnd.android.cursor.item/bwdl_drop_single";
            default:
                throw new IllegalArgumentException("getType unknown uri:" + uri);
        }
    }

    /**
     * Only builds the helper, so provider start stays cheap. The database is opened on the first
     * get...Database call in query, insert, update or delete.
     */
    @Override
    public boolean onCreate() {
        mDbHelper = new BwdlDropDbHelper(getContext());
        CaeLog.d(TAG, "onCreate");
        return true;
    }
}
