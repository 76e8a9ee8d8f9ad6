/*
 * Gives a second IBWDLAdapter, also typed as IGattInterface, reached through a lazily created
 * shared instance. Every adapter method here either returns a fixed value (false, 0 or null) or
 * returns without acting, so a caller that uses it gets no connection, no data and no events.
 */
package com.sdk.bwdl.AdapterLayer.GATT.GattAdapter;

import android.content.Context;

import com.sdk.bwdl.AdapterLayer.GATT.GATTEnhance.BluetoothLeManager;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapter;
import com.sdk.bwdl.AdapterLayer.IBWDLAdapterEventListener;
import com.sdk.bwdl.BWDLDevice;

/**
 * 企业定制需要存在的类
 * 客户可以对这里进行修改，替换掉GattOriginal
 * 客户应当有自己的构建规则
 */
public class GattCustomized implements IBWDLAdapter, IGattInterface {

    /**
     * Volatile so that the unlocked first check in getInstance never sees a reference to a partly
     * constructed object.
     */
    private static volatile GattCustomized sInstance;
    private Context mContext;
    private BluetoothLeManager mBluetoothLeManager;
    public GattCustomized(Context context) {
        this.mContext = context;
    }

    /**
     * 本类的实例获取规则，客户可以自由替换
     */
    public static GattCustomized getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing first callers from both constructing one. The context
        // passed on any later call is ignored.
        if (sInstance == null) {
            synchronized (GattCustomized.class) {
                if (sInstance == null) {
                    sInstance = new GattCustomized(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean init() {
        return false;
    }

    @Override
    public boolean connect(BWDLDevice device) {
        return false;
    }

    @Override
    public boolean disconnect(BWDLDevice device) {
        return false;
    }

    @Override
    public void send(BWDLDevice device, byte[] data) {

    }

    @Override
    public void listen() {

    }

    @Override
    public void accept() {

    }

    @Override
    public int recv(byte[] data) {
        return 0;
    }

    @Override
    public void close() {

    }

    @Override
    public Object getCapabilities() {
        return null;
    }

    @Override
    public void encrypt(BWDLDevice device) {

    }

    @Override
    public void setBWDLAdapterEventListener(BWDLDevice device, IBWDLAdapterEventListener listener) {

    }

    @Override
    public void setBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {

    }

    @Override
    public void removeBWDLAdapterEventListener(IBWDLAdapterEventListener listener) {

    }

    @Override
    public int isAdapterReady() {
        return 0;
    }
}
