/*
 * Process-wide singleton holding the current window size class, the available page size in dp, the
 * orientation and the split-screen mode. setCurrentWindowSize converts decor pixels to dp, buckets
 * the width into a WindowSizeClass and stores the page size. onWindowConfigChange then pushes the
 * stored class and page size to registered listeners. changeScreenMode classifies multi-window as
 * a vertical or horizontal split by matching window sides against real screen sides, with bar
 * heights optionally subtracted. The column-width methods derive grid widths from the page width
 * and the current class's grid config.
 */
package com.obderel.oui.window.model

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.util.Log
import android.view.WindowManager
import com.obderel.oui.window.bean.AvailableWindowSize
import com.obderel.oui.window.bean.PageGridConfig
import com.obderel.oui.window.bean.WindowSizeClass
import com.obderel.oui.window.bean.WindowSizeWithPageSize
import com.obderel.oui.window.interfaces.OnWindowConfigChangeListener

object AdaptedWindowSize {
    /**
     * 当前所在的分屏模式，-1无支持分屏，0为正常全屏，2为分屏模式
     */
    private const val NO_SUPPORT = -1
    private const val FULL_SCREEN = 0
    private const val MULTI_WINDOW = 2

    private const val TAG = "AdaptedWindowSize"

    /**
     * Set only by changeScreenMode; true when the window height, not the width, matches a screen
     * side.
     */
    var isHSplit: Boolean = false
        private set

    var isVSplit: Boolean = false
        private set

    private var mBaseGridColumnWidth = 0F

    /**
     * Stays MINUS_ERROR_SIZE until setCurrentWindowSize first classifies a valid width.
     */
    @Volatile
    private var mCurrentWindowSize: WindowSizeClass = WindowSizeClass.MINUS_ERROR_SIZE

    @Volatile
    private var mCurrentOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * 当前页面可用宽度^_^注意这个值不是手机屏幕宽度
     */
    private var mCurrentPageSize: AvailableWindowSize = AvailableWindowSize(0f, 0f)
    private var mWindowSizeInit = false
    /**
     * Starts as the same instance as mCurrentPageSize, so getBaseColumnWidth returns 0 until a new
     * page size is stored.
     */
    private var mLastPageSize: AvailableWindowSize = mCurrentPageSize
    private val windowConfigChangeListenersList: ArrayList<OnWindowConfigChangeListener> =
        arrayListOf()
    private var isInMultiWindowMode = false

    var mScreenMode: Int = NO_SUPPORT
        private set

    /**
     * Holds the real display width and height, so a square display yields a single entry.
     */
    private val sScreenSize = mutableSetOf<Int>()

    val currentWindowSizeClass: WindowSizeClass
        get() = mCurrentWindowSize

    val currentPageSize: AvailableWindowSize
        get() = mCurrentPageSize

    fun isInMultiWindowMode(): Boolean = mScreenMode == MULTI_WINDOW

    fun addListener(listener: OnWindowConfigChangeListener) {
        windowConfigChangeListenersList.add(listener)
    }

    fun removeListener(listener: OnWindowConfigChangeListener) {
        windowConfigChangeListenersList.remove(listener)
    }

    /**
     * Filled once; with a null context or no WindowManager the set stays empty and the next call
     * retries.
     */
    private fun initScreenSize(context: Context?) {
        if (sScreenSize.isNotEmpty()) {
            return
        }
        (context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.run {
            Point().apply {
                defaultDisplay.getRealSize(this)
                sScreenSize.add(x)
                sScreenSize.add(y)
            }
        }
    }

    // 窗口尺寸是否与屏幕某边长一致（可扣除状态栏和/或导航栏高度）
    private fun contains(screenSize: MutableSet<Int>, windowSize: Int, pair: Pair<Int, Int>) =
        screenSize.contains(windowSize)
            || screenSize.map { it - pair.second - pair.first }.contains(windowSize)
            || screenSize.map { it - pair.second }.contains(windowSize)
            || screenSize.map { it - pair.first }.contains(windowSize)

    /**
     * Returns (status bar height, navigation bar height) in pixels, read from the framework's
     * dimen resources.
     */
    fun getHeightPair(activity: Activity): Pair<Int, Int> {
        val resources = activity.resources
        // status bar
        val heightStatusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(heightStatusBarId)
        // navigation bar
        val heightNavigationBarId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = resources.getDimensionPixelSize(heightNavigationBarId)
        return Pair(statusBarHeight, navigationBarHeight)
    }

    /**
     * Example: on a 1080x2400 screen with an 80 px status bar and a 130 px navigation bar, a 1080
     * px wide window is a vertical split. A 2190 px high window (2400-80-130) is a horizontal
     * split. Width is tested first.
     */
    fun changeScreenMode(activity: Activity, width: Int, height: Int) {
        initScreenSize(activity)
        val statusPair = getHeightPair(activity)
        // The when only sets the flags; every multi-window branch yields MULTI_WINDOW.
        mScreenMode = if (activity.isInMultiWindowMode) {
            when {
                contains(sScreenSize, width, statusPair) -> {
                    isVSplit = true
                    isHSplit = false
                }
                contains(sScreenSize, height, statusPair) -> {
                    isVSplit = false
                    isHSplit = true
                }
                else -> {
                    isVSplit = false
                    isHSplit = false
                }
            }
            MULTI_WINDOW
        } else {
            isVSplit = false
            isHSplit = false
            FULL_SCREEN
        }
    }


    /**
     * Iterates the list directly, so adding or removing a listener from inside onChange raises
     * ConcurrentModificationException.
     */
    fun onWindowConfigChange() {
        for (listener in windowConfigChangeListenersList) {
            listener.onChange(
                WindowSizeWithPageSize(
                    this.mCurrentWindowSize,
                    this.mCurrentPageSize
                )
            )
        }
    }

    /**
     * With a null activity nothing is updated and the stored class is returned.
     */
    fun setCurrentWindowSize(
        activity: Activity?,
        decorViewWidth: Int,
        decorViewHeight: Int,
        forceUseDecorSize: Boolean
    ): WindowSizeClass {
        if (activity != null) {
            // Uses the system density, not the activity's resources, to convert pixels to dp.
            val density = Resources.getSystem().displayMetrics.density
            val widthDp = decorViewWidth / density
            val heightDp = decorViewHeight / density
            Log.d(TAG, "setCurrentWindowSize: widthDP = $widthDp,heightDp = $heightDp")
            mCurrentPageSize = AvailableWindowSize(widthDp, heightDp)

            // Half-open ranges in ascending dpSize order. A width below FLOATING_WINDOW.dpSize
            // maps to MINUS_ERROR_SIZE, and one at or above OVERSIZE.dpSize maps to OVERSIZE.
            val curMode: WindowSizeClass = when {
                widthDp < WindowSizeClass.FLOATING_WINDOW.dpSize -> {
                    Log.e(TAG, "error,can not be minus status!!")
                    WindowSizeClass.MINUS_ERROR_SIZE
                }
                widthDp >= WindowSizeClass.FLOATING_WINDOW.dpSize && widthDp < WindowSizeClass.SMALL_SPLIT_SCREEN.dpSize -> {
                    WindowSizeClass.FLOATING_WINDOW
                }
                widthDp >= WindowSizeClass.SMALL_SPLIT_SCREEN.dpSize && widthDp < WindowSizeClass.SMALLER_ANDROID_SCREEN.dpSize -> {
                    WindowSizeClass.SMALL_SPLIT_SCREEN
                }
                widthDp >= WindowSizeClass.SMALLER_ANDROID_SCREEN.dpSize && widthDp < WindowSizeClass.SMALL.dpSize -> {
                    WindowSizeClass.SMALLER_ANDROID_SCREEN
                }
                widthDp >= WindowSizeClass.SMALL.dpSize && widthDp < WindowSizeClass.STANDARD.dpSize -> {
                    WindowSizeClass.SMALL
                }
                widthDp >= WindowSizeClass.STANDARD.dpSize && widthDp < WindowSizeClass.NORMAL.dpSize -> {
                    WindowSizeClass.STANDARD
                }
                widthDp >= WindowSizeClass.NORMAL.dpSize && widthDp < WindowSizeClass.LARGE.dpSize -> {
                    WindowSizeClass.NORMAL
                }
                widthDp >= WindowSizeClass.LARGE.dpSize && widthDp < WindowSizeClass.OVERSIZE.dpSize -> {
                    WindowSizeClass.LARGE
                }
                else -> {
                    WindowSizeClass.OVERSIZE
                }
            }
            // The page size is already stored by this point. The class and orientation are kept
            // when the class is unchanged or invalid and the orientation matches. An invalid width
            // with a changed orientation still falls through and stores MINUS_ERROR_SIZE.
            if (
                (this.mCurrentWindowSize == curMode || curMode == WindowSizeClass.MINUS_ERROR_SIZE) &&
                mCurrentOrientation == activity.resources.configuration.orientation
            ) {
                return mCurrentWindowSize
            }
            this.mCurrentWindowSize = curMode

            mCurrentOrientation = activity.resources?.configuration?.orientation
                ?: Configuration.ORIENTATION_PORTRAIT

            // 提示信息，打印调试用
            val windowMsg = "当前档位：${this.mCurrentWindowSize.baseGridConfig.gridMode}" + "\n" +
                    "当前页面可用宽高：${widthDp},${heightDp}" + "\n" +
                    "decorViewWidth：${decorViewWidth}，decorVideHeight: $decorViewHeight" + "\n" +
                    "multiWindowMode = ${activity?.isInMultiWindowMode}" +
                    "\n"
            Log.d(TAG, "windowMsg = ${windowMsg}")
        }

        return mCurrentWindowSize
    }

    /**
     * Recomputes only when the page size differs from the last one used. Example: width 1000 px,
     * margin 24, 4 columns, gutter 16 gives (1000-48-48)/4 = 226.
     */
    fun getBaseColumnWidth(): Float {
        if (mLastPageSize != mCurrentPageSize) {
            mLastPageSize = mCurrentPageSize
            val marginPx = mCurrentWindowSize.baseGridConfig.pageMargin.marginInPx
            val pageColumns = mCurrentWindowSize.baseGridConfig.pageColumns.columnNum
            val pageGutter = mCurrentWindowSize.baseGridConfig.pageGutter.gutterInPx
            mBaseGridColumnWidth =
                (currentPageSize.widthInPx - marginPx * 2 - (pageColumns - 1) * pageGutter).toFloat() / pageColumns
        }

        return mBaseGridColumnWidth
    }

    /**
     * Not cached. Subtracts the outer margins and the nested margins. Example: width 1000, base
     * margin 24, nested margin 16, 2 columns, gutter 12 gives (1000-48-32-12)/2 = 454.
     */
    fun getCurrentNestedColumnWidth(nestedPageGridConfig: PageGridConfig): Float {
        val pageColumns = nestedPageGridConfig.pageColumns.columnNum
        val pageGutter = nestedPageGridConfig.pageGutter.gutterInPx
        val pageMargin = nestedPageGridConfig.pageMargin.marginInPx
        return (currentPageSize.widthInPx - mCurrentWindowSize.baseGridConfig.pageMargin.marginInPx * 2 - pageMargin * 2 - (pageColumns - 1) * pageGutter).toFloat() / pageColumns
    }
}
