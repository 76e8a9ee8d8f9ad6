package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

/** Distances of the Bezier control points of one smooth corner. */
internal data class ControlPoint(
    val handleLarge: Float,
    val distanceOuter: Float,
    val distanceInner: Float,
    val handleMedium: Float,
    val curveInner: Float,
    val curveOuter: Float,
)
