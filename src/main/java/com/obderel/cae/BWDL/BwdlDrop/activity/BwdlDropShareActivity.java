package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropUtils;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropShareItem;
import com.obderel.cae.R;
import com.obderel.cae.log.CaeLog;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The share target (ACTION_SEND / ACTION_SEND_MULTIPLE): the shared files become a session for the device picker. */
public class BwdlDropShareActivity extends Activity {
    private static final String TAG = "BwdlDropShareActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Context context = getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            List<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams != null) {
                uris.addAll(streams);
            }
        } else {
            uris.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        if (uris.isEmpty() || uris.contains(null)) {
            refuse(R.string.file_not_found);
            return;
        }
        BwdlDropUtils.grantPermissionToUri(context, intent.getClipData());
        List<BwdlDropShareItem> items = new CopyOnWriteArrayList<>();
        long totalSize = 0;
        try {
            for (Uri uri : uris) {
                String mimeType = getContentResolver().getType(uri);
                BwdlDropShareItem item = new BwdlDropShareItem(context, uri,
                        mimeType != null ? mimeType : intent.getType(),
                        new ParcelFileDescriptor.AutoCloseInputStream(getContentResolver().openFileDescriptor(uri, "r")));
                items.add(item);
                totalSize += item.getSize();
            }
        } catch (FileNotFoundException e) {
            CaeLog.e(TAG, "share: " + e.getMessage());
            refuse(R.string.file_not_found);
            return;
        }
        switch (BwdlDropUtils.isTransmissionIllegal(items.size(), totalSize)) {
            case NumberOverflow:
                refuse(R.string.file_count_exceed);
                return;
            case SizeOverflow:
                refuse(R.string.file_size_exceed);
                return;
            default:
                break;
        }
        CaeLog.d(TAG, "share " + items.size() + " files, " + totalSize + " bytes");
        BwdlDropSession session = new BwdlDropSession(context, items, items.size(), totalSize);
        BwdlDropManager manager = BwdlDropManager.getInstance(context);
        manager.setSession(session);
        manager.launchBwdlDevicePicker(session);
        finish();
    }

    private void refuse(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
