/*
 * Holds the string constants that name the account database, its login-record table and that
 * table's columns, so schema code and queries share one spelling.
 */
package com.bytedance.sdk.account.save.database;

/**
 * 数据库名、表名及字段名常量
 *
 */
public class DBData {
    public static final String FIELD_SCREEN_NAME = "screen_name";
    public static final String FIELD_AVATAR_URL = "avatar_url";
    public static final String FIELD_PLATFORM_SCREEN_NAME = "platform_screen_name";
    public static final String FIELD_PLATFORM_AVATAR_URL = "platform_avatar_url";
    public static final String FIELD_SEC_UID = "sec_uid";
    public static final String FIELD_INFO = "info";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_EXT = "ext";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_UID = "uid";

    /**
     * Package-private, like the version below, so only classes in this package can reach them.
     */
    static final String DB_NAME = "account_db";
    public static final String TABLE_NAME = "login_info";
    static final int DB_VERSION = 2;

    /**
     * Log tag; its text names a helper rather than this class.
     */
    public static final String TAG = "DBHelper";

}
