/*
 * Overlays a purpose banner on an activity's window. show() has the handler inflate the view,
 * gives it full width and wrapped height, and adds it to the decor view. dismiss() removes it
 * again. The stored view, its decor view and the isViewAdded flag link the two calls, so a second
 * show() does nothing until dismiss() runs.
 */
package com.obderel.oui.window.permission

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class PermissionPurposeWindow(private val purposeTitle: String, private val purposeDesc: String, mActivity: Activity?) {

    private val activity: Activity? = mActivity

    private val handler = PermissionPurposeWindowHandler(purposeTitle, purposeDesc)

    private var decorView: ViewGroup? = null
    private var view: View? = null
    private var isViewAdded = false

    fun show() {
        if (isViewAdded) return
        val activity = activity ?: return
        val view = handler.onCreateView(activity)
        this.view = view
        this.decorView = activity.window?.decorView as ViewGroup?
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.view?.layoutParams = lp
        this.view?.also {
            // A view that still has a parent must be detached first, because addView throws for a
            // child that already has one.
            if(it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            decorView?.addView(it, lp)
            isViewAdded = true
        }
    }

    fun dismiss() {
        view?.also {
            decorView?.removeView(it)
            view = null
            // Clearing the flag lets a later show() inflate and add a fresh view.
            isViewAdded = false
        }
    }

}
