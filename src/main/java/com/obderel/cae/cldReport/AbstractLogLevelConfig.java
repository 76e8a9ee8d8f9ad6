package com.obderel.cae.cldReport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obderel.cae.cldReport.logLevelDataBase.LogLevDatabaseHelper;
import com.obderel.cae.cldReport.logLevelDataBase.LogLevEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLogLevelConfig {
    private final LogLevDatabaseHelper mDbHelper;

    public AbstractLogLevelConfig(Context context) {
        mDbHelper = new LogLevDatabaseHelper(context);
    }

    public abstract void logLevelIncrement(int mask, int duration, boolean isNeedCounter);

    public abstract void logLevelDecrement(int mask, boolean isNeedCounter);

    protected void insertLogLevDb(String module, int logMask, int duration) {
        long now = CldUtil.getCurrentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(LogLevDatabaseHelper.COLUMN_MODULE, module);
        values.put(LogLevDatabaseHelper.COLUMN_LOGMASK, logMask);
        values.put(LogLevDatabaseHelper.COLUMN_STARTED_DATE, CldUtil.timeMillisToDateString(now));
        values.put(LogLevDatabaseHelper.COLUMN_INVALID_DATE, CldUtil.timeMillisToDateString(now + duration * 1000L));
        mDbHelper.getWritableDatabase().insertWithOnConflict(LogLevDatabaseHelper.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    // a later collection of the same log keeps it on until the later of both ends
    protected void updateLogLevDb(String module, int logMask, int duration) {
        String invalidDate = CldUtil.timeMillisToDateString(CldUtil.getCurrentTimeMillis() + duration * 1000L);
        mDbHelper.getWritableDatabase().execSQL("UPDATE " + LogLevDatabaseHelper.TABLE_NAME + " SET "
                + LogLevDatabaseHelper.COLUMN_INVALID_DATE + " = max(" + LogLevDatabaseHelper.COLUMN_INVALID_DATE
                + ", ?) WHERE " + LogLevDatabaseHelper.COLUMN_MODULE + " = ? AND "
                + LogLevDatabaseHelper.COLUMN_LOGMASK + " = ?", new Object[] {invalidDate, module, logMask});
    }

    protected void deleteLogLevDb(String module, int logMask) {
        mDbHelper.getWritableDatabase().delete(LogLevDatabaseHelper.TABLE_NAME,
                LogLevDatabaseHelper.COLUMN_MODULE + " = ? AND " + LogLevDatabaseHelper.COLUMN_LOGMASK + " = ?",
                new String[] {module, String.valueOf(logMask)});
    }

    List<LogLevEntry> queryLogLevDb(String module) {
        List<LogLevEntry> entries = new ArrayList<>();
        try (Cursor c = mDbHelper.getReadableDatabase().query(LogLevDatabaseHelper.TABLE_NAME, null,
                LogLevDatabaseHelper.COLUMN_MODULE + " = ?", new String[] {module}, null, null, null)) {
            while (c.moveToNext()) {
                entries.add(new LogLevEntry(module,
                        c.getInt(c.getColumnIndexOrThrow(LogLevDatabaseHelper.COLUMN_LOGMASK)),
                        c.getString(c.getColumnIndexOrThrow(LogLevDatabaseHelper.COLUMN_STARTED_DATE)),
                        c.getString(c.getColumnIndexOrThrow(LogLevDatabaseHelper.COLUMN_INVALID_DATE))));
            }
        }
        return entries;
    }

    public static class ModuleAndLogMasks {
        private final int mModuleType;
        private final int mLogMasks;

        public ModuleAndLogMasks(int moduleType, int logMasks) {
            mModuleType = moduleType;
            mLogMasks = logMasks;
        }

        public int getModuleType() {
            return mModuleType;
        }

        public int getLogMasks() {
            return mLogMasks;
        }
    }

    public static class ErrorCodeAndLogConfMap {
        private final int mErrorCode;
        private final String mErrorName;
        private final int mDuration;
        private final ModuleAndLogMasks[] mLogLevelMasks;

        public ErrorCodeAndLogConfMap(int errorCode, String errorName, int duration, ModuleAndLogMasks[] logLevelMasks) {
            mErrorCode = errorCode;
            mErrorName = errorName;
            mDuration = duration;
            mLogLevelMasks = logLevelMasks;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public int getDuration() {
            return mDuration;
        }

        public ModuleAndLogMasks[] getLogLevelMasks() {
            return mLogLevelMasks;
        }
    }
}
