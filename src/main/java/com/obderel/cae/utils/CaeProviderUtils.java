/*
 * Reads and writes rows of a content provider through ContentResolver; the two public URIs name
 * its tables. Writes turn an entry object into ContentValues by reflecting over its declared
 * fields, so field names act as column names and each non-null value is stored as its toString
 * text. Every query, delete and update first calls isDatabaseSelectionExists, which costs one
 * extra query per call. When no row matches, these methods return null or do nothing. Cursors are
 * closed in finally blocks.
 */
package com.obderel.cae.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obderel.cae.log.CaeLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CaeProviderUtils {
    private static final String TAG = "CaeProviderUtils";
    public static final Uri BLUETOOTH_COMPATIBILITY_URI =
            Uri.parse("content://com.syteto.CaeProvider/bluetooth_compatibility");
    public static final Uri BLUETOOTH_PROFILE_INFO_URI =
            Uri.parse("content://com.syteto.CaeProvider/bluetooth_profile_info");
    /**
     * Field names are used as column names by saveToDatabase and updateDatabaseEntry, so renaming
     * a field changes the column written. The int fields cannot be null, so they are always
     * written, as decimal text, even when left at 0.
     */
    public static class BtCompatibilityEntry {
        public String MAC;
        public String Remote_Device_name;
        public int COD;
        public int Profile_type;
        public int Module;
        public int Category;
        public int Issue_id;
        public String Err_code;
        public String Solution;
        public int Err_count;
        public String Detail_msg;
        public String Last_happened_time;
        public String Uploaded_time;
        public int Uploaded;
        public int Fixed;

    }
    /**
     * Follows the same naming rule as BtCompatibilityEntry; all four fields are public instance
     * fields.
     */
    public static class BtProfileInfoEntry {
        public String MAC;
        public int Profile_count;
        public int Module;
        public int Profile_type;
    }

    /**
     * Wraps an entry of any type for the reflective writers; getData returns null until setData is
     * called.
     */
    public static class caeEntryClass<T>{
        private T entry;

        public T getData() {
            return entry;
        }

        public void setData(T entry) {
            this.entry = entry;
        }
    }

    /**
     * A null context or wrapper is logged and the method returns without inserting.
     */
    public static <T> void saveToDatabase (Context context, Uri uri, caeEntryClass<T> t) {
    if (t==null || context==null) {
        CaeLog.e(TAG, "saveToDatabase fail: entry null");
        return;
    }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        CaeLog.d(TAG, "t.getClass:" + t.getData().getClass());
        // Only fields declared on the entry's own class are read; inherited fields are not
        // included.
        Field[] fields = t.getData().getClass().getDeclaredFields();
        for (Field field : fields) {
            // Allows field.get to read fields that are not public. If a read still fails, the
            // stack trace is printed and that column is skipped.
            field.setAccessible(true);
            try {
                Object value = field.get(t.getData());

                if (value != null) {
                    // Every value is stored as a string; for example, COD 5 is put as "5". Null
                    // string fields are left out of the insert entirely.
                    values.put(field.getName(), value.toString());
                    CaeLog.d(TAG, "Type:" + field.getName() + ", value:" + value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The Uri returned by insert is not kept, so callers do not learn the new row's id.
        contentResolver.insert(uri, values);
    }

    public static void removeFromDatabase(Context context, Uri uri,
                                          String selection, String[] selectionArg) {
        // Skips the delete when no row matches, at the cost of a query.
        if (!isDatabaseSelectionExists(context, uri, selection, selectionArg)) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(uri, selection, selectionArg);
    }

    /**
     * Returns true when at least one row matches. Returns false for a null context, a null cursor
     * or an empty result.
     */
    public static boolean isDatabaseSelectionExists(Context context, Uri uri,
                                                    String selection, String[] selectionArgs) {
        if (context == null) {
            return false;
        }
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        boolean exists = false;

        try {
            cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
            // moveToFirst is false on an empty cursor, so exists stays false.
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
            CaeLog.d(TAG, "isDatabaseSelectionExists : " + exists);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Returns only the first matching row, mapped from column name to the text read by getString,
     * so numeric columns come back as strings. Returns null for a null context or when no row
     * matches.
     */
    public static Map<String, String> queryDatabaseEntry(Context context, Uri uri,
                                                         String selection, String[] selectionArgs) {
        if (context == null || !isDatabaseSelectionExists(context, uri, selection, selectionArgs)) {
            return null;
        }
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        Map<String, String> resultMap = new HashMap<String, String>();
        try {
            cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String columnName = cursor.getColumnName(i);
                    String columnValue = cursor.getString(i);
                    resultMap.put(columnName, columnValue);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultMap;
    }

    /**
     * Returns every matching row in cursor order, one map per row. When nothing matches, it
     * returns null rather than an empty list.
     */
    public static List<Map<String, String>> queryDatabaseEntryList(Context context, Uri uri,
                                                                   String selection,
                                                                   String[] selectionArgs) {
        if (context == null || !isDatabaseSelectionExists(context, uri, selection, selectionArgs)) {
            return null;
        }
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        // A copy-on-write list lets callers iterate over it while other code adds or removes
        // entries.
        List<Map<String, String>> resultsList = new CopyOnWriteArrayList<Map<String, String>>();
        try {
            cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Map<String, String> resultMap = new HashMap<String, String>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String columnName = cursor.getColumnName(i);
                        String columnValue = cursor.getString(i);
                        resultMap.put(columnName, columnValue);
                    }
                    resultsList.add(resultMap);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultsList;
    }

    /**
     * Reads the single column named by keyType from the first matching row. Returns null when
     * there is no context or no match.
     */
    public static String queryDatabaseKeyValue(Context context, Uri uri,
                                               String selection, String[] selectionArgs,
                                               String keyType) {
        if (context == null || !isDatabaseSelectionExists(context, uri, selection, selectionArgs)) {
            return null;
        }
        String val = null;
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();

        try {
            cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                val = cursor.getString(cursor.getColumnIndex(keyType));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return val;
    }

    /**
     * Overwrites matching rows with the entry's non-null fields, using the same reflection rules
     * as saveToDatabase. When no row matches, it returns without inserting.
     */
    public static <T> void updateDatabaseEntry (Context context, Uri uri, String selection,
                                                String[] selectionArgs, caeEntryClass<T> t) {
        if (context == null || !isDatabaseSelectionExists(context, uri, selection, selectionArgs)) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        Field[] fields = t.getData().getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                Object value = field.get(t.getData());
                if (value != null) {
                    values.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        contentResolver.update(uri, values, selection, selectionArgs);
    }

    /**
     * Pairs keyType[i] with keyValue[i]. The loop runs over keyType's length, so keyValue needs at
     * least as many entries.
     */
    public static void updateDatabaseKeyType (Context context, Uri uri, String selection,
                                              String[] selectionArgs, String[] keyType,
                                              String[] keyValue) {
        if (context == null || !isDatabaseSelectionExists(context, uri, selection, selectionArgs)) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        for (int i = 0; i < keyType.length; i++) {
            values.put(keyType[i], keyValue[i]);
        }
        contentResolver.update(uri, values, selection, selectionArgs);
    }

}
