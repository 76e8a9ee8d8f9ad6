/*
 * Holds one row of the log level table in memory, with mutable fields read and written through
 * getters and setters and a toString for logging. Nothing here checks the values. The module and
 * dates may be null, and the dates are kept as plain strings, so the code that fills them decides
 * their format.
 */
package com.obderel.cae.cldReport.logLevelDataBase;

/**
 * there is a data base to store log level.
 * table name: log_lev
 * table entry: <
 *     module = string
 *     logmask = int
 *     startedDate = <date string>
 *     invalidDate = <date string>
 * >
 */

public class LogLevEntry {
    private String module;
    private int logmask;
    private String startedDate;
    private String invalidDate;

    /**
     * Stores the arguments as given, in the same order as the table's columns.
     */
    public LogLevEntry(String module, int logmask, String startedDate, String invalidDate) {
        this.module = module;
        this.logmask = logmask;
        this.startedDate = startedDate;
        this.invalidDate = invalidDate;
    }

    @Override
    public String toString() {
        return "LogLevEntry{" +
                "module='" + module + '\'' +
                ", logmask=" + logmask +
                ", startedDate='" + startedDate + '\'' +
                ", invalidDate='" + invalidDate + '\'' +
                '}';
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getLogmask() {
        return logmask;
    }

    public void setLogmask(int logmask) {
        this.logmask = logmask;
    }

    public String getStartedDate() {
        return startedDate;
    }

    public void setStartedDate(String startedDate) {
        this.startedDate = startedDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

}
