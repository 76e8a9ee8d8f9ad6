/*
 * Stand-in for the ALog SDK's configuration (com.ss.android.agilelogger.ALogConfig): keeps the
 * settings that CAE gives; only the log folder is read back.
 */
package com.ss.android.agilelogger;

import android.content.Context;

public class ALogConfig {
    private final String mLogDirPath;

    private ALogConfig(Builder builder) {
        mLogDirPath = builder.mLogDirPath;
    }

    public String getLogDirPath() {
        return mLogDirPath;
    }

    public static class Builder {
        private String mLogDirPath;

        public Builder(Context context) {
            mLogDirPath = context.getFilesDir().getAbsolutePath();
        }

        public Builder setLogDirPath(String path) {
            mLogDirPath = path;
            return this;
        }

        public Builder setMaxDirSize(int size) {
            return this;
        }

        public Builder setPerSize(int size) {
            return this;
        }

        public Builder setOffloadMainThreadWrite(boolean offload) {
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            return this;
        }

        public ALogConfig build() {
            return new ALogConfig(this);
        }
    }
}
