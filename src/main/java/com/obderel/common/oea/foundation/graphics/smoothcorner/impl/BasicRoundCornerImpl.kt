package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

import android.graphics.Path

internal class BasicRoundCornerImpl : ISmoothCornerImpl() {
    override val type: String = "BasicRoundCornerImpl"

    /**
     * Plain circular corners, using the platform round rect with the same radius on both axes.
     */
    override fun buildPath(left: Float, top: Float, right: Float, bottom: Float, radius: Float): Path {
        return buildRoundRect(left, top, right, bottom, radius)
    }
}
