/*
 * Decides, for one activity, whether a new Configuration must be re-applied through
 * WindowConfigChangeListener.setConfigInternal. It looks up the activity's record in
 * mConfigDiffMap by hashCode. With no record it always applies. Otherwise it diffs the new config
 * against the recorded one and re-applies when any listed bit changed. When none did, it
 * re-applies only if the width differs from the recorded width or from the shared page width.
 */
package com.obderel.oui.window.listener

import android.app.Activity
import android.content.res.Configuration
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.obderel.oui.window.model.AdaptedWindowSize
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspend function type so an instance can be passed directly as a coroutine block;
 * the activity, config and window size are captured at construction.
 */
internal class WindowConfigChangeListenerCompanionSetConfigClosure(
    private val context: Activity,
    private val config: Configuration,
    private val currentWindowWidth: Int,
    private val currentWindowHeight: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activityHashCode = context.hashCode()
        // The record pairs the last applied Configuration (first) with the last applied window
        // width (second).
        val pair = WindowConfigChangeListener.mConfigDiffMap[activityHashCode]
        if (pair == null) {
            WindowConfigChangeListener.setConfigInternal(
                context as FragmentActivity?,
                config,
                currentWindowWidth,
                currentWindowHeight
            )
        } else {
            //假设此次的config与上次的不一致，只有在以下发生变化才有作用，其他不会响应处理
            val diffConfigInt = config.diff(pair.first)
            //按需处理横竖屏切换
            if (diffConfigInt and 0x80 != 0 ||
                diffConfigInt and 0x100 != 0 ||
                diffConfigInt and 0x400 != 0 ||
                diffConfigInt and 0x800 != 0 ||
                diffConfigInt and 0x1000 != 0 ||
                diffConfigInt and 0x4000 != 0 || diffConfigInt and 0x200 != 0
            ) {
                // Any of the listed diff bits is enough to redo the full setup, whatever the
                // width.
                WindowConfigChangeListener.setConfigInternal(
                    context as FragmentActivity?,
                    config,
                    currentWindowWidth,
                    currentWindowHeight
                )
            } else {
                // Read again so this branch sees the map as it is now, not the earlier lookup.
                val pair = WindowConfigChangeListener.mConfigDiffMap[activityHashCode]
                //窗口宽度与记录的宽度不一致时重新设置
                if (pair == null ||
                    pair.second != currentWindowWidth ||
                    AdaptedWindowSize.currentPageSize.widthInPx != currentWindowWidth
                ) {
                    Log.e("Window", "setConfigInternal due to window width diff")
                    // Unlike the other two calls, this one passes true as the fifth argument.
                    WindowConfigChangeListener.setConfigInternal(
                        (context as FragmentActivity?),
                        config,
                        currentWindowWidth,
                        currentWindowHeight,
                        true
                    )
                }
            }
        }
    }
}
