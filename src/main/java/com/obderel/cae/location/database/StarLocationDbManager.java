/*
 * Persists geofences and per-package geofence callback components in a local SQLite database
 * through a process-wide singleton. The public methods are synchronized on that instance and pass
 * work to private insert, delete and query helpers, which open the database through the nested
 * SQLiteOpenHelper. A single cursor-mapping routine turns geofence rows back into StarGeofence
 * objects, and enum fields are stored as ordinals. Each package keeps at most one callback row,
 * which is replaced when a different class is registered. Lookups for existing copies of a
 * geofence match on its id.
 */
package com.obderel.cae.location.database;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.obderel.cae.libs.location.geofence.StarGeofence;
import com.obderel.cae.log.CaeLog;

import java.util.ArrayList;
import java.util.List;

public class StarLocationDbManager {

    private static final String TAG = "StarLocation-db";

    public static final String LOCATION_DB_NAME = "star_location.db";
    /**
     * Raising this number makes StarDbHelper.onUpgrade drop and recreate both tables on the next
     * open, so every stored geofence and callback is lost rather than migrated.
     */
    private static final int LOCATION_DB_VERSION = 3;

    public static final String TABLE_NAME_LOCATION_GEOFENCE = "location_geofence";

    public static final String TABLE_NAME_GEOFENCE_CALLBACK = "geofence_callback";

    /**
     * _ID from BaseColumns is the integer primary key, but the query projection leaves it out, so
     * rows are identified by package name and geofence id instead.
     */
    public static class GeofenceEntry implements BaseColumns {
        public static final String PACKAGE_NAME = "packageName";
        public static final String GEOFENCE_ID = "id";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "Longitude";
        public static final String RADIUS = "radius";
        public static final String ADDRESS = "address";
        public static final String EVENT_TIMESTAMP = "eventTimestamp";
        /**
         * TRANSITION_TYPE, CONFIDENCE, STATE and TYPE hold enum ordinals, so reordering or
         * inserting constants in those StarGeofence enums changes the meaning of rows already
         * stored.
         */
        public static final String TRANSITION_TYPE = "transitionType";
        public static final String CONFIDENCE = "confidence";
        public static final String STATE = "state";
        public static final String TYPE = "type";
    }

    private static final String DB_DELETE_LOCATION_GEOFENCE = "DROP TABLE IF EXISTS " + TABLE_NAME_LOCATION_GEOFENCE;

    /**
     * The table has no uniqueness constraint on package name or id, so several rows can share an
     * id; queryGeofenceById collapses them when it finds them.
     */
    private static final String DB_CREATE_LOCATION_GEOFENCE = "create table " + TABLE_NAME_LOCATION_GEOFENCE + " (" +
            GeofenceEntry._ID + " INTEGER PRIMARY KEY," +
            GeofenceEntry.PACKAGE_NAME + " TEXT," +
            GeofenceEntry.GEOFENCE_ID + " TEXT," +
            GeofenceEntry.LATITUDE + " REAL," +
            GeofenceEntry.LONGITUDE + " REAL," +
            GeofenceEntry.RADIUS + " INTEGER," +
            GeofenceEntry.ADDRESS + " TEXT," +
            GeofenceEntry.EVENT_TIMESTAMP + " INTEGER," +
            GeofenceEntry.TRANSITION_TYPE + " INTEGER," +
            GeofenceEntry.CONFIDENCE + " INTEGER," +
            GeofenceEntry.STATE + " INTEGER," +
            GeofenceEntry.TYPE + " INTEGER);";

    /**
     * Each row names the class registered to receive geofence callbacks for one package.
     */
    public static class GeofenceCallbackEntry implements BaseColumns {
        public static final String PACKAGE_NAME = "packageName";
        public static final String CLASS_NAME = "class";
    }

    private static final String DB_DELETE_GEOFENCE_CALLBACK = "DROP TABLE IF EXISTS " + TABLE_NAME_GEOFENCE_CALLBACK;

    private static final String DB_CREATE_GEOFENCE_CALLBACK = "create table " + TABLE_NAME_GEOFENCE_CALLBACK + " (" +
            GeofenceCallbackEntry._ID + " INTEGER PRIMARY KEY," +
            GeofenceCallbackEntry.PACKAGE_NAME + " TEXT," +
            GeofenceCallbackEntry.CLASS_NAME + " TEXT);";

    /**
     * Created lazily under the class lock in getInstance and never cleared, so one StarDbHelper
     * serves every caller in the process.
     */
    private static StarLocationDbManager sInstance;
    private final StarDbHelper mDbHelper;

    /**
     * The first caller's context creates the instance; later calls ignore their argument and
     * return the same object.
     */
    public static synchronized StarLocationDbManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StarLocationDbManager(context);
        }
        return sInstance;
    }

    private StarLocationDbManager(Context context) {
        // Keeping the application context rather than the one passed in stops the singleton from
        // holding on to a shorter-lived context such as an Activity.
        mDbHelper = new StarDbHelper(context.getApplicationContext());
    }

    /**
     * Keeps one callback per package. A null argument is ignored, and an identical class name,
     * compared case-insensitively, leaves the row untouched. A different class replaces the row:
     * with com.a/.X stored, registering com.a/.Y deletes the com.a row and inserts com.a/.Y, while
     * registering com.a/.x returns without writing.
     */
    public synchronized void registerGeofenceCallback(ComponentName callback) {
        if (callback == null) return;

        try (Cursor cursor = queryGeofenceCallback(callback.getPackageName())) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(GeofenceCallbackEntry.CLASS_NAME);
                assert (index != -1);
                String className = cursor.getString(index);
                CaeLog.d(TAG, "registerGeofenceCallback, get Same Class: " + className);
                // Only a different class reaches the delete; a match returns early so no second
                // row is inserted for the package.
                if (!callback.getClassName().equalsIgnoreCase(className)) {
                    deleteGeofenceCallback(callback.getPackageName());
                } else {
                    return;
                }
            }
            // Reached when the package has no row or its old row was just deleted.
            ContentValues values = new ContentValues();
            values.put(GeofenceCallbackEntry.PACKAGE_NAME, callback.getPackageName());
            values.put(GeofenceCallbackEntry.CLASS_NAME, callback.getClassName());

            insert(TABLE_NAME_GEOFENCE_CALLBACK, values);
        }
    }
    private void deleteGeofenceCallback(String pkgName) {
        String where = GeofenceCallbackEntry.PACKAGE_NAME + " = ?";
        String[] args = { pkgName };
        delete(TABLE_NAME_GEOFENCE_CALLBACK, where, args);
    }

    /**
     * Removes every callback row for the package; a package with no row is a no-op.
     */
    public synchronized void unregisterGeofenceCallback(String pkgName) {
        deleteGeofenceCallback(pkgName);
    }

    /**
     * Rebuilds the component from the given package and the stored class name. Only the first
     * matching row is read, and null is returned when the package is null or has no registration.
     */
    public synchronized ComponentName getGeofenceCallback(String pkgName) {
        if (pkgName == null) return null;

        try (Cursor cursor = queryGeofenceCallback(pkgName)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(GeofenceCallbackEntry.CLASS_NAME);
                assert (index != -1);
                String className = cursor.getString(index);
                return new ComponentName(pkgName, className);
            }
        }
        return null;
    }

    /**
     * Returns an open cursor that the caller must close; every caller here does so with
     * try-with-resources.
     */
    private Cursor queryGeofenceCallback(String pkgName) {
        String[] projection = {
                GeofenceCallbackEntry.PACKAGE_NAME,
                GeofenceCallbackEntry.CLASS_NAME
        };
        String where = GeofenceCallbackEntry.PACKAGE_NAME + " = ?";
        String[] args = { pkgName };
        return query(TABLE_NAME_GEOFENCE_CALLBACK, projection, where, args, null, null, null);
    }

    /**
     * When a stored geofence with the same id equals the given one, nothing is written and true is
     * returned. Otherwise a new row is added and any existing row sharing the id stays;
     * updateGeofence deletes first for that case.
     */
    public synchronized boolean insertGeofence(StarGeofence geofence) {
        // This lookup may itself rewrite the table when the id is duplicated, as queryGeofenceById
        // describes.
        StarGeofence existGeofence = queryGeofenceById(geofence.getGeofenceId());
        if (existGeofence != null && existGeofence.equals(geofence)) {
            CaeLog.d(TAG, "Geofence already exists!");
            return true;
        } else {
            return insertGeofence(
                    geofence.getPackageName(),
                    geofence.getGeofenceId(),
                    geofence.getLatitude(),
                    geofence.getLongitude(),
                    geofence.getRadius(),
                    geofence.getAddress(),
                    geofence.getEventTimestamp(),
                    geofence.getTransitionType(),
                    geofence.getConfidence(),
                    geofence.getGeoState(),
                    geofence.getGeoType()
            );
        }
    }
    /**
     * Maps each field to its column and converts the four enums to ordinals, which
     * resolveGeofenceCursor turns back with values()[ordinal].
     */
    private boolean insertGeofence(
            String pkgName,
            String id,
            double latitude,
            double longitude,
            int radius,
            String address,
            long timestamp,
            StarGeofence.GeoTransitionType transitionType,
            StarGeofence.GeoConfidence confidence,
            StarGeofence.GeoState state,
            StarGeofence.GeoType type
    ) {
        ContentValues values = new ContentValues();
        values.put(GeofenceEntry.PACKAGE_NAME, pkgName);
        values.put(GeofenceEntry.GEOFENCE_ID, id);
        values.put(GeofenceEntry.LATITUDE, latitude);
        values.put(GeofenceEntry.LONGITUDE, longitude);
        values.put(GeofenceEntry.RADIUS, radius);
        values.put(GeofenceEntry.ADDRESS, address);
        values.put(GeofenceEntry.EVENT_TIMESTAMP, timestamp);
        values.put(GeofenceEntry.TRANSITION_TYPE, transitionType.ordinal());
        values.put(GeofenceEntry.CONFIDENCE, confidence.ordinal());
        values.put(GeofenceEntry.STATE, state.ordinal());
        values.put(GeofenceEntry.TYPE, type.ordinal());

        return insert(TABLE_NAME_LOCATION_GEOFENCE, values);
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure instead of throwing, so that sentinel becomes
     * the boolean result; any other value is the new row id.
     */
    private boolean insert(String table, ContentValues values) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        long newRowId = db.insert(table, null, values);
        if (newRowId == -1) {
            CaeLog.d(TAG, "insert failed for " + table + " values: " + values);
        }
        CaeLog.d(TAG, "inserted uri at: " + newRowId);
        return newRowId != -1;
    }

    /**
     * Matches on both package and id, so a geofence with the same id under another package is
     * kept.
     */
    public synchronized void deleteGeofence(String pkgName, String id) {
        String where = GeofenceEntry.PACKAGE_NAME + " = ?" + " AND " +
                GeofenceEntry.GEOFENCE_ID + " = ?";
        String[] args = { pkgName, id };
        delete(TABLE_NAME_LOCATION_GEOFENCE, where, args);
    }

    /**
     * The count of deleted rows is discarded, so callers cannot tell whether anything matched.
     */
    private void delete(String table, String where, String[] args) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.delete(table, where, args);
    }

    /**
     * Searches by id across all packages. With several rows it keeps the first one returned and
     * deletes the others by package and id. It then passes the first to insertGeofence so that it
     * is stored again if those deletes also removed it, as they do when an extra row shares its
     * package. Java monitors are reentrant, so calling the synchronized delete and insert from
     * here does not block.
     */
    public synchronized StarGeofence queryGeofenceById(String id) {
        try (Cursor cursor = queryGeofenceCursorById(id)) {
            List<StarGeofence> geofences = resolveGeofenceCursor(cursor);
            if (geofences.isEmpty()) {
                return null;
            } else {
                if (geofences.size() > 1) {
                    CaeLog.e(TAG, "queryGeofenceById, get more than one geofence!");
                    for (int i = 1; i < geofences.size(); i++) {
                        deleteGeofence(geofences.get(i).getPackageName(), geofences.get(i).getGeofenceId());
                    }
                    insertGeofence(geofences.get(0));
                    return geofences.get(0);
                } else {
                    return geofences.get(0);
                }
            }
        }
    }
    /**
     * Filters on id only; the package name is not part of the match.
     */
    private Cursor queryGeofenceCursorById(String id) {
        String where = GeofenceEntry.GEOFENCE_ID + " = ?";
        String[] args = { id };
        return queryGeofenceCursor(where, args);
    }

    /**
     * Returns an empty list when the package has no geofences.
     */
    public synchronized List<StarGeofence> queryGeofencesByPkgName(String pkgName) {
        try (Cursor cursor = queryGeofenceCursorByPkgName(pkgName)) {
            return resolveGeofenceCursor(cursor);
        }
    }
    private Cursor queryGeofenceCursorByPkgName(String pkgName) {
        String where = GeofenceEntry.PACKAGE_NAME + " = ?";
        String[] args = { pkgName };
        return queryGeofenceCursor(where, args);
    }

    public synchronized List<StarGeofence> queryAllGeofences() {
        // A null selection and null arguments make the query return every row in the table.
        try (Cursor cursor = queryGeofenceCursor(null, null)) {
            return resolveGeofenceCursor(cursor);
        }
    }

    /**
     * Builds one StarGeofence per row, in cursor order, and returns an empty list for a null or
     * empty cursor. Columns are looked up by name, so each must be in the projection of
     * queryGeofenceCursor; getColumnIndex returns -1 for a missing one.
     */
    private List<StarGeofence> resolveGeofenceCursor(Cursor cursor) {
        List<StarGeofence> geofenceList = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                StarGeofence geofence = new StarGeofence();

                int index = cursor.getColumnIndex(GeofenceEntry.PACKAGE_NAME);
                assert (index != -1);
                geofence.setPackageName(cursor.getString(index));
                index = cursor.getColumnIndex(GeofenceEntry.GEOFENCE_ID);
                assert (index != -1);
                geofence.setGeofenceId(cursor.getString(index));
                index = cursor.getColumnIndex(GeofenceEntry.LATITUDE);
                assert (index != -1);
                geofence.setLatitude(cursor.getDouble(index));
                index = cursor.getColumnIndex(GeofenceEntry.LONGITUDE);
                assert (index != -1);
                geofence.setLongitude(cursor.getDouble(index));
                index = cursor.getColumnIndex(GeofenceEntry.RADIUS);
                assert (index != -1);
                geofence.setRadius(cursor.getInt(index));
                index = cursor.getColumnIndex(GeofenceEntry.ADDRESS);
                assert (index != -1);
                geofence.setAddress(cursor.getString(index));
                index = cursor.getColumnIndex(GeofenceEntry.EVENT_TIMESTAMP);
                assert (index != -1);
                geofence.setEventTimestamp(cursor.getLong(index));
                index = cursor.getColumnIndex(GeofenceEntry.TRANSITION_TYPE);
                assert (index != -1);
                // A stored value outside the enum's range makes values()[...] throw
                // ArrayIndexOutOfBoundsException, so these columns must hold ordinals written by
                // insertGeofence.
                geofence.setTransitionType(StarGeofence.GeoTransitionType.values()[cursor.getInt(index)]);
                index = cursor.getColumnIndex(GeofenceEntry.CONFIDENCE);
                assert (index != -1);
                geofence.setConfidence(StarGeofence.GeoConfidence.values()[cursor.getInt(index)]);
                index = cursor.getColumnIndex(GeofenceEntry.STATE);
                assert (index != -1);
                geofence.setGeoState(StarGeofence.GeoState.values()[cursor.getInt(index)]);
                index = cursor.getColumnIndex(GeofenceEntry.TYPE);
                assert (index != -1);
                geofence.setGeoType(StarGeofence.GeoType.values()[cursor.getInt(index)]);

                geofenceList.add(geofence);
            } while (cursor.moveToNext());
        }

        return geofenceList;
    }
    /**
     * The projection omits _ID, and its column names must match the ones resolveGeofenceCursor
     * reads.
     */
    private Cursor queryGeofenceCursor(String where, String[] args) {
        String[] projection = {
                GeofenceEntry.PACKAGE_NAME,
                GeofenceEntry.GEOFENCE_ID,
                GeofenceEntry.LATITUDE,
                GeofenceEntry.LONGITUDE,
                GeofenceEntry.RADIUS,
                GeofenceEntry.ADDRESS,
                GeofenceEntry.EVENT_TIMESTAMP,
                GeofenceEntry.TRANSITION_TYPE,
                GeofenceEntry.CONFIDENCE,
                GeofenceEntry.STATE,
                GeofenceEntry.TYPE,
        };
        return query(TABLE_NAME_LOCATION_GEOFENCE, projection, where, args, null, null, null);
    }

    private Cursor query(String table, String[] projection, String where, String[] args,
                         String group, String having, String sort) {
        // getReadableDatabase opens or creates the file on demand and runs onCreate or onUpgrade
        // first when the helper needs them.
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        return db.query(table, projection, where, args, group, having, sort);
    }

    /**
     * Removes every row with this package and id, then goes through the public insert path. The
     * two steps are separate statements, so if the insert fails the geofence stays removed.
     */
    public synchronized void updateGeofence(StarGeofence geofence) {
        deleteGeofence(geofence.getPackageName(), geofence.getGeofenceId());
        insertGeofence(geofence);
    }

    /**
     * Creates both tables on the first open and rebuilds them whenever the stored version differs
     * from LOCATION_DB_VERSION upward.
     */
    private static class StarDbHelper extends SQLiteOpenHelper {
        public StarDbHelper(Context context) {
            super(context, LOCATION_DB_NAME, null, LOCATION_DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(DB_CREATE_LOCATION_GEOFENCE);
            sqLiteDatabase.execSQL(DB_CREATE_GEOFENCE_CALLBACK);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Drops the tables instead of migrating them, so an upgrade empties both before
            // onCreate recreates them.
            sqLiteDatabase.execSQL(DB_DELETE_LOCATION_GEOFENCE);
            sqLiteDatabase.execSQL(DB_DELETE_GEOFENCE_CALLBACK);
            onCreate(sqLiteDatabase);
        }
    }
}
