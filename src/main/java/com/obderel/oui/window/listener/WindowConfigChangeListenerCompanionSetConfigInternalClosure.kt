/*
 * Clears one FragmentActivity's record from WindowConfigChangeListener.mConfigDiffMap when its
 * lifecycle reaches ON_DESTROY. A later activity that reuses the same hashCode then starts with no
 * stale record.
 */
package com.obderel.oui.window.listener

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class WindowConfigChangeListenerCompanionSetConfigInternalClosure internal constructor(
    private val context: FragmentActivity
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val hashCode: Int = context.hashCode()
        if (WindowConfigChangeListener.mConfigDiffMap.containsKey(hashCode)) {
            WindowConfigChangeListener.mConfigDiffMap.remove(hashCode)
        }
    }
}
