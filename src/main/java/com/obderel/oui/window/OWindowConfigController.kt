/*
 * Acts as one entry point for window-size state. Configuration changes go in through
 * setWindowConfig to WindowConfigChangeListener, and size, size class, grid width, split and
 * multi-window queries are read from AdaptedWindowSize. Listeners can be tied to a lifecycle
 * owner, which returns an Observer that is needed to remove them, or registered directly on
 * AdaptedWindowSize. A tri-state flag records whether configuration has been set up. Separate
 * helpers measure the system bars and the on-screen keyboard by resource lookup or reflection, and
 * return 0 when a value cannot be found.
 */
package com.obderel.oui.window

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.obderel.oui.common.util.getScreenHeight
import com.obderel.oui.window.bean.AvailableWindowSize
import com.obderel.oui.window.bean.WindowSizeClass
import com.obderel.oui.window.bean.WindowSizeWithPageSize
import com.obderel.oui.window.interfaces.OnWindowConfigChangeListener
import com.obderel.oui.window.listener.WindowConfigChangeListener
import com.obderel.oui.window.model.AdaptedWindowSize

object OWindowConfigController {

    /**
     * Null means no status recorded yet; true or false comes only through
     * setWindowConfigInitStatus here. Volatile so a write on one thread is seen by readers on
     * other threads.
     */
    @Volatile
    private var mIsInit: Boolean? = null

    fun isWindowConfigInit(activity: Activity?): Boolean {
        // With no recorded status and an activity at hand, pushes its current configuration and
        // decor view size first, so an early query still triggers setup; a null activity pushes
        // nothing.
        if (mIsInit == null && activity != null) {
            setWindowConfig(
                activity,
                activity.resources.configuration,
                activity.window.decorView.width,
                activity.window.decorView.height
            )
        }
        // A status that is still null counts as not initialised.
        return mIsInit ?: false
    }

    fun setWindowConfigInitStatus(isInit: Boolean) {
        mIsInit = isInit
    }

    /**
     * Hands the activity's configuration and current window size to [WindowConfigChangeListener].
     */
    @MainThread
    fun setWindowConfig(activity: Activity, config: Configuration, currentWidth: Int, currentHeight: Int) {
        // Width and height are passed on as given; the decor view sizes that isWindowConfigInit
        // supplies are 0 before the first layout pass.
        WindowConfigChangeListener.setConfig(activity, config, currentWidth, currentHeight)
    }

    @MainThread
    fun addWindowConfigChangeListener(
        lifecycleOwner: LifecycleOwner,
        callback: OnWindowConfigChangeListener
    ): Observer<WindowSizeWithPageSize> {
        // Keep the returned Observer, because removal needs it together with the same lifecycle
        // owner.
        return WindowConfigChangeListener.addListener(lifecycleOwner, callback)
    }

    @MainThread
    fun removeWindowConfigChangeListener(lifecycleOwner: LifecycleOwner, observer: Observer<WindowSizeWithPageSize>?) {
        WindowConfigChangeListener.removeListenerByObserver(observer, lifecycleOwner)
    }

    fun getCurrentWindowSize(): AvailableWindowSize {
        return AdaptedWindowSize.getCurrentPageSize()
    }

    fun getCurrentWindowSizeClass(): WindowSizeClass {
        return AdaptedWindowSize.getCurrentWindowSizeClass()
    }

    fun getBaseGridColumnWidth(): Float {
        return AdaptedWindowSize.getBaseColumnWidth()
    }

    fun getScreenModeInInt(): Int {
        // Returns the raw mode field without any mapping.
        return AdaptedWindowSize.mScreenMode
    }

    fun isVSplit(): Boolean {
        return AdaptedWindowSize.isVSplit()
    }

    fun isHSplit(): Boolean {
        return AdaptedWindowSize.isHSplit()
    }

    fun isInMultiWindowMode(): Boolean {
        return AdaptedWindowSize.isInMultiWindowMode()
    }

    /**
     * This overload registers on AdaptedWindowSize with no lifecycle owner, so it is removed by
     * passing the same listener instance.
     */
    fun addWindowConfigChangeListener(listener: OnWindowConfigChangeListener) {
        AdaptedWindowSize.addListener(listener)
    }

    fun removeWindowConfigChangeListener(listener: OnWindowConfigChangeListener) {
        AdaptedWindowSize.removeListener(listener)
    }

    fun getStatusBarHeight(context: Context?): Int {
        if (context == null) return 0
        var result = 0
        // Looks up the framework dimension by name; an id of 0 means it is not exposed and the
        // reflective fallback is tried.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        } else {
            try {
                // Reads a resource id from a field of the internal dimen class, then resolves it
                // to pixels; any exception leaves the result at 0.
                val clazz = Class.forName("com.android.internal.R\$dimen")
                val obj = clazz.newInstance()
                val f = clazz.getField("status_bar_height")
                val temp = Integer.parseInt(f.get(obj).toString())
                result = context.resources.getDimensionPixelSize(temp)
            } catch (e: Exception) {
                // ignored
            }
        }
        return result
    }


    /**
     * Uses the same name lookup and reflective fallback as getStatusBarHeight, but for the
     * navigation bar dimension.
     */
    fun getNavigationBarHeight(context: Context?): Int {
        if (context == null) return 0
        var result = 0
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        } else {
            try {
                val clazz = Class.forName("com.android.internal.R\$dimen")
                val obj = clazz.newInstance()
                val f = clazz.getField("navigation_bar_height")
                val temp = Integer.parseInt(f.get(obj).toString())
                result = context.resources.getDimensionPixelSize(temp)
            } catch (e: Exception) {
                // ignored
            }
        }
        return result
    }

    fun getImeHeight(rootView: View): Int {
        try {
            // Returns 0 when the view gives no insets controller.
            val windowInsetsController = rootView.windowInsetsController ?: return 0
            val stateMeth = windowInsetsController.javaClass.getDeclaredMethod("getState")
            stateMeth.isAccessible = true
            val insetsState = stateMeth.invoke(windowInsetsController)
            // On API 35 and above the IME identifier is read from InsetsSource.ID_IME, and below
            // that from InsetsState.ITYPE_IME.
            val insetSource: Class<*> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Class.forName("android.view.InsetsSource")
            } else {
                Class.forName("android.view.InsetsState")
            }

            val itypeFiled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                insetSource.getDeclaredField("ID_IME")
            } else {
                insetSource.getDeclaredField("ITYPE_IME")
            }
            itypeFiled.isAccessible = true
            val itypeIme = itypeFiled.getInt(null)

            val peekSourceMethod = insetsState.javaClass.getDeclaredMethod("peekSource", Int::class.javaPrimitiveType)
            peekSourceMethod.isAccessible = true
            // peekSource gives null when there is no IME source, and that yields 0.
            val imeSource = peekSourceMethod.invoke(insetsState, itypeIme) ?: return 0
            val isVisibleMethod = imeSource.javaClass.getDeclaredMethod("isVisible")
            isVisibleMethod.isAccessible = true
            // Only a visible IME adds its frame height; a hidden one, or a result that is not a
            // Boolean, gives 0.
            return if (isVisibleMethod.invoke(imeSource) as? Boolean == true) {
                val frameMethod = imeSource.javaClass.getDeclaredMethod("getFrame")
                frameMethod.isAccessible = true
                val frame = frameMethod.invoke(imeSource) as? Rect
                frame?.height() ?: 0
            } else {
                0
            }
        } catch (e: Exception) {
            // Any reflection failure is printed, and the method then falls through to return 0.
            e.printStackTrace()
        }
        return 0
    }

    fun getFullScreenHeight(context: Context?): Int {
        if (context == null) return 0
        val screenHeight = getScreenHeight(context)
        val statusBar = getStatusBarHeight(context)
        val screenInsetBottom = getNavigationBarHeight(context)
        // Adds both bar heights to getScreenHeight's value, e.g. 2000 + 80 + 120 = 2200 px; a bar
        // whose height cannot be found adds 0.
        return screenHeight + statusBar + screenInsetBottom
    }
}
