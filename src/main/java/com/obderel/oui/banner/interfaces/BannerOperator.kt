/*
 * Contract for a banner host: report item playback done, provide switch interval and
 * selected-position stream.
 */
package com.obderel.oui.banner.interfaces

import androidx.lifecycle.LiveData

interface BannerOperator {
    fun currentItemPlayDone()
    fun getAutoSwitchIntervalMs(): Long
    fun getSelectedPosition(): LiveData<Int>
}
