/*
 * Binds to a system Bluetooth service, holds its binder proxy in a static field and forwards
 * device-database and LE priority calls to it. The constructor starts the bind. onServiceConnected
 * stores the proxy, links a death recipient and registers an event callback that passes events to
 * the SmartBluetoothManager's handler. When the remote process dies, the proxy is cleared and a
 * rebind is posted to the main thread after a delay. Forwarding methods do nothing while the proxy
 * is null and log RemoteExceptions instead of throwing.
 */
package com.obderel.cae.smartBluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.obderel.cae.libs.bluetooth.CaeBluetoothEvent;
import com.obderel.cae.libs.bluetooth.ICaeBluetooth;
import com.obderel.cae.libs.bluetooth.ICaeBluetoothEventCallback;
import com.obderel.cae.log.CaeLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SmartBluetoothBinderClient
{
	private static final int BIND_RETRY_INTERVAL_MS = 2000;

	private static final String TAG = SmartBluetoothBinderClient.class.getSimpleName();

	/**
	 * Shared by every instance. Writers take mServiceLock, and the forwarding methods copy it into
	 * a local so a concurrent clear cannot null it between the check and the call.
	 */
	private static ICaeBluetooth sService = null;

	private Context mContext;

	private CaeBluetoothEventCallbackWrapper mCallbackWrapper;

	private ReentrantReadWriteLock mServiceLock = new ReentrantReadWriteLock();

	/**
	 * Replaced by each new instance; the same object is linked in onServiceConnected and unlinked
	 * in close().
	 */
	private static ServiceDeathRecipient mDeathRecipient;
	private Handler mHandler;

	/**
	 * Set only after bindService accepts the request, so doUnbind calls unbindService only for a
	 * connection that was actually registered.
	 */
	private boolean mBound;

	public SmartBluetoothBinderClient(Context context)
	{
		mContext = context;
		// Uses the main looper, so the recovery rebind runs there even though binderDied arrives
		// on a binder thread.
		mHandler = new Handler(Looper.getMainLooper());
		mDeathRecipient = new ServiceDeathRecipient();

		// Instance field initializers have already run, so mConnection exists here. sService stays
		// null until onServiceConnected fires, so calls made right after construction do nothing.
		doBind();
	}

	static ICaeBluetooth getService()
	{
		return sService;
	}

	public void addDeviceToDatabase(String feature, BluetoothDevice device)
	{
		ICaeBluetooth service = sService;
		if (service != null && device != null)
		{

			try
			{
				CaeLog.i(TAG, "addDeviceToDatabase: feature: " + feature + ", device: " + device.getAddress());
				service.addDeviceToDatabase(feature, device);
			}
			catch (RemoteException e)
			{
				CaeLog.e(TAG, "" + e);
			}
		}
	}

	public void addDeviceToStaticExtDatabase(String feature, BluetoothDevice device)
	{
		ICaeBluetooth service = sService;
		if (service != null && device != null)
		{

			try
			{
				CaeLog.i(TAG, "addDeviceToStaticExtDatabase: feature: " + feature + ", device: " + device.getAddress());
				service.addDeviceToStaticExtDatabase(feature, device);
			}
			catch (RemoteException e)
			{
				CaeLog.e(TAG, "" + e);
			}
		}
	}

	public void removeDeviceFromDatabase(String feature, BluetoothDevice device)
	{
		ICaeBluetooth service = sService;
		if (service != null && device != null)
		{

			try
			{
				CaeLog.i(TAG, "removeDeviceFromDatabase: feature: " + feature + ", device: " + device.getAddress());
				service.removeDeviceFromDatabase(feature, device);
			}
			catch (RemoteException e)
			{
				CaeLog.e(TAG, "" + e);
			}
		}
	}

	public void removeDeviceFromStaticExtDatabase(String feature, BluetoothDevice device)
	{
		ICaeBluetooth service = sService;
		if (service != null && device != null)
		{
			try
			{
				CaeLog.i(TAG, "removeDeviceFromStaticExtDatabase: feature: " + feature + ", device: " + device.getAddress());
				service.removeDeviceFromStaticExtDatabase(feature, device);
			}
			catch (RemoteException e)
			{
				CaeLog.e(TAG, "" + e);
			}
		}
	}

	public void requestLeConnectionPriority(int connectionPriority, AttributionSource attributionSource)
	{
		ICaeBluetooth service = sService;
		{
			if (service != null)
			{
				try
				{
					service.requestLeConnectionPriority(connectionPriority, attributionSource);
				}
				catch (RemoteException e)
				{
					CaeLog.e(TAG, "" + e);
				}
			}
		}
	}

	/**
	 * Returns true only when a new bind request was accepted. It returns false both when a proxy
	 * is already held and when resolving or binding fails.
	 */
	public boolean doBind()
	{
		synchronized (mConnection)
		{
			if (sService == null)
			{
				CaeLog.d(TAG, "Binding cae bluetooth service...");
				Intent intent = new Intent(ICaeBluetooth.class.getName());
				// Returns null when no matching system service is found, and the bind is then
				// skipped.
				ComponentName comp = intent.resolveSystemService(mContext.getPackageManager(), 0);
				intent.setComponent(comp);
				// Flags 0 omit BIND_AUTO_CREATE, so the connection arrives only once the service
				// has been started by other means.
				if (comp == null || !mContext.bindService(intent, mConnection, 0))
				{
					CaeLog.e(TAG, "Fail to bind to: " + intent);
					return false;
				}
				mBound = true;
				return true;
			}

			return false;
		}
	}

	private void doUnbind()
	{
		synchronized (mConnection)
		{
			CaeLog.d(TAG, "Unbinding cae bluetooth service...");
			if (mBound)
			{
				mContext.unbindService(mConnection);
				mBound = false;
			}

			mServiceLock.writeLock().lock();
			sService = null;
			mServiceLock.writeLock().unlock();
		}
	}

	/**
	 * Unregisters and unlinks before doUnbind, because removeRegistration does nothing once
	 * sService is null.
	 */
	void close()
	{
		CaeLog.d(TAG, "close");
		ICaeBluetooth service = sService;
		if (service != null)
		{
			if (mCallbackWrapper != null)
			{
				mCallbackWrapper.removeRegistration();
			}
			service.asBinder().unlinkToDeath(mDeathRecipient, 0);
		}
		doUnbind();
	}

	/**
	 * Runs once, BIND_RETRY_INTERVAL_MS after death. doBind returns without binding if a proxy was
	 * restored in the meantime.
	 */
	private void attemptDeadServiceRecovery()
	{
			CaeLog.e(TAG, "Cae bluetooth service dead, attempting to recover");
			doBind();
	}

	private final ServiceConnection mConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			CaeLog.d(TAG, "onServiceConnected: " + name);
			try
			{
				mServiceLock.writeLock().lock();
				sService = ICaeBluetooth.Stub.asInterface(Binder.allowBlocking(service));
				// If the remote process has already died, this throws, and the callback
				// registration below is skipped.
				service.linkToDeath(mDeathRecipient, 0);

				// onServiceDisconnected nulls the wrapper, so a reconnect after that gets a fresh
				// stub.
				if (mCallbackWrapper == null)
				{
					mCallbackWrapper = new CaeBluetoothEventCallbackWrapper();
				}
				mCallbackWrapper.addRegistration();
			}
			catch (RemoteException e)
			{
				CaeLog.e(TAG, "" + e);
			}
			finally
			{
				mServiceLock.writeLock().unlock();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			CaeLog.d(TAG, "onServiceDisconnected: " + name);
			mServiceLock.writeLock().lock();
			sService = null;

			if (mCallbackWrapper != null)
			{
				mCallbackWrapper = null;
			}
			mServiceLock.writeLock().unlock();
		}
	};

	/**
	 * Binder stub through which the service pushes events. Register and unregister share this
	 * object's monitor so they do not interleave.
	 */
	private class CaeBluetoothEventCallbackWrapper extends ICaeBluetoothEventCallback.Stub
	{
		public void addRegistration()
		{
			synchronized (this)
			{
				if (sService != null)
				{
					try
					{
						sService.registerEventCallback(this);
					}
					catch (RemoteException e)
					{
						CaeLog.e(TAG, "" + e);
					}
				}
			}
		}

		public void removeRegistration()
		{
			synchronized (this)
			{
				if (sService != null)
				{
					try
					{
						sService.unregisterEventCallback(this);
					}
					catch (RemoteException e)
					{
						CaeLog.e(TAG, "" + e);
					}
				}
			}
		}

		@Override
		public void onEventReported(CaeBluetoothEvent event)
		{
			CaeLog.d(TAG, "onEventReported: device: " + event.getBluetoothDevice() + ", detailMessage: " + event.getDetailMessage());

			// Forward the event to SmartBluetoothManager's event handler.
			SmartBluetoothEventHandler handler = SmartBluetoothManager.getInstance(mContext).getEventHandler();
			// With no handler set on the manager, the event is dropped after logging.
			if (handler != null)
			{
				handler.onEventReported(event);
			}
		}
	}

	private class ServiceDeathRecipient implements IBinder.DeathRecipient
	{
		@Override
		public void binderDied()
		{
			CaeLog.e(TAG, "cae bluetooth service is dead !!!");

			// Clears the proxy under the write lock, then schedules one rebind attempt 2000 ms
			// later on the main thread.
			mServiceLock.writeLock().lock();
			sService = null;

			mHandler.postDelayed(SmartBluetoothBinderClient.this::attemptDeadServiceRecovery, BIND_RETRY_INTERVAL_MS);
			mServiceLock.writeLock().unlock();
		}
	}
}
