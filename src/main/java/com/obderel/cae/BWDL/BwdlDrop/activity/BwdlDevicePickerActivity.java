/*
 * Shows a transparent panel where the user picks a nearby device to share with, using a session
 * passed in through the intent. On create it builds the header and result list, starts discovery,
 * and has the main-thread handler stop it after a fixed window, then swaps the "discovering" item
 * for a clickable rescan item. Discovery callbacks add each result that has a device to the
 * adapter and post a list refresh to the handler. Tapping a result writes the remote device into
 * the session, hands the session to a per-device manager, opens the waiting screen, connects,
 * stores the share info and closes the picker.
 */
package com.obderel.cae.BWDL.BwdlDrop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDeviceManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropDiscoveryEngine;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropManager;
import com.obderel.cae.BWDL.BwdlDrop.BwdlDropSession;
import com.obderel.cae.BWDL.BwdlDrop.provider.BwdlDropDatabase;
import com.obderel.cae.log.CaeLog;
import com.obderel.common.oui.R;
import com.obderel.oui.button.OButton;
import com.obderel.oui.lisitem.OListItemGeneral;
import com.obderel.oui.titlebar.OCTitleBar;
import com.sdk.bwdl.BWDLDevice;
import com.sdk.bwdl.ExternalAPI.BWDLDiscoveryData;

public class BwdlDevicePickerActivity extends AppCompatActivity {

    private static final String TAG = "BwdlDevicePickerActivity";
    /**
     * Length of each discovery window in milliseconds (15 seconds), used by both the first scan
     * and every rescan.
     */
    private static final int DISCOVERY_TIMER = 15000;
    private Handler mUiHandler;
    private ScanResultAdapter mScanResultAdapter;
    private ListView mListview;
    private BwdlDropDiscoveryEngine mDiscoveryEngine;
    private BwdlDropManager mBwdlDropManager;
    private DiscoveryListener mDiscoveryListener;
    /**
     * Read from the intent extra in onCreate and filled in with the chosen remote device when a
     * result is tapped.
     */
    private BwdlDropSession mSession;

    /**
     * Rescan: starts discovery, hides the rescan item and clears old results before scheduling the
     * stop. While discovering, the rescan item is gone, so a new scan can only begin after the
     * previous delayed stop has run.
     */
    private View.OnClickListener mDiscoveryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d(TAG, "discoveryItem click");
            mDiscoveryEngine.discovery(true);
            updateDiscoveryButtonState(false);
            mScanResultAdapter.clear();
            mScanResultAdapter.notifyDataSetChanged();
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDiscoveryEngine.discovery(false);
                    updateDiscoveryButtonState(true);
                }
            }, DISCOVERY_TIMER);
        }
    };

    /**
     * Any touch on the area outside the panel closes the picker; returning false leaves the event
     * unconsumed.
     */
    private final View.OnTouchListener mCancelListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            finish();
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaeLog.d(TAG, "onCreate");
        // Set up activity transitions
        overridePendingTransition(R.anim.o_panel_enter, R.anim.o_panel_exit);

        // Transparent window background, layout not limited to the screen
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        Intent intent = getIntent();
        if (intent != null) {
            // The session is stored under the key "bwld_drop_session"; if there is no intent,
            // mSession stays null.
            mSession = (BwdlDropSession) intent.getParcelableExtra("bwld_drop_session");
        }
        mBwdlDropManager = BwdlDropManager.getInstance(this);
        mDiscoveryEngine = mBwdlDropManager.getDiscoveryEngine();
        // Bound to the main looper so the delayed discovery stops and list refreshes run on the UI
        // thread.
        mUiHandler = new Handler(Looper.getMainLooper());
        setContentView(com.obderel.cae.R.layout.activity_device_picker);

        // These run after setContentView because both look up views in the inflated layout, and
        // the container step also starts the first scan.
        setHeaderView();
        setContainerView();
        mDiscoveryListener = new DiscoveryListener();
        mBwdlDropManager.setDiscoveryListener(mDiscoveryListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CaeLog.d(TAG, "onDestroy");
        // Unregisters the listener, stops discovery and drops every pending runnable, so a delayed
        // stop or refresh never runs against the destroyed activity.
        if (mDiscoveryListener != null) {
            mBwdlDropManager.removeDiscoveryListener(mDiscoveryListener);
        }
        if (mDiscoveryEngine != null) {
            mDiscoveryEngine.discovery(false);
        }
        mUiHandler.removeCallbacksAndMessages(null);
    }

    private void setHeaderView() {
        View view = findViewById(com.obderel.cae.R.id.view);
        view.setOnTouchListener(mCancelListener);

        OCTitleBar actionBar = findViewById(com.obderel.cae.R.id.oc_titlebar);
        // Set title
        actionBar.setShowLeftBack(false);
        actionBar.setTitleText(getString(com.obderel.cae.R.string.device_select));
        // close button
        OButton closeButton = actionBar.createNeutralButton(this, actionBar.getMLeftContainer());
        closeButton.setButtonSourceBitmap(R.drawable.o_ic_close);
        closeButton.setText(R.string.oui_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaeLog.d(TAG, "finish");
                finish();
            }
        });
    }

    private void setContainerView() {
        mListview = findViewById(com.obderel.cae.R.id.discoveryResultList);
        mScanResultAdapter = new ScanResultAdapter(this, LayoutInflater.from(this));
        mListview.setAdapter(mScanResultAdapter);
        mListview.setOnItemClickListener(mOnItemClickListener);
        // The list starts in the discovering state; the rescan item appears only once the delayed
        // runnable below stops discovery.
        updateDiscoveryButtonState(false);
        mDiscoveryEngine.discovery(true);

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDiscoveryEngine.discovery(false);
                updateDiscoveryButtonState(true);
            }
        }, DISCOVERY_TIMER);
    }

    /**
     * With show true, the rescan item is visible, gets a blue centered title and the rescan click
     * listener; with false, the discovering item is visible with its title recolored and is made
     * non-clickable.
     */
    private void updateDiscoveryButtonState(boolean show) {
        CaeLog.d(TAG, "updateDiscoveryButtonState:" + show);
        OListItemGeneral discoveringItem = findViewById(com.obderel.cae.R.id.discovering);
        OListItemGeneral discoveryItem = findViewById(com.obderel.cae.R.id.discovery);
        if (show) {
            discoveringItem.setVisibility(View.GONE);
            discoveryItem.setVisibility(View.VISIBLE);
            TextView titleView = discoveryItem.getMTvTitle();
            titleView.setTextColor(getColor(R.color.oui_blue_fg));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            titleView.setLayoutParams(params);
            discoveryItem.setOnClickListener(mDiscoveryClickListener);
        } else {
            discoveryItem.setVisibility(View.GONE);
            discoveringItem.setVisibility(View.VISIBLE);
            TextView titleView = discoveringItem.getMTvTitle();
            titleView.setTextColor(getColor(com.obderel.common.res.R.color.oui_text_3b));
            discoveringItem.setClickable(false);
        }
    }

    /**
     * Results without a device are ignored. The adapter is added to on the thread that delivers
     * the callback; only the change notification is posted to the main handler.
     */
    private class DiscoveryListener implements BwdlDropManager.IDiscoveryListener {

        @Override
        public void onDiscoveryDataChanged(BWDLDiscoveryData data) {
            CaeLog.d(TAG, "onDiscoveryDataChanged");
            BWDLDevice device = data.getBWDLDevice();
            if (device != null) {
                mScanResultAdapter.add(data);
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScanResultAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position comes from the list, so it indexes directly into the adapter's current
            // results.
            BWDLDiscoveryData data = (BWDLDiscoveryData) mScanResultAdapter.getItem(position);
            // The device id selects which device manager receives the session and is passed to the
            // waiting screen.
            int pid = data.getDeviceId();
            BwdlDropDatabase bwdlDropDatabase = new BwdlDropDatabase(getApplicationContext());
            BWDLDevice device = data.getBWDLDevice();
            CaeLog.d(TAG, "onItemClick: " + position);
            // The manager's sending flag is set before the session is prepared and the waiting
            // screen is launched.
            mBwdlDropManager.mSendingFlag = true;
            byte[] obEx = data.getAdvertisingData().getFeatureData();
            // The advertising feature bytes are decoded with the platform default charset and
            // saved as the remote device info next to the MAC address.
            String obExString = new String(obEx);
            mSession.setRemoteDeviceInfo(data.getMacAddress(), obExString);
            // Direction 0 is set on the session before it is shared with the device manager and
            // the waiting screen.
            mSession.setDirection(0);
            BwdlDropDeviceManager manager = mBwdlDropManager.getOrCreateDeviceManager(pid);
            // The session is attached to the device manager before the waiting screen is launched
            // for the same id.
            manager.setBwdlDropSession(mSession);
            mBwdlDropManager.launchBwdlDropWaitingActivity(pid, mSession);

            // The control link is connected only after the waiting screen is launched; the share
            // is then written to the database and the picker closes.
            mBwdlDropManager.connectControlLink(device);
            bwdlDropDatabase.storeShareInfoToDB(mSession);

            finish();
        }
    };
}
