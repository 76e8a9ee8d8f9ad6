/*
 * Keeps a process-wide registry of animation managers and of the AnimationInfo attached to each
 * View. After init registers an activity lifecycle callback with the Application, the destruction
 * of any activity cancels the animation of every registered manager.
 */
package com.obderel.common.oea.foundation.animation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import com.obderel.common.oea.foundation.animation.manager.AnimationManager
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AnimationLifecycleListener {

    /**
     * Set only by init; the private setter keeps other code from clearing it.
     */
    var isInit = false
        private set

    /**
     * Copy-on-write iteration walks a snapshot, so adding or removing managers while forEach runs
     * does not throw.
     */
    private val animationManagers = CopyOnWriteArrayList<AnimationManager>()

    /**
     * Weak keys let an entry go away once its View is no longer strongly referenced; each View
     * holds one info, and a later add replaces it.
     */
    private val viewAnimationMap = WeakHashMap<View, AnimationInfo<*>>()

    fun init(application: Application) {
        // Repeated calls return here, so the callback is registered only once.
        if (isInit) {
            return
        }
        isInit = true
        application.registerActivityLifecycleCallbacks(ActivityLifeCallback())
    }

    fun addAnimationInfo(view: View, animationInfo: AnimationInfo<*>) {
        viewAnimationMap[view] = animationInfo
    }

    fun getAnimationInfo(view: View): AnimationInfo<*>? {
        return viewAnimationMap[view]
    }

    fun removeAnimationInfo(view: View) {
        viewAnimationMap.remove(view)
    }

    fun addAnimationManager(animationManager: AnimationManager) {
        animationManagers.add(animationManager)
    }

    fun removeAnimationManager(animationManager: AnimationManager) {
        animationManagers.remove(animationManager)
    }

    private class ActivityLifeCallback : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // This runs for the destruction of any activity and cancels every registered manager,
            // not only the ones tied to that activity.
            animationManagers.forEach {
                it.cancelAnimation()
            }
        }
    }
}
