/*
 * Keeps each activity's latest window configuration and sends window size class and page size
 * updates to registered listeners. `setConfig` hands a FragmentActivity's new configuration to a
 * coroutine on `Dispatchers.Default`. `setConfigInternal` records the configuration and width
 * under the activity's hash code, updates `AdaptedWindowSize`, and posts the result to the
 * activity's LiveData and to the LiveData of each fragment still registered for that activity.
 * `addListener` records fragments in `mFragmentMap`, sets up removal on destroy, and observes on
 * the main thread. The returned observer is the handle `removeListenerByObserver` needs later.
 */
package com.obderel.oui.window.listener

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.obderel.oui.window.OWindowConfigController
import com.obderel.oui.window.bean.WindowSizeWithPageSize
import com.obderel.oui.window.interfaces.OnWindowConfigChangeListener
import com.obderel.oui.window.model.AdaptedWindowSize
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The instance is only a holder for `mData`; all registration and dispatch logic sits in the
 * companion and reaches the instance through `ViewModelProvider`.
 */
class WindowConfigChangeListener : ViewModel() {


    /**
     * There is one instance per ViewModelStoreOwner, so an activity and each of its fragments have
     * separate streams, and `setConfigInternal` must post to each one.
     */
    internal var mData = NextLiveData<WindowSizeWithPageSize>()


    companion object {
        private const val TAG = "Window"


        private var mLastConfig: Configuration? = null

        /**
         * 配置变化的map
         * key：activity.hashcode
         * value：Pair(configuration，窗口宽度)
         *  */

        internal var mConfigDiffMap = ConcurrentHashMap<Int, Pair<Configuration, Int>>()

        /**
         * fragment的列表，activity destroy后可以去移除
         *  */

        internal var mFragmentMap = ConcurrentHashMap<Int, ConcurrentLinkedQueue<WeakReference<Fragment>>>()

        private const val CONFIG_REFRESH_DELAY_TIME = 100L

        /**
         * 判断当前线程是否为主线程
         */
        private fun isMainThread(): Boolean {
            // `Looper.myLooper()` is null on a thread without a looper, so such threads compare
            // unequal and count as background.
            return Looper.getMainLooper() == Looper.myLooper()
        }

        // The listener is wrapped in a new Observer, and that exact instance is returned because
        // removal later works only with it.
        private fun observeOnMainThread(
            lifecycleOwner: LifecycleOwner,
            listener: OnWindowConfigChangeListener
        ): Observer<WindowSizeWithPageSize> {
            val observer = object : Observer<WindowSizeWithPageSize> {
                override fun onChanged(value: WindowSizeWithPageSize) {
                    listener.onChange(value)
                }
            }
            observeByObserverOnMainThread(
                lifecycleOwner = lifecycleOwner,
                observer = observer
            )
            return observer
        }

        private fun observeByObserverOnMainThread(
            lifecycleOwner: LifecycleOwner,
            observer: Observer<WindowSizeWithPageSize>
        ) {
            // LiveData observation must start on the main thread. From another thread it is
            // deferred into the owner's lifecycle scope, so it happens later, or never if that
            // scope is already cancelled.
            if (isMainThread()) {
                getCurrentConfigLiveData(lifecycleOwner)?.observe(lifecycleOwner, observer)
            } else {
                lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    getCurrentConfigLiveData(lifecycleOwner)?.observe(lifecycleOwner, observer)
                }
            }
        }

        // Mirrors the observe path; the observer passed in must be the one `addListener` returned,
        // or nothing is removed.
        private fun removeObserverOnMainThread(
            observer: Observer<WindowSizeWithPageSize>,
            lifecycleOwner: LifecycleOwner
        ) {
            if (isMainThread()) {
                getCurrentConfigLiveData(lifecycleOwner)?.removeObserver(observer)
            } else {
                lifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    getCurrentConfigLiveData(lifecycleOwner)?.removeObserver(observer)
                }
            }
        }


        @JvmStatic
        fun getCurrentConfigLiveData(lifecycleOwner: LifecycleOwner): NextLiveData<WindowSizeWithPageSize>? {
            // This stays null when the owner is neither a Fragment nor a FragmentActivity, or when
            // a fragment has no activity yet.
            var mConfigLiveData: NextLiveData<WindowSizeWithPageSize>? = null
            // A fragment owner gets a ViewModel scoped to the fragment itself, not to its
            // activity. Its observers therefore receive only what the `mFragmentMap` loop in
            // `setConfigInternal` posts.
            if (lifecycleOwner is Fragment) {
                lifecycleOwner.activity?.application?.let { application ->
                    val model = ViewModelProvider(
                        lifecycleOwner,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                    ).get(
                        WindowConfigChangeListener::class.java
                    )
                    mConfigLiveData = model.mData
                }
            } else if (lifecycleOwner is FragmentActivity) {
                lifecycleOwner.let { it.application }?.let { application ->
                    val model = ViewModelProvider(
                        lifecycleOwner,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                    ).get(
                        WindowConfigChangeListener::class.java
                    )
                    mConfigLiveData = model.mData
                }
            }
            return mConfigLiveData
        }


        /**
         * 在后台协程中应用新的窗口配置，仅支持FragmentActivity
         */
        @JvmStatic
        fun setConfig(
            context: Activity,
            config: Configuration,
            currentWindowWidth: Int,
            currentWindowHeight: Int
        ) {
            // Other Activity types have no ViewModel store or lifecycle scope here, so their
            // configuration is logged and dropped.
            if (context !is FragmentActivity) {
                Log.e(TAG, "current activity is not FragmentActivity:$context,do not set config")
                return
            }
            // The work runs in the activity's lifecycle scope on `Dispatchers.Default`, so it is
            // cancelled once the activity is destroyed.
            context.lifecycle.coroutineScope.launch(
                Dispatchers.Default,
                block = WindowConfigChangeListenerCompanionSetConfigClosure(
                    context,
                    config,
                    currentWindowWidth,
                    currentWindowHeight
                )
            )
        }

        /**
         * 记录配置、更新窗口尺寸并通知activity及其fragment
         */
        internal fun setConfigInternal(
            context: FragmentActivity,
            config: Configuration,
            decorViewWidth: Int,
            decorViewHeight: Int,
            forceUseDecorSize: Boolean = false
        ) {
            // The same key is used in `mFragmentMap`, where `addListener` builds it from the
            // fragment's `activity.hashCode()`.
            val hashCode = context.hashCode()
            try {
                // The lifecycle observer is added only for the first configuration of this
                // activity; later calls only overwrite the stored pair.
                if (!mConfigDiffMap.containsKey(hashCode)) {
                    context.lifecycle.addObserver(WindowConfigChangeListenerCompanionSetConfigInternalClosure(context))
                }
                // The stored width is the decor view width, not a width taken from the
                // Configuration.
                val pair = Pair(config, decorViewWidth)
                mConfigDiffMap[hashCode] = pair
            } catch (e: Exception) {
                // A failure while recording is only logged, and the size update and notifications
                // below still run.
                Log.e(TAG, "setToConfig error:${e.message}")
            }
            val activity = if (context is Activity) {
                context
            } else {
                null
            }
            AdaptedWindowSize.setCurrentWindowSize(
                context,
                decorViewWidth,
                decorViewHeight,
                forceUseDecorSize
            )
            activity?.let {
                AdaptedWindowSize.changeScreenMode(it, decorViewWidth, decorViewHeight)
            }
            // The size class and page size posted below are read only after these three calls.
            AdaptedWindowSize.onWindowConfigChange()

            //通知activity、fragment
            getCurrentConfigLiveData(context)?.postValue(
                WindowSizeWithPageSize(
                    AdaptedWindowSize.currentWindowSizeClass, AdaptedWindowSize.currentPageSize
                )
            )
            // Fragments whose weak reference has been cleared are skipped. Each live fragment gets
            // its own `WindowSizeWithPageSize` built from the same `AdaptedWindowSize` values.
            mFragmentMap[context.hashCode()]?.forEach { weakRef ->
                weakRef.get()?.let { fragment ->
                    getCurrentConfigLiveData(fragment)?.postValue(
                        WindowSizeWithPageSize(
                            AdaptedWindowSize.currentWindowSizeClass,
                            AdaptedWindowSize.currentPageSize
                        )
                    )
                }

            }
            //初始化成功
            OWindowConfigController.setWindowConfigInitStatus(true)
        }


        /**
         * @return 注册的observer，owner或listener为空时返回null
         */
        @JvmStatic
        fun addListener(
            owner: LifecycleOwner?,
            listener: OnWindowConfigChangeListener?
        ): Observer<WindowSizeWithPageSize>? {

            // With a null owner or listener nothing is registered, and the null return means the
            // caller has nothing to remove later.
            if (owner == null || listener == null) {
                Log.e(TAG, "cannot add WindowConfigChangeListener:context,owner or listener = nul")
                return null
            }
            if (owner is Fragment) {
                // The queue is keyed by the host activity's hash code so that `setConfigInternal`,
                // which looks up by the activity, finds this fragment.
                val activityHash = owner.activity?.hashCode() ?: 0
                // Only the first fragment of an activity creates the queue and one destroy
                // observer on that activity. That observer drops the whole queue, and later
                // fragments reuse the queue.
                if (mFragmentMap[activityHash] == null) {
                    mFragmentMap[activityHash] = ConcurrentLinkedQueue()
                    owner.activity?.lifecycle?.apply {
                        addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun onDestroy() {
                                if (mFragmentMap.containsKey(activityHash)) {
                                    mFragmentMap.remove(activityHash)
                                }
                            }
                        })
                    }

                }
                mFragmentMap[activityHash]?.add(WeakReference(owner))
                // When this fragment is destroyed, it removes every entry in the queue whose
                // referent equals it, so later posts no longer reach it.
                owner.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        mFragmentMap[activityHash]?.let { list ->
                            val iter = list.iterator()
                            while (iter.hasNext()) {
                                val weakRef = iter.next()
                                if (weakRef.get() == owner) {
                                    iter.remove()
                                }
                            }
                        }
                    }
                })


            }

            // Owners that are not fragments skip the bookkeeping above and only observe their own
            // LiveData.
            return observeOnMainThread(owner, listener)
        }

        @JvmStatic
        fun removeListenerByObserver(
            observer: Observer<WindowSizeWithPageSize>?,
            lifecycleOwner: LifecycleOwner?
        ) {
            // With a null argument the removal is logged and skipped, so calling it with
            // `addListener`'s null result does nothing.
            if (lifecycleOwner == null || observer == null) {
                Log.e(TAG, "cannot remove WindowConfigChangeListener:context or observer = nul")
                return
            }
            removeObserverOnMainThread(observer, lifecycleOwner)
        }
    }

}
