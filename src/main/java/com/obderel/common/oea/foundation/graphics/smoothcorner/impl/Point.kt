package com.obderel.common.oea.foundation.graphics.smoothcorner.impl

/** A point of a corner path. */
internal data class Point(val x: Float, val y: Float)
