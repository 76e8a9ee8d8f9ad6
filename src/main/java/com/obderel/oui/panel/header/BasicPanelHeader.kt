/*
 * Provides shared styling for the title bars used as panel headers. forceTitleBarHeaderLight
 * recolours an existing bar with the reverse text and background colours. initHeader sets a 44dp
 * minimum height, a divider, and a rounded background and text colour picked by
 * useAutoSwitchTheme. For each known bar subtype it then tints the start and end items and
 * enlarges their touch area, either at once or on first attach. Finally it runs the caller's
 * otherAction, which can override anything set before it.
 */
package com.obderel.oui.panel.header

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.obderel.oui.common.util.increaseHitAreaForViews
import com.obderel.oui.titlebar.OButtonTitleBar
import com.obderel.oui.titlebar.OCompoundTitleBar
import com.obderel.oui.titlebar.ONormalTitleBar
import com.obderel.oui.titlebar.OTextTitleBar
import com.obderel.oui.titlebar.OTitleBar

import kotlin.math.roundToInt

/**
 * Writes colours straight onto the given bar. It is not called by initHeader, so any call made
 * after initHeader overrides the colours that initHeader chose.
 */
@Deprecated(message = "已过时，所有header均支持深浅模式")
fun forceTitleBarHeaderLight(context: Context, titleBar: OTitleBar) {
    // One colour serves the title, the start item and, unless endButtonType is 1, the end item.
    val fontColor = ContextCompat.getColor(context, com.obderel.common.oui.R.color.TextReverse)

    titleBar.setBackgroundColor(ContextCompat.getColor(context, com.obderel.common.oui.R.color.BGReverse))
    titleBar.setTitleColor(fontColor)
    titleBar.setDividerLineBackground(ContextCompat.getColor(context, com.obderel.common.oui.R.color.PanelConstDivider))

    // A bar that matches none of these subtypes keeps only the background, title and divider
    // colours set above.
    when (titleBar) {
        is OTextTitleBar -> {
            titleBar.setStartTextColor(fontColor)
            // When endButtonType is 1, the end text takes Primary instead of the shared font
            // colour.
            if (titleBar.endButtonType == 1) {
                titleBar.setEndTextColor(ContextCompat.getColor(context, com.obderel.common.oui.R.color.Primary))
            } else {
                titleBar.setEndTextColor(fontColor)
            }
        }
        is ONormalTitleBar -> {
            titleBar.startBtn.imageTintList = ColorStateList.valueOf(fontColor)
            titleBar.endBtn.imageTintList = ColorStateList.valueOf(fontColor)
        }
        is OButtonTitleBar -> {
            titleBar.startBtn.imageTintList = ColorStateList.valueOf(fontColor)
            if (titleBar.endButtonType == 1) {
                titleBar.endBtn.setTextColor(ContextCompat.getColor(context, com.obderel.common.oui.R.color.Primary))
            } else {
                titleBar.endBtn.setTextColor(fontColor)
            }

        }
        is OCompoundTitleBar -> {
            // All four tint slots get the same colour.
            titleBar.setTint(fontColor, fontColor, fontColor, fontColor)
        }
    }
}





/**
 * Must run before the bar is used, because it replaces the bar's background and minimum height.
 * The caller's block runs last with the bar as receiver.
 */
fun OTitleBar.initHeader(
    context: Context,
    useAutoSwitchTheme: Boolean,
    otherAction: OTitleBar.() -> Unit = {}){

        val titleBar = this

        // Uses system display metrics, not the context's. At density 3.0, 44dp becomes 132 px.
        titleBar.setMinimumHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                44f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
        )
        titleBar.showDividerLine(true)

        titleBar.setDividerLineBackground(
            ContextCompat.getColor(
                context,
                com.obderel.common.oui.R.color.PanelConstDivider
            )
        )

        // With auto switch on, the panel tint colour is used. Otherwise the tertiary background is
        // paired with reverse text below.
        val backgroundBG = if (useAutoSwitchTheme) {
            com.obderel.common.oui.R.color.BGPanelTint
        } else {
            com.obderel.common.oui.R.color.BGTertiary
        }

        // Replaces any existing background. At density 2.0, the 12dp radius gives 24 px rounded
        // corners.
        titleBar.background = GradientDrawable().apply {
            setColor(
                ContextCompat.getColor(context, backgroundBG)
            )
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            )
        }
        val fontColor = ContextCompat.getColor(
            context,
            if (useAutoSwitchTheme)
                com.obderel.common.oui.R.color.TextPrimary
            else
                com.obderel.common.oui.R.color.TextReverse
        )
        titleBar.setTitleColor(fontColor)

        // Applied only to an end item whose endButtonType is 1.
        val tintColor = ContextCompat.getColor(context, com.obderel.common.oui.R.color.Primary)
        // Touch target size for the start/end items, applied once the bar is attached
        val itemHitAreaSize = Resources.getSystem().displayMetrics.let { dm ->
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                44f,
                dm
            ).roundToInt()
        }

        // Each branch picks the two views whose touch area is enlarged. Only the OTextTitleBar and
        // OButtonTitleBar branches use tintColor.
        when(titleBar){
            is OTextTitleBar -> {
                titleBar.setStartTextColor(fontColor)
                titleBar.setEndTextColor(if(titleBar.endButtonType == 1) tintColor else fontColor)
                // On a bar that is already attached, the hit area is enlarged now. Otherwise the
                // call waits for the first attach.
                if(titleBar.isAttachedToWindow){
                    titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startText, titleBar.endText)
                }else {
                    titleBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(v: View) {
                            // The listener removes itself first, so later detach and reattach
                            // cycles do not enlarge the area again.
                            titleBar.removeOnAttachStateChangeListener(this)
                            titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startText, titleBar.endText)
                        }

                        // Detaching needs no work; the listener is gone after the first attach.
                        override fun onViewDetachedFromWindow(v: View) {

                        }

                    })
                }
            }
            is ONormalTitleBar -> {
                // Safe calls here skip tinting when a button is null.
                titleBar.startBtn?.imageTintList = ColorStateList.valueOf(fontColor)
                titleBar.endBtn?.imageTintList = ColorStateList.valueOf(fontColor)
                if(titleBar.isAttachedToWindow){
                    titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startBtn, titleBar.endBtn)
                }else {
                    titleBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(v: View) {
                            titleBar.removeOnAttachStateChangeListener(this)
                            titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startBtn, titleBar.endBtn)
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }

                    })
                }
            }
            is OButtonTitleBar -> {
                titleBar.startBtn.imageTintList = ColorStateList.valueOf(fontColor)
                titleBar.endBtn.setTextColor(if(titleBar.endButtonType == 1) tintColor else fontColor)
                if(titleBar.isAttachedToWindow){
                    titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startBtn, titleBar.endBtn)
                }else {
                    titleBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(v: View) {
                            titleBar.removeOnAttachStateChangeListener(this)
                            titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startBtn, titleBar.endBtn)
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }

                    })
                }
            }
            is OCompoundTitleBar -> {
                titleBar.setTint(
                    fontColor, fontColor, fontColor, fontColor
                )
                if(titleBar.isAttachedToWindow){
                    // Both startButton0 and endButton0 must be non-null, here and in the deferred
                    // call, or the !! throws.
                    titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startButton0!!, titleBar.endButton0!!)
                }else {
                    titleBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(v: View) {
                            titleBar.removeOnAttachStateChangeListener(this)
                            titleBar.increaseHitAreaForViews(itemHitAreaSize, itemHitAreaSize, titleBar.startButton0!!, titleBar.endButton0!!)
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }

                    })
                }
            }
        }

        // Runs after the subtype styling and after any attach listener is registered, but possibly
        // before that listener fires.
        otherAction.invoke(titleBar)
}
