/*
 * A singleton that wires the multipath components together and exposes them as a binder service
 * registered with ServiceManager. init must be called once before anything else; it builds the
 * adapter, the quality monitor, the link-layer monitor and the policy center, then publishes
 * CaeMultipathService. Calls arriving through the binder are forwarded to those components. The
 * set and is helpers let other code, such as MPAStateMachine, switch path modes through the
 * adapter and query link availability.
 */
package com.obderel.cae.smartNetwork.multipath;

import android.content.Context;
import android.os.ServiceManager;

import com.obderel.cae.libs.multipath.ICaeMultipathCallback;
import com.obderel.cae.libs.multipath.ICaeMultipathManager;
import com.obderel.cae.log.CaeLog;
import com.obderel.cae.smartNetwork.qoe.NetworkQoEMonitor;

public class MultiPathManager {
	
	private static final String TAG = MultiPathManager.class.getSimpleName();
	
	private static final String SERVICE_NAME = "cae_multipath";
	
	/**
	 * Created lazily by getInstance; sInited is static but records whether init has built the
	 * components of this single instance.
	 */
	private static MultiPathManager sInstance = null;
	
	private Context mContext;
	
	private MPAAdapter mMPAAdapter;
	
	private MPAConnQualityMonitor mMPAConnQualityMonitor;
	
	private CaeMultipathService mCaeMultipathService;
	
	private LinkLayerMonitor mLinkLayerMonitor;
	
	private NetworkQoEMonitor mNetworkQoEMonitor;
	
	private NetworkPolicyCenter mNetworkPolicyCenter;
	
	private static boolean sInited = false;
	
	private MultiPathManager(){
	}
	
    /**
     * Binder stub for ICaeMultipathManager; start and stop are synchronized and guarded by
     * mRunning, so repeated calls do nothing.
     */
    public class CaeMultipathService extends ICaeMultipathManager.Stub {
    	
    	private boolean mRunning = false;
    	
        @Override
        public synchronized void startMultipath(){
        	if(!mRunning){
	        	CaeLog.i(TAG, "startMultipath");
	        	// The policy center starts first, and stopMultipath shuts it down last, after both
	        	// monitors.
	        	mNetworkPolicyCenter.start();
	        	mNetworkQoEMonitor.start();
	        	mLinkLayerMonitor.start();
	        	mRunning = true;
        	}
        }
        
        @Override
        public synchronized void stopMultipath(){
        	if(mRunning){
	        	CaeLog.i(TAG, "stopMultipath");
	        	mNetworkQoEMonitor.stop();
	        	mLinkLayerMonitor.stop();
	        	mNetworkPolicyCenter.stop();
	        	mRunning = false;
        	}
        }
    	
	    /** reportMPAConnectionQuality
	     *  Reports connection quality info from the SDK.
	     *
	     * @param   acceleratedAddress   accelerated address
	     * @param   connectionType   connection type
	     * @param   clientRttTime   Round Trip Time with Client
	     * @param   clientRxLoss   Lost Rate from Client
	     * @param   serverRttTime   Round Trip Time with Server
	     * @param   serverRxLoss   Lost Rate from Server
	     */
	    @Override
	    public void reportMPAConnectionQuality(String acceleratedAddress, int connectionType, 
	    		int clientRttTime, int clientRxLoss, int serverRttTime, int serverRxLoss){
	    	
	    	CaeLog.d(TAG, "reportMPAConnectionQuality");
	    	// Packs the six reported values into one MPAConnQuality and hands it to the quality
	    	// monitor.
	    	MPAConnQuality mpaConnQuality = new MPAConnQuality();
	    	mpaConnQuality.setAccelAddr(acceleratedAddress);
	    	mpaConnQuality.setConnType(connectionType);
	    	mpaConnQuality.setClientRttTime(clientRttTime);
	    	mpaConnQuality.setClientRxLoss(clientRxLoss);
	    	mpaConnQuality.setServerRttTime(serverRttTime);
	    	mpaConnQuality.setServerRxLoss(serverRxLoss);
	    	
	    	mMPAConnQualityMonitor.reportMPAConnectionQuality(mpaConnQuality);
	    	
	    }
	    
	    
	    @Override
	    public void setICaeMultipathCallback(ICaeMultipathCallback caeMultipathCallback){
	    	CaeLog.i(TAG, "sdk set callback");
	    	mMPAAdapter.setMultipathCallback(caeMultipathCallback);
	    }
	    
	    @Override
	    public void unsetICaeMultipathCallback(){
	    	CaeLog.i(TAG, "sdk unset callback");
	    	mMPAAdapter.unsetMultipathCallback();
	    }
	    @Override
	    public void reportPathCtlModeChanged(String acceleratedAddress, int pathCtlMode){
	    	CaeLog.d(TAG, "sdk reportPathCtlModeChanged, acceleratedAddress: " + acceleratedAddress + ", pathCtlMode: " + pathCtlMode);
	    	mMPAConnQualityMonitor.reportPathCtlModeChanged(acceleratedAddress, pathCtlMode);
	    }
  
    }

    
    /**
     * Synchronized on the class, so concurrent first calls share one instance.
     */
    public static synchronized MultiPathManager getInstance(){
        if(null == sInstance) {
            sInstance = new MultiPathManager();
        }

        return sInstance;
    }
    
    /**
     * init and construct Multi-Path components
     * 
     * @param   context Context
     * 
     * 
     */
    public synchronized void init(Context context, NetworkQoEMonitor networkQoEMonitor){
    	// A second init is ignored, with only an error log.
    	if(sInited){
    		CaeLog.e(TAG, "MultiPathManager has been inited");
    		return;
    	}
    	
    	// A null monitor aborts before sInited is set, so init can be retried with a valid one.
    	if(networkQoEMonitor == null){
    		CaeLog.e(TAG, "networkQoEMonitor is null");
    		return;
    	}
    	
    	sInited = true;
    	mContext = context;
    	mMPAAdapter = new MPAAdapter();
    	mMPAConnQualityMonitor = new MPAConnQualityMonitor();
    	mNetworkQoEMonitor = networkQoEMonitor;
    	
    	mCaeMultipathService = new CaeMultipathService();
    	
    	mLinkLayerMonitor = new LinkLayerMonitor(mContext);
    	
    	mNetworkPolicyCenter = new NetworkPolicyCenter(mContext, 
    			mLinkLayerMonitor, mMPAConnQualityMonitor, mNetworkQoEMonitor);
    	
    	// Published last, so binder clients can reach the service only once every component it
    	// forwards to exists.
    	ServiceManager.addService(SERVICE_NAME, mCaeMultipathService);

    }
    
    /**
     * Passes null to the adapter and returns its success flag; MPAStateMachine transitions only
     * when this is true. Requires init, since mMPAAdapter is null before it.
     */
    public boolean setOnlyWifi(){
    	return  mMPAAdapter.setOnlyWifi(null);
    }
    
    public boolean setOnlyCellular(){
    	return  mMPAAdapter.setOnlyCellular(null);
    }
    
    public boolean setBothWifiAndCellular(){
    	return  mMPAAdapter.setBothWifiAndCellular(null);
    }
    
    
    /**
     * Both availability queries delegate to the LinkLayerMonitor created in init and throw a
     * NullPointerException if called earlier.
     */
    public boolean isWiFiNetworkAvailable(){
    	return mLinkLayerMonitor.isWifiAvailable();
    }
    
    public boolean isCellularNetworkAvailable(){
    	return mLinkLayerMonitor.isCellAvailable();
    }
    

}
