/*
 * Turns a position into a real item index, wrapping it modulo the item count when isIncrease is
 * true.
 */
package com.obderel.oui.banner.utils

object BannerUtils {

    fun getRealPosition(
        isIncrease: Boolean,
        position: Int,
        realCount: Int
    ): Int {
        return if (!isIncrease) {
            position
        } else
            position % if (realCount > 0) realCount else 1
    }

}
