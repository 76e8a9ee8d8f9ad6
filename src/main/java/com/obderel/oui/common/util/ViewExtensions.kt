package com.obderel.oui.common.util

import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import com.obderel.common.oui.R

fun View.increaseHitAreaForViews(
        expectedWidth: Int = resources.getDimension(R.dimen.oui_touch_target_default_size).toInt(),
        expectedHeight: Int = resources.getDimension(R.dimen.oui_touch_target_default_size).toInt(),
        vararg views: View
) {
    /**
     * Call to change a button's touch responsive area
     * @param expectedWidth: expected touch area width
     * @param expectedHeight: expected touch area height
     */
    val touchDelegateComposite = TouchDelegateComposite(this)
    // Posted so the hit rects are read on a later main-thread pass, once layout has given the
    // views their bounds.
    post {
        views.forEach { button ->
            val rect = Rect()
            // getHitRect is in the button's parent's coordinates, while the delegate is set on
            // this, so the views are expected to be direct children of this.
            button.getHitRect(rect)

            // Add padding to this button if we could not reach the expected size based on half of
            // the expected width/height since we add padding to each side (that means we will add
            // "2xPadding" to the Width/ Height
            var extraW = (expectedWidth - rect.width()) / 2
            var extraH = (expectedHeight - rect.height()) / 2

            // A view already at least as large as expected keeps its own hit rect and is never
            // shrunk.
            if (extraW < 0) extraW = 0
            if (extraH < 0) extraH = 0

            // Increase the button hit rect base on calculated paddings
            rect.top -= extraH
            rect.left -= extraW
            rect.right += extraW
            rect.bottom += extraH

            // Set this view delegate to the composite
            touchDelegateComposite.addDelegate(TouchDelegate(rect, button))
        }

        // Set composite as the touch delegate of this
        touchDelegate = touchDelegateComposite
    }
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

fun View.makeGone() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * false means GONE, which frees the layout space, not INVISIBLE.
 */
fun View.setVisibility(visible: Boolean) {
    when (visible) {
        true -> makeVisible()
        else -> makeGone()
    }
}

fun View.isVisibile() = this.visibility == View.VISIBLE

fun View.isGone() = this.visibility == View.GONE

fun View.isInvisible() = this.visibility == View.INVISIBLE

fun View.expandTouchArea(
        expectedWidth: Int,
        expectedHeight: Int,
        forceSet: Boolean = false
) {
    /**
     * Call to change a button's touch responsive area
     * @param expectedWidth: expected touch area width
     * @param expectedHeight: expected touch area height
     */
    val parentView = if (parent != null) parent as ViewGroup else null
    parentView?.post {
        val rect = Rect()
        this.getHitRect(rect)

        // Add padding to this button if we could not reach the expected size based on half of the
        // expected width/height since we add padding to each side (that means we will add
        // "2xPadding" to the Width/ Height
        var extraW = (expectedWidth - rect.width()) / 2
        var extraH = (expectedHeight - rect.height()) / 2

        // With forceSet, a negative extra is kept and the hit rect shrinks below the view's size.
        if (extraW < 0 && !forceSet) extraW = 0
        if (extraH < 0 && !forceSet) extraH = 0

        // Increase the button hit rect base on calculated paddings
        rect.top -= extraH
        rect.left -= extraW
        rect.right += extraW
        rect.bottom += extraH

        // Set this view delegate to the parent
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.expandTouchArea(expectedSize: Int) {
    // forceSet is false, so this never shrinks the hit area.
    return this.expandTouchArea(expectedSize, expectedSize, false)
}

fun View.expandTouchAreaForTopRightCorner(expectedWidth: Int, expectedHeight: Int) {
    /**
     * We need to ensure that the touch area won't be out of the parent (exceed the parent
     * boundaries)
     */
    val parentView = if (parent != null) parent as ViewGroup else null
    parentView?.post {
        val rect = Rect()
        this.getHitRect(rect)

        // Add padding to this button if we could not reach the expected size based on half of the
        // expected width/height since we add padding to each side (that means we will add
        // "2xPadding" to the Width/ Height
        var extraW = (expectedWidth - rect.width()) / 2
        var extraH = (expectedHeight - rect.height()) / 2

        if (extraW < 0) extraW = 0
        if (extraH < 0) extraH = 0

        // Calculate proposed rect boundaries to targeting view
        var nRight: Int = rect.right + extraW
        var nLeft: Int = rect.left - extraW
        var nTop: Int = rect.top - extraH
        var nBottom: Int = rect.bottom + extraH

        // Adjust propose boundaries to ensure they will never exceed touch area boundaries
        if (nRight > parentView.width) {
            val diff = nRight - parentView.width
            nRight = parentView.width
            nLeft -= diff
        }

        if (nTop < 0) {
            val diff = 0 - nTop
            nTop = 0
            nBottom += diff
        }

        // Map our adjusted boundaries to the hitRect
        rect.left = nLeft
        rect.top = nTop
        rect.right = nRight
        rect.bottom = nBottom

        // Set this view delegate to the parent
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.removeFromParent() {
    if (this.parent != null && this.parent is ViewGroup) {
        (this.parent as ViewGroup).removeView(this)
    }
}

fun View.setA11yRole(roleDesc: String) {
    /**
     * Layout views or other required views need TO BE FOCUSED BY TALK BACK to be able to read the
     * roleDescription
     *
     */
    ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat?
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The role applies only when the view is focused by TalkBack, so layouts need
                    // to be focusable.
                    info?.roleDescription = roleDesc
                }
            })
}

fun ViewGroup.setEnable(isEnable: Boolean) {
    this.isEnabled = isEnable
    // Only direct children change; deeper descendants keep their own state.
    this.children.forEach {
        it.isEnabled = isEnable
    }
}

/**
 * Rounds the chosen corners by clipping to an outline. Each corner meant to stay square is pushed
 * cornerRadius outside the view, so its rounding falls beyond the clip.
 */
private fun View.makeRoundedCorners(
        cornerRadius: Float,
        topLeft: Boolean = true,
        topRight: Boolean = true,
        bottomLeft: Boolean = true,
        bottomRight: Boolean = true
) {
    outlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    val l = 0
                    val t = 0
                    // Uses the receiver's own width and height, not the view passed in.
                    val r = width
                    val b = height

                    // Bit mask of the rounded corners: top left, top right, bottom left, bottom right
                    val corner = (topLeft.toInt() shl 3) + (topRight.toInt() shl 2) + (bottomLeft.toInt() shl 1) + bottomRight.toInt()

                    // Corners that must stay square are pushed outside the view bounds
                    when (corner) {
                        0b1 -> outline?.setRoundRect(
                                (l - cornerRadius).toInt(),
                                (t - cornerRadius).toInt(),
                                r,
                                b,
                                cornerRadius
                        ) // bottom right
                        0b10 -> outline?.setRoundRect(
                                l,
                                (t - cornerRadius).toInt(),
                                (r + cornerRadius).toInt(),
                                b,
                                cornerRadius
                        ) // bottom left
                        0b11 -> outline?.setRoundRect(
                                l,
                                (t - cornerRadius).toInt(),
                                r,
                                b,
                                cornerRadius
                        ) // bottom left + bottom right
                        0b100 -> outline?.setRoundRect(
                                (l - cornerRadius).toInt(),
                                t,
                                r,
                                (b + cornerRadius).toInt(),
                                cornerRadius
                        ) // top right
                        0b101 -> outline?.setRoundRect(
                                (l - cornerRadius).toInt(),
                                t,
                                r,
                                b,
                                cornerRadius
                        ) // top right + bottom right
                        0b1000 -> outline?.setRoundRect(
                                l,
                                t,
                                (r + cornerRadius).toInt(),
                                (b + cornerRadius).toInt(),
                                cornerRadius
                        ) // top left
                        0b1010 -> outline?.setRoundRect(
                                l,
                                t,
                                (r + cornerRadius).toInt(),
                                b,
                                cornerRadius
                        ) // top left + bottom left
                        0b1100 -> outline?.setRoundRect(
                                l,
                                t,
                                r,
                                (b + cornerRadius).toInt(),
                                cornerRadius
                        ) // top left + top right
                        0b1111 -> outline?.setRoundRect(
                                l,
                                t,
                                r,
                                b,
                                cornerRadius
                        ) // top right + bottom right + bottom left+ top left
                    }
                }
            }
    clipToOutline = true
}

fun View.clipCorner(cornerRadius: Float) {
    makeRoundedCorners(cornerRadius)
}

fun View.clipTopCorner(cornerRadius: Float) {
    makeRoundedCorners(cornerRadius, bottomLeft = false, bottomRight = false)
}

fun View.clipBottomCorner(cornerRadius: Float) {
    makeRoundedCorners(cornerRadius, topLeft = false, topRight = false)
}

fun View.clipLeftCorner(cornerRadius: Float) {
    makeRoundedCorners(cornerRadius, topRight = false, bottomRight = false)
}

fun View.clipRightCorner(cornerRadius: Float) {
    makeRoundedCorners(cornerRadius, topLeft = false, bottomLeft = false)
}

fun ViewGroup.removeFromParentAndAdd(view: View?) {
    // addView throws if the view still has a parent, so the view is detached first.
    if (view?.parent != null && view.parent is ViewGroup) {
        view.removeFromParent()
    }

    this.addView(view)
}


fun View.setButtonAccessibilityDelegate(
        contentDescription: String = ""
) {
    ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat?) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    // Reports the view as a Button so accessibility services announce it as one.
                    info?.className = Button::class.java.name
                    // A blank description keeps the view's existing content description.
                    if (contentDescription.isNotBlank()) {
                        info?.contentDescription = contentDescription
                    }
                }
            })
}
