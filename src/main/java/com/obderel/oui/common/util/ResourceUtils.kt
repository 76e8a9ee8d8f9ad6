/*
 * Reports whether a context's current configuration is in landscape orientation.
 */
package com.obderel.oui.common.util

import android.content.Context
import android.content.res.Configuration
import com.obderel.oui.utils.log.L

object ResourceUtils {
    private const val TAG = "ResourceUtils"

    /**
     * Any exception while reading resources is logged and answered with false.
     */
    fun isLandscape(context: Context): Boolean = try {
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    } catch (e: Exception) {
        L.e(TAG, "isLandscape error", e)
        false
    }
}
