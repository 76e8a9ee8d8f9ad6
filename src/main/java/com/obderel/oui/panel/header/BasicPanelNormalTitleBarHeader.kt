/*
 * Wraps an ONormalTitleBar as a panel header and exposes it through getView. The constructor
 * styles the bar with initHeader. It then gives the start and end buttons 10dp padding on every
 * side, on top of the colours and enlarged touch areas set by initHeader. The title is stored in
 * titleView, and getTitleOnPad reads it back from there.
 */
package com.obderel.oui.panel.header

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

import com.obderel.oui.titlebar.ONormalTitleBar

import kotlin.math.roundToInt

/**
 * With the default useAutoSwitchTheme of false, initHeader applies the tertiary background and
 * reverse text colour.
 */
class BasicPanelNormalTitleBarHeader @JvmOverloads constructor(context: Context, useAutoSwitchTheme: Boolean = false) :
    BasicPanelHeader(context, useAutoSwitchTheme) {

    val titleBar = ONormalTitleBar(context)

    /**
     * Written by setTitleOnPad, but getTitleOnPad reads the view rather than this field.
     */
    private var titleOnPad: String? = null

    override fun setTitleOnPad(title: String?) {
        titleOnPad = title
        titleBar.titleView.text = title
    }

    /**
     * Returns whatever titleView currently shows. A null passed to setTitleOnPad reads back as an
     * empty string, because TextView stores null text as empty.
     */
    override fun getTitleOnPad(): String {
        return titleBar.titleView.text.toString()
    }

    override fun getView(): View = titleBar

    init {

        // The block runs after initHeader's own styling, so this padding is applied last.
        titleBar.initHeader(context, useAutoSwitchTheme){
            // The receiver is typed OTitleBar, so this check smart-casts it to reach startBtn and
            // endBtn.
            if(this is ONormalTitleBar){
                // At density 2.0, the 10dp on each side becomes 20 px. Null buttons are skipped.
                startBtn?.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                )
                endBtn?.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                )

            }
        }
    }

}
