/*
 * Holds one file offered for sharing: its content URI, a display name looked up through
 * BwdlDropUtils, its MIME type, its byte size and an open FileInputStream. Only the URI, name,
 * MIME type and size are written to a Parcel. The context and stream stay with the creating side,
 * so an item rebuilt from a Parcel returns null from getFileInputStream.
 */
package com.obderel.cae.BWDL.BwdlDrop.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.log.CaeLog;

import java.io.FileInputStream;
import java.io.IOException;

public class BwdlDropShareItem implements Parcelable {
    private static final String TAG = "BwdlDropShareItem";

    private Context mContext;

    private Uri mUri;
    private String mFileName;
    private String mMimeType;
    private long mSize;
    private FileInputStream mFileInputStream;

    /**
     * Reads the size from the stream's channel. If that read throws IOException, the error is
     * logged and the size stays at its default of 0.
     */
    public BwdlDropShareItem(Context context, Uri uri, String mimeType, FileInputStream fileInputStream) {
        mContext = context;
        mUri = uri;
        mMimeType = mimeType;
        mFileName = BwdlDropUtils.getFileName(uri, context);
        try {
            mSize = fileInputStream.getChannel().size();
        } catch(IOException e) {
            CaeLog.e(TAG, "IOException:" + e.getMessage());
        }
        mFileInputStream= fileInputStream;
    }

    /**
     * Uses the caller's size instead of asking the stream, so this constructor never reads from
     * the stream.
     */
    public BwdlDropShareItem(Context context, Uri uri, String mimeType, long size, FileInputStream fileInputStream) {
        mContext = context;
        mUri = uri;
        mMimeType = mimeType;
        mFileName = BwdlDropUtils.getFileName(uri, context);
        mSize = size;
        mFileInputStream= fileInputStream;
    }

    /**
     * Reads fields in the order writeToParcel writes them: URI, name, MIME type, size. Changing
     * one order without the other shifts every later value.
     */
    public BwdlDropShareItem(Parcel in) {
        mUri = in.readParcelable(Uri.class.getClassLoader());
        mFileName = in.readString16NoHelper();
        mMimeType = in.readString16NoHelper();
        mSize = in.readLong();
    }

    public Uri getUri(){ return mUri; }

    public long getSize() { return mSize; }

    public String getMimeType() { return mMimeType; }

    public String getFileName() { return mFileName; }

    public FileInputStream getFileInputStream() { return mFileInputStream; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUri, flags);
        // Strings are written with writeString16NoHelper, which pairs with readString16NoHelper in
        // the Parcel constructor.
        dest.writeString16NoHelper(mFileName);
        dest.writeString16NoHelper(mMimeType);
        dest.writeLong(mSize);
    }

    /**
     * Required by Parcelable to rebuild items on the receiving side. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls of the requested length.
     */
    public static final Parcelable.Creator<BwdlDropShareItem> CREATOR = new Parcelable.Creator<BwdlDropShareItem>() {
            @Override
            public BwdlDropShareItem createFromParcel(Parcel in) {
                return new BwdlDropShareItem(in);
            }
            @Override
            public BwdlDropShareItem[] newArray(int size) {
                return new BwdlDropShareItem[size];
            }
    };
}
