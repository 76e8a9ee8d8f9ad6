/*
 * Records and edits per-file share rows in a content provider table through CaeProviderUtils,
 * where each row is keyed by the item's URI string and the session timestamp. Storing a session
 * runs the inserts on a worker thread at background priority, and the caller joins that thread, so
 * the rows are normally written before storeShareInfoToDB returns. New rows start with position
 * and status at zero. Later queries and updates select rows either by URI plus timestamp or by
 * timestamp alone, and every update value is written as its toString text.
 */
package com.obderel.cae.BWDL.BwdlDrop.provider;

import android.content.Context;
import android.net.Uri;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.utils.CaeProviderUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BwdlDropDatabase {
    private static final String TAG = "BwdlDropDatabase";
    private Context mContext;
    /**
     * Matches a single item row: the two placeholders take the item URI string and then the
     * timestamp in decimal, in that order.
     */
    private static final String SHARE_ITEM_SELECTION = BwdlDropProvider.BwdlDropEntry.URI +
            " =? AND " + BwdlDropProvider.BwdlDropEntry.TIMESTAMP + " =?";
    /**
     * Matches every row of one session, because all rows inserted for a session carry the same
     * session timestamp.
     */
    private static final String TIMESTAMP_SELECTION = BwdlDropProvider.BwdlDropEntry.TIMESTAMP+
            " =? ";

    public BwdlDropDatabase(Context context){
        mContext = context;
    }

    /**
     * Blocks the calling thread until the worker ends. If the caller is interrupted while waiting,
     * it restores the interrupt flag and returns at once, so the insert may still be running.
     */
    public void storeShareInfoToDB(BwdlDropSession session) {
        CaeLog.d(TAG, "storeShareInfoToDB");

        InsertShareInfoThread insertThread = new InsertShareInfoThread(session);
        insertThread.start();
        try {
            insertThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The MAC and the multiple flag are copied from the session when the thread is built. The item
     * list is read from the session only later, inside run.
     */
    private class InsertShareInfoThread extends Thread{

        private final boolean mIsMultiple;
        private BwdlDropShareItem mShareItem;
        private List<BwdlDropShareItem> mShareItemList = new CopyOnWriteArrayList<BwdlDropShareItem>();
        private final BwdlDropSession mSession;
        private String mRemoteDeviceMac;

        InsertShareInfoThread(BwdlDropSession session){

            super("Insert ShareInfo Thread");
            mSession = session;
            mRemoteDeviceMac = session.getRemoteDeviceMac();
            mIsMultiple = session.getMultipleFlag();
        }

        @Override
        public void run(){
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Without a remote MAC nothing is inserted, and the caller only sees a log line, not
            // an error.
            if(mRemoteDeviceMac == null){
               CaeLog.e(TAG, "Target device is null!");
               return;
            }

            if(mIsMultiple){
                mShareItemList = mSession.getShareItemList();
                insertMultipleShare();
            }else{
                // In single mode only the first item of the list is stored, so the list must hold
                // at least one item.
                mShareItem = mSession.getShareItemList().get(0);
                insertSingleShare();
            }
        }

        private void insertMultipleShare(){
            // Makes one provider insert per item. All of them get the same session timestamp and
            // MAC, so the rows of one session differ only by URI.
            for(BwdlDropShareItem shareItem: mShareItemList){

                CaeProviderUtils.caeEntryClass<BwdlDropProvider.BwdlDropDbEntry> dataTest =
                    new CaeProviderUtils.caeEntryClass<BwdlDropProvider.BwdlDropDbEntry>();

                BwdlDropProvider.BwdlDropDbEntry dbEntry = new BwdlDropProvider.BwdlDropDbEntry();
                dbEntry.Uri = shareItem.getUri().toString();
                dbEntry.Total_Size = shareItem.getSize();
                dbEntry.Timestamp = mSession.getTimestamp();
                // Fresh rows begin at position 0 and status 0. Progress and state change later
                // through updateShareInfoFieldToDB or updateSessionInfoFieldToDB.
                dbEntry.Position = 0;
                dbEntry.MAC = mSession.getRemoteDeviceMac();
                dbEntry.File_Name = shareItem.getFileName();
                dbEntry.Mime_Type = shareItem.getMimeType();
                dbEntry.Direction = mSession.getDirection();
                dbEntry.Remote_Device_name = mSession.getRemoteDeviceName();
                dbEntry.Status = 0;
                dataTest.setData(dbEntry);
                CaeProviderUtils.saveToDatabase(mContext, BwdlDropProvider.BWDL_DROP_URI, dataTest);
            }
        }

        private void insertSingleShare(){
             CaeProviderUtils.caeEntryClass<BwdlDropProvider.BwdlDropDbEntry> dataTest =
                new CaeProviderUtils.caeEntryClass<BwdlDropProvider.BwdlDropDbEntry>();

            BwdlDropProvider.BwdlDropDbEntry dbEntry = new BwdlDropProvider.BwdlDropDbEntry();
            dbEntry.Uri = mShareItem.getUri().toString();
            dbEntry.Total_Size = mShareItem.getSize();
            dbEntry.Timestamp = mSession.getTimestamp();
            dbEntry.Position = 0;
            dbEntry.MAC = mSession.getRemoteDeviceMac();
            dbEntry.File_Name = mShareItem.getFileName();
            dbEntry.Mime_Type = mShareItem.getMimeType();
            dbEntry.Direction = mSession.getDirection();
            dbEntry.Remote_Device_name = mSession.getRemoteDeviceName();
            dbEntry.Status = 0;
            dataTest.setData(dbEntry);

            CaeProviderUtils.saveToDatabase(mContext, BwdlDropProvider.BWDL_DROP_URI, dataTest);
        }

    }

    /**
     * Returns the named column of the row matching both the URI and the timestamp, in the form
     * CaeProviderUtils.queryDatabaseKeyValue yields it.
     */
    public String queryShareInfoField(Uri itemUri, long timestamp, String field) {

        CaeLog.d(TAG, "queryShareInfoField: " + field);

        String[] itemSelectionArgs = {itemUri.toString(), Long.toString(timestamp)};

        return CaeProviderUtils.queryDatabaseKeyValue(
                mContext,
                BwdlDropProvider.BWDL_DROP_URI,
                SHARE_ITEM_SELECTION,
                itemSelectionArgs,
                field);
    }

    /**
     * Returns every row for one session timestamp, each as a map from column name to value.
     */
    public List<Map<String,String>> queryShareInfoItem(long timestamp) {

        CaeLog.d(TAG, "queryShareInfoItem: " + timestamp);

        String[] itemSelectionArgs = {Long.toString(timestamp)};

        return CaeProviderUtils.queryDatabaseEntryList(
                mContext,
                BwdlDropProvider.BWDL_DROP_URI,
                TIMESTAMP_SELECTION,
                itemSelectionArgs);
    }

    public void updateShareInfoFieldToDB(Uri shareUri, long timestamp, String field, Object updateValue) {
        CaeLog.d(TAG, "updateShareInfoFieldToDB: " + field + " updateValue:" + updateValue);

        String[] shareItemSelectionArgs = {shareUri.toString(), Long.toString(timestamp)};
        String columnName[] = {field};
        // The value is written as its toString text, so an Integer 100 becomes "100"; a null
        // updateValue throws NullPointerException at this call.
        String columnValue[] = {updateValue.toString()};

        CaeProviderUtils.updateDatabaseKeyType(
                mContext,
                BwdlDropProvider.BWDL_DROP_URI,
                SHARE_ITEM_SELECTION,
                shareItemSelectionArgs,
                columnName,
                columnValue);
    }
	
	/**
	 * Applies one column update to the row of each item, matched by the item URI and the session
	 * timestamp. A null or empty item list only logs and changes nothing.
	 */
	public void updateSessionInfoFieldToDB(BwdlDropSession session,String field,Object updateValue){
		CaeLog.d(TAG, "updateSessionInfoFieldToDB: " + field + " updateValue:" + updateValue);
		List<BwdlDropShareItem>  mShareItemList = session.getShareItemList();
        long  timestamp = session.getTimestamp();
        if(mShareItemList==null||mShareItemList.isEmpty()){
			CaeLog.d(TAG, "mShareItemList is empty");
		}else{
			for (BwdlDropShareItem shareItem: mShareItemList) {
                // Each row is matched by its own item URI, while all rows share the one session
                // timestamp read above.
                String[] shareItemSelectionArgs = {shareItem.getUri().toString(), Long.toString(timestamp)};
				String columnName[] = {field};
              	String columnValue[] = {updateValue.toString()};

                CaeProviderUtils.updateDatabaseKeyType(
                		mContext,
                		BwdlDropProvider.BWDL_DROP_URI,
                		SHARE_ITEM_SELECTION,
                		shareItemSelectionArgs,
                		columnName,
                		columnValue);
            }
		}
	}
}
