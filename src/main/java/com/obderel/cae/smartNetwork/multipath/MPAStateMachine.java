/*
 * Tracks which network paths are in use (Wi-Fi only, cellular only, both, or none) as an Android
 * StateMachine whose states react to numbered commands carried in Message.what. Each state's
 * processMessage maps a command to a call on the MultiPathManager singleton (setOnlyWifi,
 * setOnlyCellular or setBothWifiAndCellular). When that call returns true, it transitions to the
 * state matching the new path mode. Sync commands move the machine to a state directly, and
 * availability checks on the manager pick fallbacks such as the no-network state. makeHsm builds
 * and starts the machine, and because the constructor queries the manager, MultiPathManager.init
 * must have run first.
 */
package com.obderel.cae.smartNetwork.multipath;

import android.os.Message;

import com.android.internal.util.State;
import com.android.internal.util.StateMachine;
import com.obderel.cae.log.CaeLog;

public class MPAStateMachine extends StateMachine{
	
	private static final String TAG = "MPAStateMachine";
	
	/**
	 * Command codes carried in Message.what; 1 to 8 report Wi-Fi or cellular quality and
	 * round-trip-time results, and each state acts on only some of them.
	 */
	public static final int CMD_WLAN_QUALITY_POOR = 1;
	public static final int CMD_WLAN_QUALITY_GOOD = 2;
	public static final int CMD_WLAN_RTT_POOR = 3;
	public static final int CMD_WLAN_RTT_GOOD = 4;
	public static final int CMD_CELL_QUALITY_POOR = 5;
	public static final int CMD_CELL_QUALITY_GOOD = 6;
	public static final int CMD_CELL_RTT_POOR = 7;
	public static final int CMD_CELL_RTT_GOOD = 8;
	
	/**
	 * Link up/down events; in the WLAN-only and both-path states a Wi-Fi loss falls back to
	 * cellular when it is available, otherwise to the no-network state.
	 */
	public static final int CMD_WLAN_ENABLED = 9;
	public static final int CMD_WLAN_DISABLED = 10;
	
	public static final int CMD_CELL_ENABLED = 11;
	public static final int CMD_CELL_DISABLED = 12;
	
	/**
	 * Sync commands set the machine's state directly; the single-path ones skip the path calls,
	 * while CMD_WLANCELL_SYNC re-applies a single-path mode or picks one from availability.
	 */
	public static final int CMD_WLAN_SYNC = 13;
	public static final int CMD_CELL_SYNC = 14;
	public static final int CMD_WLANCELL_SYNC = 15;
	
	/**
	 * One instance per state, created once and reused as transitionTo targets.
	 */
	private WLANONLY_STATE mWlanState = new WLANONLY_STATE();
	private WLANCELL_RR_STATE mRRState = new WLANCELL_RR_STATE();
	private WLANCELL_STATE mWlanCellState = new WLANCELL_STATE();
	private CELLONLY_STATE mCellState = new CELLONLY_STATE();
	private NONETWORK_STATE mNoNetworkState = new NONETWORK_STATE();
	
	private WLANCELL_WLANRTTPOOR_STATE mWlanCellWlanRTTPoorState = new WLANCELL_WLANRTTPOOR_STATE();
	
	/**
	 * Constructs the machine and calls start(), after which StateMachine processes messages on its
	 * own handler thread, beginning in the initial state chosen by the constructor.
	 */
	static MPAStateMachine makeHsm(){
		CaeLog.i(TAG, "MPA StateMachine start");
		MPAStateMachine ms = new MPAStateMachine("MPAStateMachine");
		ms.start();
		CaeLog.i(TAG, "MPA StateMachine end");
		return ms;
	}
	
	private MPAStateMachine(String name){
		super(name);
		CaeLog.d(TAG, "MPA StateMachine construct start");
		// Every state is registered without a parent, so a message that a state returns false for
		// goes straight to StateMachine's unhandledMessage instead of to a parent state.
		addState(mWlanState);
		addState(mRRState);
		addState(mWlanCellState);
		addState(mCellState);
		addState(mNoNetworkState);
		addState(mWlanCellWlanRTTPoorState);
		
		// The initial state follows current availability, Wi-Fi first: with both links up the
		// machine starts as WLAN only, and the matching path mode is applied before start; with
		// neither link up, no path call is made.
		if(MultiPathManager.getInstance().isWiFiNetworkAvailable()){
			MultiPathManager.getInstance().setOnlyWifi();
			setInitialState(mWlanState);
		}
		else if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
			MultiPathManager.getInstance().setOnlyCellular();
			setInitialState(mCellState);
		}
		else{
			setInitialState(mNoNetworkState);
		}
		
		CaeLog.d(TAG, "MPA StateMachine construct end");
	}

    /**
     * Invoked by StateMachine once it halts; notifyAll wakes any thread blocked in wait() on this
     * instance, and calling it requires holding this monitor, hence the synchronized block.
     */
    public void onHalting() {
    	CaeLog.d(TAG, "halting");
        synchronized (this) {
            this.notifyAll();
        }
    }
	

	
	
	/**
	 * Entered from WLAN only on CMD_WLAN_RTT_POOR after both paths were enabled; Wi-Fi RTT
	 * recovery or cellular loss returns to WLAN only.
	 */
	class WLANCELL_WLANRTTPOOR_STATE extends State{

		@Override
		public boolean processMessage(Message message){
			CaeLog.d(TAG, "WLANCELL_WLANRTTPOOR_STATE.processMessage what=" + message.what);

			boolean retVal = false;

			switch(message.what) {
                case CMD_CELL_DISABLED:
                case CMD_WLAN_RTT_GOOD:
                	// When setOnlyWifi returns false no transition happens, and returning false
                	// reports the message as unhandled, so the machine stays in this state.
                	if(MultiPathManager.getInstance().setOnlyWifi()){
                		transitionTo(mWlanState);
                		retVal = true;
                	}
                	else{
                		CaeLog.d(TAG, "setOnlyWifi() failed");
                		retVal = false;
                	}
                    break;
                // On Wi-Fi loss, switch to cellular only if cellular is up; if it is up but
                // setOnlyCellular fails, the state is kept; if it is down, move to no-network
                // without any path call.
                case CMD_WLAN_DISABLED:
                	if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
                		if(MultiPathManager.getInstance().setOnlyCellular()){
                			transitionTo(mCellState);
                			retVal = true;
                		}
                		else{
                    		CaeLog.d(TAG, "setOnlyCellular() failed");
                    		retVal = false;
                		}
                	}
                	else{
                		CaeLog.d(TAG, "isCellularNetworkAvailable() is false");
                		transitionTo(mNoNetworkState);
                		retVal = true;
                	}
                    break;
                // Sync commands only change the state; the path configuration is left as it is.
                case CMD_WLAN_SYNC:
                	transitionTo(mWlanState);
                	retVal = true;
                	break;
                case CMD_CELL_SYNC:
                	transitionTo(mCellState);
                	retVal = true;
                	break;
                default:
                	CaeLog.d(TAG, "processMessage() unknown message=" + message.what);
                    retVal = false;
                    break;
			}
			
			return retVal;
			
		}

		@Override
		public void enter(){
			CaeLog.d(TAG, "WLANCELL_WLANRTTPOOR_STATE.enter");
		}

		@Override
		public void exit(){
			CaeLog.d(TAG, "WLANCELL_WLANRTTPOOR_STATE.exit");
		}


	}

	
	/**
	 * Waits for a link to come up; each enable event applies the single-path mode for that link.
	 */
	class NONETWORK_STATE extends State{

		@Override
		public boolean processMessage(Message message){
			CaeLog.d(TAG, "NONETWORK_STATE.processMessage what=" + message.what);

			boolean retVal = false;

			switch(message.what) {
                case CMD_WLAN_ENABLED:
                	if(MultiPathManager.getInstance().setOnlyWifi()){
                		transitionTo(mWlanState);
                		retVal = true;
                	}
                	else{
                		CaeLog.d(TAG, "setOnlyWifi() failed");
                		retVal = false;
                	}
                    break;
                case CMD_CELL_ENABLED:
                	if(MultiPathManager.getInstance().setOnlyCellular()){
                		transitionTo(mCellState);
                		retVal = true;
                	}
                	else{
                		CaeLog.d(TAG, "setOnlyCellular() failed");
                		retVal = false;
                	}
                	break;
                case CMD_WLAN_SYNC:
                	transitionTo(mWlanState);
                	retVal = true;
                	break;
                case CMD_CELL_SYNC:
                	transitionTo(mCellState);
                	retVal = true;
                	break;
                // Picks a mode from current availability in the same Wi-Fi-first order as the
                // constructor, ignoring the set call's result; with neither link up it stays here
                // and reports the message unhandled.
                case CMD_WLANCELL_SYNC:
                	if(MultiPathManager.getInstance().isWiFiNetworkAvailable()){
                		MultiPathManager.getInstance().setOnlyWifi();
                		transitionTo(mWlanState);
                		retVal = true;
                	}
                	else if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
                		MultiPathManager.getInstance().setOnlyCellular();
                		transitionTo(mCellState);
                		retVal = true;
                	}
                	else{
                		retVal = false;
                		CaeLog.d(TAG, "get CMD_WLANCELL_SYNC: but Wi-Fi & Cell are unavailable");
                	}
                	break;
                default:
                	CaeLog.d(TAG, "processMessage() unknown message=" + message.what);
                    retVal = false;
                    break;
			}
			
			return retVal;
			
		}

		@Override
		public void enter(){
			CaeLog.d(TAG, "NONETWORK_STATE.enter");
		}

		@Override
		public void exit(){
			CaeLog.d(TAG, "NONETWORK_STATE.exit");
		}


	}

	
	class CELLONLY_STATE extends State{

		@Override
		public boolean processMessage(Message message){
			CaeLog.d(TAG, "CELLONLY_STATE.processMessage what=" + message.what);

			boolean retVal = false;

			switch(message.what) {
                // Any Wi-Fi quality report, good or poor, or a Wi-Fi enable turns on both paths;
                // Wi-Fi availability is not checked here, only the result of
                // setBothWifiAndCellular.
                case CMD_WLAN_QUALITY_POOR:
                case CMD_WLAN_QUALITY_GOOD:
                case CMD_WLAN_ENABLED:
                	if(MultiPathManager.getInstance().setBothWifiAndCellular()){
                		transitionTo(mWlanCellState);
                		retVal = true;
                	}
                	else{
                		CaeLog.d(TAG, "setBothWifiAndCellular() failed");
                		retVal = false;
                	}
                    break;
                // Cellular loss goes straight to no-network without checking Wi-Fi or calling a
                // path method.
                case CMD_CELL_DISABLED:
                	transitionTo(mNoNetworkState);
                	retVal = true;
                	break;
                case CMD_WLAN_SYNC:
                	transitionTo(mWlanState);
                	retVal = true;
                	break;
                // Re-applies cellular only and stays here, counting the message as handled
                // whatever the call returns.
                case CMD_WLANCELL_SYNC:
                	CaeLog.d(TAG, "get CMD_WLANCELL_SYNC in Cell Only State");
                	MultiPathManager.getInstance().setOnlyCellular();
                	retVal = true;
                	break;
                default:
                	CaeLog.d(TAG, "processMessage() unknown message=" + message.what);
                    retVal = false;
                    break;
			}
			
			return retVal;
			
		}

		@Override
		public void enter(){
			CaeLog.d(TAG, "CELLONLY_STATE.enter");
		}

		@Override
		public void exit(){
			CaeLog.d(TAG, "CELLONLY_STATE.exit");
		}


	}

	
	class WLANONLY_STATE extends State{

		@Override
		public boolean processMessage(Message message){
			CaeLog.d(TAG, "WLANONLY_STATE.processMessage what=" + message.what);

			boolean retVal = false;

			switch(message.what) {
                // Example: CMD_WLAN_QUALITY_POOR (1) with cellular up and setBothWifiAndCellular
                // returning true moves to WLANCELL_STATE; a later CMD_WLAN_QUALITY_GOOD (2) there
                // calls setOnlyWifi and comes back here.
                case CMD_WLAN_QUALITY_POOR:
                	if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
                		if(MultiPathManager.getInstance().setBothWifiAndCellular()){
                			transitionTo(mWlanCellState);
                			retVal = true;
                		}
                		else{
                    		CaeLog.d(TAG, "setBothWifiAndCellular() failed");
                    		retVal = false;
                		}
                	}
                	else{
                		// Without cellular there is no second path to add, so the state stays and
                		// the message still counts as handled.
                		CaeLog.d(TAG, "isCellularNetworkAvailable() is false");
                		retVal = true;
                	}
                    break;
                // Same checks as for poor quality, but the target is the RTT-poor both-path state,
                // which leaves only on RTT good, a disabled link or a sync command.
                case CMD_WLAN_RTT_POOR:
                	if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
                		if(MultiPathManager.getInstance().setBothWifiAndCellular()){
                			transitionTo(mWlanCellWlanRTTPoorState);
                			retVal = true;
                		}
                		else{
                    		CaeLog.d(TAG, "setBothWifiAndCellular() failed");
                    		retVal = false;
                		}
                	}
                	else{
                		CaeLog.d(TAG, "isCellularNetworkAvailable() is false");
                		retVal = true;
                	}
                	break;
                case CMD_WLAN_DISABLED:
                	if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
                		if(MultiPathManager.getInstance().setOnlyCellular()){
                			transitionTo(mCellState);
                			retVal = true;
                		}
                		else{
                    		CaeLog.d(TAG, "setOnlyCellular() failed");
                    		retVal = false;
                		}
                	}
                	else{
                		CaeLog.d(TAG, "isCellularNetworkAvailable() is false");
                		transitionTo(mNoNetworkState);
                		retVal = true;
                	}
                    break;
                case CMD_CELL_SYNC:
                	transitionTo(mCellState);
                	retVal = true;
                	break;
                // Re-applies Wi-Fi only without changing state; the call's result is ignored.
                case CMD_WLANCELL_SYNC:
                	CaeLog.d(TAG, "get CMD_WLANCELL_SYNC in WLAN Only State");
                	MultiPathManager.getInstance().setOnlyWifi();
                	retVal = true;
                	break;
                default:
                	CaeLog.d(TAG, "processMessage() unknown message=" + message.what);
                    retVal = false;
                    break;
			}
			
			return retVal;
			
		}

		@Override
		public void enter(){
			CaeLog.d(TAG, "WLAN_ONLY_STATE.enter");
		}

		@Override
		public void exit(){
			CaeLog.d(TAG, "WLAN_ONLY_STATE.exit");
		}


	}
	
	
	/**
	 * Both paths are active after poor Wi-Fi quality, or after a Wi-Fi event in cellular only;
	 * good Wi-Fi quality or cellular loss drops back to Wi-Fi only.
	 */
	class WLANCELL_STATE extends State{

		@Override
		public boolean processMessage(Message message){
			CaeLog.d(TAG, "WLANCELL_STATE.processMessage what=" + message.what);

			boolean retVal = false;

			switch(message.what) {
                // Cellular loss and good Wi-Fi quality share one exit to Wi-Fi only, and the
                // machine stays here if setOnlyWifi fails.
                case CMD_CELL_DISABLED:
                case CMD_WLAN_QUALITY_GOOD:
                	if(MultiPathManager.getInstance().setOnlyWifi()){
                		transitionTo(mWlanState);
                		retVal = true;
                	}
                	else{
                		CaeLog.d(TAG, "setOnlyWifi() failed");
                		retVal = false;
                	}
                    break;
                case CMD_WLAN_DISABLED:
                	if(MultiPathManager.getInstance().isCellularNetworkAvailable()){
                		if(MultiPathManager.getInstance().setOnlyCellular()){
                			transitionTo(mCellState);
                			retVal = true;
                		}
                		else{
                    		CaeLog.d(TAG, "setOnlyCellular() failed");
                    		retVal = false;
                		}
                	}
                	else{
                		CaeLog.d(TAG, "isCellularNetworkAvailable() is false");
                		transitionTo(mNoNetworkState);
                		retVal = true;
                	}
                    break;
                case CMD_WLAN_SYNC:
                	transitionTo(mWlanState);
                	retVal = true;
                	break;
                case CMD_CELL_SYNC:
                	transitionTo(mCellState);
                	retVal = true;
                	break;
                default:
                	CaeLog.d(TAG, "processMessage() unknown message=" + message.what);
                    retVal = false;
                    break;
			}
			
			return retVal;
			
		}

		@Override
		public void enter(){
			CaeLog.d(TAG, "WLANCELL_STATE.enter");
		}

		@Override
		public void exit(){
			CaeLog.d(TAG, "WLANCELL_STATE.exit");
		}


	}
	
	
	/**
	 * Handles only CMD_WLAN_QUALITY_GOOD and CMD_WLAN_RTT_POOR, acknowledging both without any
	 * path call or transition; every other command is reported unhandled.
	 */
	class WLANCELL_RR_STATE extends State{

		@Override
		public boolean processMessage(Message message){
			CaeLog.d(TAG, "WLANCELL_RR_STATE.processMessage what=" + message.what);

			boolean retVal = false;

			switch(message.what) {
                case CMD_WLAN_QUALITY_GOOD:
                    retVal = true;
                    break;
                case CMD_WLAN_RTT_POOR:
                    retVal = true;
                    break;
                default:
                	CaeLog.d(TAG, "processMessage() unknown message=" + message.what);
                    retVal = false;
                    break;
			}
			
			return retVal;
			
		}

		@Override
		public void enter(){
			CaeLog.d(TAG, "WLANCELL_RR_STATE.enter");
		}

		@Override
		public void exit(){
			CaeLog.d(TAG, "WLANCELL_RR_STATE.exit");
		}


	}
	
	
}
