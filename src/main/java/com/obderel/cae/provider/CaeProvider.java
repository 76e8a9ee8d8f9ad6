/*
 * Exposes a local SQLite database of Bluetooth records through a content provider with two tables,
 * one for compatibility issues and one for per-device profile counts. A static UriMatcher maps
 * each table path, and each table path with a numeric id, to one of four codes. Every public
 * operation first checks that code and then picks the table from it. Record URIs narrow reads and
 * writes to one _id, while table URIs pass the caller's selection through. The helper opens the
 * database lazily, creating both tables on first use, and deletes or updates that change rows
 * notify observers of the URI.
 */
package com.obderel.cae.provider;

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

public class CaeProvider extends ContentProvider {

    private static final String TAG = "CaeProvider";
    /**
     * Built from the same authority string as AUTHORITY, so this URI and the matcher entries both
     * resolve to this provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + "com.syteto.CaeProvider");
    public static final String AUTHORITY = "com.syteto.CaeProvider";
    public static final String TABLE_NAME_BLUETOOTH_COMPATIBILITY = "bluetooth_compatibility";
    public static final String TABLE_NAME_BLUETOOTH_PROFILE_INFO = "bluetooth_profile_info";
    /**
     * Codes returned by mUriMatcher: 1 and 3 address a whole table, 2 and 4 address one row by
     * _id.
     */
    public static final int ITEM_BLUETOOTH_COMPATIBILITY = 1;
    public static final int ITEM_BLUETOOTH_COMPATIBILITY_RECORD = 2;
    public static final int ITEM_BLUETOOTH_PROFILE_INFO = 3;
    public static final int ITEM_BLUETOOTH_PROFILE_INFO_RECORD = 4;
    public static final String BLUETOOTH_DB_NAME = "cae_bluetooth.db";
    private static final int BLUETOOTH_DB_VERSION = 1;
    /**
     * Column names come from CompatibilityEntry, so code using those constants lines up with the
     * schema; _ID is the integer primary key that record URIs select on.
     */
    private static final String DB_CREATE_BLUETOOTH_COMPATIBILITY =
            "create table " + TABLE_NAME_BLUETOOTH_COMPATIBILITY +
                    " (" +
                    BaseColumns._ID + " INTEGER PRIMARY KEY," +
                    CompatibilityEntry.MODULE + " INTEGER," +
                    CompatibilityEntry.PROFILE_TYPE + " INTEGER," +
                    CompatibilityEntry.CATEGORY + " INTEGER," +
                    CompatibilityEntry.MAC + " TEXT," +
                    CompatibilityEntry.COD + " INTEGER," +
                    CompatibilityEntry.REMOTE_DEVICE_NAME + " TEXT," +
                    CompatibilityEntry.DETAIL_MSG + " TEXT," +
                    CompatibilityEntry.ERR_CODE + " TEXT," +
                    CompatibilityEntry.ERR_COUNT + " INTEGER," +
                    CompatibilityEntry.LAST_HAPPENED_TIME + " TEXT," +
                    CompatibilityEntry.ISSUE_ID + " INTEGER," +
                    CompatibilityEntry.FIXED + " INTEGER," +
                    CompatibilityEntry.SOLUTION + " TEXT," +
                    CompatibilityEntry.UPLOADED + " INTEGER," +
                    CompatibilityEntry.UPLOADED_TIME + " TEXT);";
    private static final String DB_CREATE_BLUETOOTH_PROFILE_INFO =
            "create table " + TABLE_NAME_BLUETOOTH_PROFILE_INFO +
                    " (" +
                    BaseColumns._ID + " INTEGER PRIMARY KEY," +
                    ProfileInfoEntry.MODULE + " INTEGER," +
                    ProfileInfoEntry.PROFILE_TYPE + " INTEGER," +
                    ProfileInfoEntry.PROFILE_COUNT + " INTEGER," +
                    ProfileInfoEntry.MAC + " TEXT);";
    /**
     * Filled in the static block, shared by all instances and consulted by every operation to
     * classify a URI.
     */
    private static final UriMatcher mUriMatcher;
    /**
     * Set in onCreate, so no query, insert, update or delete may run before the framework has
     * called it.
     */
    private CaeDbHelper mDbHelper;

    public CaeProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws IllegalArgumentException for unmatched URIs, which also keeps getTableName from
        // returning null below.
        checkUriValid(uri);

        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        int affectedRows = 0;
        String table = getTableName(uri);

        // For a record URI the id clause is ANDed with the caller's selection, so only that row
        // can be removed; selectionArgs still bind to placeholders in the caller's part.
        affectedRows = database.delete(table, getRecordSelection(uri, selection), selectionArgs);
        CaeLog.d(TAG, "delete uri at: " + affectedRows);

        // Observers are told only when at least one row was removed, and getContext is
        // null-checked because it may return null.
        if (affectedRows > 0) {
            Context context = getContext();
            if (context != null) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }

        return affectedRows;
    }

    @Override
    public String getType(Uri uri) {
        // Dir types describe whole-table URIs and item types describe single-row URIs; unknown
        // URIs throw instead of returning null.
        switch (mUriMatcher.match(uri)) {
            case ITEM_BLUETOOTH_COMPATIBILITY:
                return "vnd.android.cursor.dir/bluetooth_compatibility_multi";
            case ITEM_BLUETOOTH_COMPATIBILITY_RECORD:
                return "vnd.android.cursor.item/bluetooth_compatibility_single";
            case ITEM_BLUETOOTH_PROFILE_INFO:
                return "vnd.android.cursor.dir/bluetooth_profile_type_multi";
            case ITEM_BLUETOOTH_PROFILE_INFO_RECORD:
                return "vnd.android.cursor.item/bluetooth_profile_type_single";
            default:
                throw new IllegalArgumentException("getType unknown uri:" + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        checkUriValid(uri);

        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        String tableName = getTableName(uri);

        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
        // appended to the URI to form the result; a record URI is accepted too, but only its table
        // is used and its id is ignored.
        long affectedRows = database.insert(tableName, null, contentValues);
        Uri ret;

        if (affectedRows == -1) {
            CaeLog.d(TAG, "insert failed for " + uri + " values: " + contentValues);
        }
        CaeLog.d(TAG, "inserted uri at: " + affectedRows);

        ret = ContentUris.withAppendedId(uri, affectedRows);
        // Observers are notified on the row URI built above rather than on the table URI.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(ret, null);
        }
        return ret;
    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the file; the database and its tables are created
        // on the first getReadableDatabase or getWritableDatabase call.
        mDbHelper = new CaeDbHelper(getContext());
        CaeLog.d(TAG, "onCreate");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUriValid(uri);

        SQLiteDatabase database = mDbHelper.getReadableDatabase();
        Cursor cursor = null;
        String table;
        // Table URIs honour the caller's selection and arguments; record URIs replace them with
        // _id=? bound to the parsed id, so for example .../bluetooth_profile_info/7 queries that
        // table where _id=7 and ignores any caller selection.
        switch (mUriMatcher.match(uri)) {
            case ITEM_BLUETOOTH_COMPATIBILITY:
                table = getTableName(uri);

                cursor = database.query(table,
                        projection,
                        selection,
                        selectionArgs,
                        null, null,
                        sortOrder);
                break;
            case ITEM_BLUETOOTH_COMPATIBILITY_RECORD:
                String id = "" + ContentUris.parseId(uri);
                table = getTableName(uri);
                cursor = database.query(table,
                        projection,
                        BaseColumns._ID + "=?",
                        new String[]{id},
                        null, null,
                        sortOrder);
                break;
            case ITEM_BLUETOOTH_PROFILE_INFO:
                table = getTableName(uri);

                cursor = database.query(table,
                        projection,
                        selection,
                        selectionArgs,
                        null, null,
                        sortOrder);
                break;
            case ITEM_BLUETOOTH_PROFILE_INFO_RECORD:
                id = "" + ContentUris.parseId(uri);
                table = getTableName(uri);
                cursor = database.query(table,
                        projection,
                        BaseColumns._ID + "=?",
                        new String[]{id},
                        null, null,
                        sortOrder);
                break;
            // Unreachable after checkUriValid, which throws for any code other than the four
            // above.
            default:
                break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUriValid(uri);

        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        int affectedRows = 0;
        String table = getTableName(uri);

        // Same row narrowing as delete: a record URI such as .../bluetooth_compatibility/5 with
        // selection "Fixed=0" updates with the where clause "_id=5 AND (Fixed=0)".
        affectedRows = database.update(table, values, getRecordSelection(uri, selection), selectionArgs);
        CaeLog.d(TAG, "update uri at: " + affectedRows);

        if (affectedRows > 0) {
            Context context = getContext();
            if (context != null) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }

        return affectedRows;
    }

    private void checkUriValid(Uri uri) {
        switch (mUriMatcher.match(uri)) {
            case ITEM_BLUETOOTH_COMPATIBILITY:
            case ITEM_BLUETOOTH_COMPATIBILITY_RECORD:
            case ITEM_BLUETOOTH_PROFILE_INFO:
            case ITEM_BLUETOOTH_PROFILE_INFO_RECORD:
                break;
            case UriMatcher.NO_MATCH:
            default:
                throw new IllegalArgumentException("checkUriValid,unknown uri:" + uri);
        }
    }

    /**
     * Returns null for an unmatched URI; callers rely on checkUriValid having run first.
     */
    private String getTableName(Uri uri) {
        String tableName = null;
        switch (mUriMatcher.match(uri)) {
            case ITEM_BLUETOOTH_COMPATIBILITY:
            case ITEM_BLUETOOTH_COMPATIBILITY_RECORD:
                tableName = TABLE_NAME_BLUETOOTH_COMPATIBILITY;
                break;
            case ITEM_BLUETOOTH_PROFILE_INFO:
            case ITEM_BLUETOOTH_PROFILE_INFO_RECORD:
                tableName = TABLE_NAME_BLUETOOTH_PROFILE_INFO;
                break;
            default:
                break;
        }
        return tableName;
    }

    private String getRecordSelection(Uri uri, String selection) {
        switch (mUriMatcher.match(uri)) {
            case ITEM_BLUETOOTH_COMPATIBILITY_RECORD:
            case ITEM_BLUETOOTH_PROFILE_INFO_RECORD:
                // The id comes from ContentUris.parseId on a URI matched by the "/#" pattern, so
                // it is a number and is concatenated directly; the caller's selection is
                // parenthesised so an OR inside it cannot widen the match beyond that row.
                String idClause = BaseColumns._ID + "=" + ContentUris.parseId(uri);
                if (selection == null || selection.isEmpty()) {
                    return idClause;
                }
                return idClause + " AND (" + selection + ")";
            default:
                // Table URIs pass the selection through unchanged, including null, which makes
                // delete or update apply to every row.
                return selection;
        }
    }

    static {
        // "#" matches one numeric path segment, so bluetooth_compatibility/12 maps to the record
        // code, while bluetooth_compatibility/abc matches nothing and is rejected.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(AUTHORITY, TABLE_NAME_BLUETOOTH_COMPATIBILITY, ITEM_BLUETOOTH_COMPATIBILITY);
        mUriMatcher.addURI(AUTHORITY, TABLE_NAME_BLUETOOTH_COMPATIBILITY + "/#", ITEM_BLUETOOTH_COMPATIBILITY_RECORD);
        mUriMatcher.addURI(AUTHORITY, TABLE_NAME_BLUETOOTH_PROFILE_INFO, ITEM_BLUETOOTH_PROFILE_INFO);
        mUriMatcher.addURI(AUTHORITY, TABLE_NAME_BLUETOOTH_PROFILE_INFO + "/#", ITEM_BLUETOOTH_PROFILE_INFO_RECORD);
    }

    /**
     * Column names for the compatibility table, used to build its CREATE statement; _ID is
     * inherited from BaseColumns.
     */
    public static class CompatibilityEntry implements BaseColumns {
        public static final String MODULE = "Module";
        public static final String PROFILE_TYPE = "Profile_type";
        public static final String CATEGORY = "Category";
        public static final String MAC = "MAC";
        public static final String COD = "COD";
        public static final String REMOTE_DEVICE_NAME = "Remote_Device_name";
        public static final String DETAIL_MSG = "Detail_msg";
        public static final String ERR_CODE = "Err_code";
        public static final String ERR_COUNT = "Err_count";
        public static final String LAST_HAPPENED_TIME = "Last_happened_time";
        public static final String ISSUE_ID = "Issue_id";
        public static final String FIXED = "Fixed";
        public static final String SOLUTION = "Solution";
        public static final String UPLOADED = "Uploaded";
        public static final String UPLOADED_TIME = "Uploaded_time";
    }

    /**
     * Column names for the profile table; MODULE, PROFILE_TYPE and MAC share their strings with
     * CompatibilityEntry.
     */
    public static class ProfileInfoEntry implements BaseColumns {
        public static final String MODULE = "Module";
        public static final String PROFILE_TYPE = "Profile_type";
        public static final String PROFILE_COUNT = "Profile_count";
        public static final String MAC = "MAC";
    }

    private static class CaeDbHelper extends SQLiteOpenHelper {
        public CaeDbHelper(Context context) {
            // A null cursor factory selects the default cursors; onUpgrade is only called once
            // BLUETOOTH_DB_VERSION is raised above the stored version.
            super(context, BLUETOOTH_DB_NAME, null, BLUETOOTH_DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            // Runs once, when the database file is first created, so both tables come into being
            // together.
            sQLiteDatabase.execSQL(DB_CREATE_BLUETOOTH_COMPATIBILITY);
            sQLiteDatabase.execSQL(DB_CREATE_BLUETOOTH_PROFILE_INFO);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
            // No schema upgrades are handled
        }
    }
}
