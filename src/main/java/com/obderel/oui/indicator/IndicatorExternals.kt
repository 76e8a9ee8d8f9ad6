/*
 * Extension helpers for view width and margins, ViewPager emptiness checks and list bounds checks.
 * Each margin setter acts only when the layout params have the matching type and otherwise does
 * nothing. Every setter that changes params requests a layout.
 */
package com.obderel.oui.indicator

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

fun View.setWidth( width:Int ){
    this.layoutParams.width = width
    this.requestLayout()
}

/**
 * The start, top and end margins are read back from the view, so only the bottom value changes.
 */
fun View.setMarginBottom( marginBottom:Int ){
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp->
       lp.setMargins(marginStart, marginTop, marginEnd,marginBottom)
        this.requestLayout()
    }
}

fun View.setHorizontalMargin( margin:Int ){

    (layoutParams as? FrameLayout.LayoutParams)?.let { lp->
        lp.marginStart = margin
        lp.marginEnd = margin
        requestLayout()
    }

}


internal inline val ViewPager.isNotEmpty
    get() = adapter != null && adapter!!.count > 0

/**
 * A null pager or null adapter gives false here and also false for isNotEmpty, so both checks can
 * be false at once.
 */
internal val ViewPager?.isEmpty
    get() = this != null && adapter != null && adapter!!.count == 0

/**
 * True for 0 through size - 1, and always false for an empty list.
 */
internal fun <T> ArrayList<T>.isInBounds(index: Int): Boolean {
    val count = size
    return index in 0 until count
}
