package com.sdk.bwdl.StateMachine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sdk.bwdl.Utils.BWDLLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat state machine on its own HandlerThread, with the semantics of AOSP's StateMachine:
 * messages go to the current state's processMessage; transitionTo (also from enter) takes
 * effect after it returns (exit old, enter new); deferred messages go back to the front of the
 * queue after a state change; the listener hears each state entered after the initial one.
 */
public class BWDLStateMachine {
    private static final String TAG = "BWDLStateMachine";

    public interface IStateListener {
        void onStateChanged(IBWDLState state);
    }

    private final String mName;
    private final HandlerThread mThread;
    private final SmHandler mHandler;
    private final List<IBWDLState> mStates = new ArrayList<>();
    private final ArrayList<Message> mDeferredMessages = new ArrayList<>();
    private IBWDLState mInitialState;
    private volatile IBWDLState mCurrentState;
    private IBWDLState mDestState;
    private volatile IStateListener mStateListener;
    private volatile boolean mQuit;

    protected BWDLStateMachine(String name) {
        mName = name;
        mThread = new HandlerThread(name);
        mThread.start();
        mHandler = new SmHandler(mThread.getLooper());
    }

    public void addState(IBWDLState state) {
        if (!mStates.contains(state)) {
            mStates.add(state);
        }
    }

    public void setInitialState(IBWDLState state) {
        mInitialState = state;
    }

    public void start() {
        mCurrentState = mInitialState;
        mHandler.postAtFrontOfQueue(() -> {
            if (mQuit || mCurrentState == null) {
                return;
            }
            mCurrentState.enter();
            performTransitions();
        });
    }

    public void quitNow() {
        BWDLLog.d(TAG, mName + " quitNow");
        mQuit = true;
        mCurrentState = null;
        mDestState = null;
        mDeferredMessages.clear();
        mHandler.removeCallbacksAndMessages(null);
        mThread.quit();
    }

    public IBWDLState getCurrentState() {
        return mCurrentState;
    }

    public void setStateListener(IStateListener listener) {
        mStateListener = listener;
    }

    /** Only valid while processing a message or entering a state. */
    public void transitionTo(IBWDLState destState) {
        mDestState = destState;
    }

    /** Keeps the message until the next state change, then handles it first. */
    public void deferMessage(Message msg) {
        Message copy = mHandler.obtainMessage();
        copy.copyFrom(msg);
        mDeferredMessages.add(copy);
    }

    public void sendMessage(int what) {
        sendMessage(mHandler.obtainMessage(what));
    }

    public void sendMessage(int what, Object obj) {
        sendMessage(mHandler.obtainMessage(what, obj));
    }

    public void sendMessage(int what, int arg1) {
        sendMessage(mHandler.obtainMessage(what, arg1, 0));
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendMessage(mHandler.obtainMessage(what, arg1, arg2, obj));
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        if (!mQuit) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(what), delayMillis);
        }
    }

    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    private void sendMessage(Message msg) {
        if (!mQuit) {
            mHandler.sendMessage(msg);
        }
    }

    private void performTransitions() {
        while (!mQuit && mDestState != null) {
            IBWDLState dest = mDestState;
            mDestState = null;
            IBWDLState current = mCurrentState;
            if (current == null) {
                return;
            }
            if (dest == current) {
                continue;
            }
            current.exit();
            mCurrentState = dest;
            dest.enter();
            if (mQuit) {
                return;
            }
            for (int i = mDeferredMessages.size() - 1; i >= 0; i--) {
                mHandler.sendMessageAtFrontOfQueue(mDeferredMessages.get(i));
            }
            mDeferredMessages.clear();
            IStateListener listener = mStateListener;
            if (listener != null) {
                listener.onStateChanged(dest);
            }
        }
    }

    private class SmHandler extends Handler {
        SmHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            IBWDLState state = mCurrentState;
            if (mQuit || state == null) {
                return;
            }
            if (!state.processMessage(msg)) {
                BWDLLog.d(TAG, mName + " " + state.getClass().getSimpleName() + " did not handle " + msg.what);
            }
            performTransitions();
        }
    }
}
