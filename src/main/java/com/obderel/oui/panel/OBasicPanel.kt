/*
 * Shows a configurable panel fragment whose view is a content view supplied through a Builder.
 * Callers chain Builder setters and then call build(), which creates a new panel, stores the
 * builder as its config and passes each option to the setters inherited from OBasicPanelFragment.
 * setPanelConfig must run before the view is created. A panel with no config, such as one the
 * framework reinstantiates through the no-argument constructor, returns no view and cancels its
 * dialog in onStart.
 */
package com.obderel.oui.panel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obderel.common.oui.R
import com.obderel.oui.panel.anim.AnimConfig
import com.obderel.oui.panel.header.BasicPanelHeader

open class OBasicPanel : OBasicPanelFragment() {

    companion object {
        const val TOP_CORNER_RADIUS = 20
    }

    /**
     * Set only by setPanelConfig; both lifecycle methods check isInitialized first, because
     * reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    protected lateinit var config: OBasicPanel.Builder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no config there is no content to show, so no view is returned; onStart then cancels
        // the dialog.
        if (!this::config.isInitialized) {
            return null
        }
        // Detach the content from any previous parent before reusing it
        if (config.content?.parent != null) {
            // The same builder, and therefore the same content view, can back more than one panel
            // or view creation, and Android throws IllegalStateException when a view that still
            // has a parent is added elsewhere.
            val parent = config.content!!.parent as ViewGroup
            parent.removeView(config.content)
        }
        // This is null if content was never set on the builder.
        return config.content
    }

    override fun onStart() {
        super.onStart()
        if (!this::config.isInitialized) {
            // Cancels a showing dialog so that a panel without content does not stay on screen.
            dialog?.apply {
                if (isShowing) cancel()
            }
        }
    }

    /**
     * The builder is kept by reference, so a later change to its content is seen at the next
     * onCreateView, while the other options reach the base class only in build().
     */
    fun setPanelConfig(builder: Builder) {
        this.config = builder
    }

    /**
     * As a data class, its equals, hashCode and copy use only the constructor properties, not the
     * ones declared in the body below.
     */
    data class Builder(
        var maxPanelHeight: Int = -1,
        var useToneBg: Boolean = false,
        var isExpandable: Boolean = false,
        var header: BasicPanelHeader? = null,
        var content: View? = null,
        var floatHeader: Boolean = false,
        var backgroundDimEnable: Boolean = true,
        var adaptNavBarColor: Boolean = false,
        var navBarColor: Int? = null,
        var clipTopCorner: Boolean = true,
        var dismissListener: DialogInterface.OnDismissListener? = null,
        var retainInstance: Boolean = false,
        var autoSwitchDayNight: Boolean = false,
        var onCancelListener: DialogInterface.OnCancelListener? = null,
        var removeMinHeight: Boolean = false,
    ) {
        var animConfig: AnimConfig? = null
        var bottomSheetCallbacks: MutableList<BottomSheetBehavior.BottomSheetCallback>? = null
        var fixedPanelHeight: Boolean = false
        /**
         * Private, so it can only be set through setOutsideClickListener and is read only in
         * build().
         */
        private var outsideClickListener: View.OnClickListener? = null
        var padCompatConfig: PadCompatConfig? = null
        var collapsedHeight: Int? = null
        var expandedHeight: Int? = null
        var fitsSystemWindows: Boolean = true
        var adaptRLSlide: Boolean = false
        var styleId: Int = R.style.OBasicPanel
        var disableAutoAdaptHeight: Boolean = false

        fun setOutsideClickListener(listener: View.OnClickListener): Builder {
            this.outsideClickListener = listener
            return this
        }

        /**
         * A positive height turns off expanding, while zero or a negative value leaves
         * isExpandable as it is. Because isExpandable(enable) resets the height to -1, the last of
         * the two calls wins: isExpandable(true) then maxPanelHeight(600) gives 600 and not
         * expandable.
         */
        fun maxPanelHeight(height: Int): Builder {
            if (height > 0) {
                isExpandable = false
            }
            this.maxPanelHeight = height
            return this
        }

        fun maxPanelHeight(height: Int, fixedHeight: Boolean): Builder {
            maxPanelHeight(height)
            // Set after the height call, so it cannot be undone by the isExpandable reset in
            // maxPanelHeight.
            this.fixedPanelHeight = fixedHeight
            return this
        }

        fun useToneBg(tongBg: Boolean): Builder {
            useToneBg = tongBg
            return this
        }

        fun isExpandable(enable: Boolean): Builder {
            isExpandable = enable
            // -1 is the same value as the constructor default for no height limit.
            maxPanelHeight = -1
            return this
        }

        /**
         * @param enable 是否可上滑
         * @param collapsedHeight 滑动关闭高度
         * @param expandedHeight 滑动展开高度
         */
        fun isExpandable(enable: Boolean, collapsedHeight: Int, expandedHeight: Int, fitsSystemWindows: Boolean = true): Builder {
            // Like isExpandable(enable), this resets maxPanelHeight to -1, and it also stores the
            // heights used when sliding.
            isExpandable = enable

            maxPanelHeight = -1
            this.collapsedHeight = collapsedHeight
            this.expandedHeight = expandedHeight
            this.fitsSystemWindows = fitsSystemWindows
            return this
        }

        fun isExpandable(enable: Boolean, collapsedHeight: Int, expandedHeight: Int, fitsSystemWindows: Boolean = true, maxPanelHeight: Int = -1): Builder {
            isExpandable = enable

            // The height is assigned directly, skipping the reset in maxPanelHeight(height), so
            // passing enable = true with 800 keeps both expanding and an 800 limit.
            this.maxPanelHeight = maxPanelHeight
            this.collapsedHeight = collapsedHeight
            this.expandedHeight = expandedHeight
            this.fitsSystemWindows = fitsSystemWindows
            return this
        }

        fun header(header: BasicPanelHeader): Builder {
            this.header = header
            return this
        }

        fun content(content: View): Builder {
            this.content = content
            return this
        }

        fun allowHeaderFloating(floatHeader: Boolean): Builder {
            this.floatHeader = floatHeader
            return this
        }

        fun backgroundDimEnable(enable: Boolean): Builder {
            backgroundDimEnable = enable
            return this
        }

        fun adaptNavBarColor(enable: Boolean, navBarColor: Int? = null): Builder {
            // navBarColor is overwritten even when omitted, so adaptNavBarColor(true) clears a
            // colour set by an earlier call.
            adaptNavBarColor = enable
            this.navBarColor = navBarColor
            return this
        }

        fun onDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            dismissListener = listener
            return this
        }

        fun clipTopCorner(clip: Boolean): Builder {
            clipTopCorner = clip
            return this
        }

        fun retainInstance(retain: Boolean): Builder {
            retainInstance = retain
            return this
        }

        fun autoSwitchDayNight(autoSwitch: Boolean): Builder {
            autoSwitchDayNight = autoSwitch
            return this
        }

        fun onCancelListener(listener: DialogInterface.OnCancelListener): Builder {
            onCancelListener = listener
            return this
        }

        fun padCompatConfig(config: PadCompatConfig): Builder {
            padCompatConfig = config
            return this
        }

        fun removeMinHeight(remove: Boolean): Builder {
            removeMinHeight = remove
            return this
        }

        fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback): Builder {
            // The list is created on the first add, so it stays null when no callback is added;
            // adding the same callback twice stores it twice.
            if (bottomSheetCallbacks == null) bottomSheetCallbacks = mutableListOf()
            bottomSheetCallbacks?.add(callback)
            return this
        }

        /**
         * 关闭自动适配高度
         */
        fun setDisableAutoAdaptHeight_2(disable: Boolean): Builder {
            disableAutoAdaptHeight = disable
            return this
        }

        /**
         * 更改动画配置
         */
        fun setAnimConfig_2(config: AnimConfig): Builder {
            this.animConfig = config
            return this
        }

        /**
         * 更改样式id
         */
        fun setStyleId_2(id: Int): Builder {
            styleId = id
            return this
        }

        /**
         * 以左右滑动的方式显示
         */
        fun adaptRLSlide(enable: Boolean): Builder {
            adaptRLSlide = enable
            return this
        }

        /**
         * Each call returns a new panel, but every panel built from this builder shares it and its
         * content view; the detach in onCreateView moves that view to whichever panel creates its
         * view last.
         */
        fun build(): OBasicPanel {
            val panel = OBasicPanel()
            // The config is set first, so onCreateView and onStart find it initialised.
            panel.setPanelConfig(this)
            // The current field values are passed, so the order of the earlier setter calls
            // matters only through the resets in maxPanelHeight and isExpandable.
            panel.setMaxPanelHeight(maxPanelHeight)
            panel.setUseToneBg(useToneBg)
            panel.setExpandable(isExpandable)
            panel.setFloatHeader(floatHeader)
            panel.setBackgroundDimEnable(backgroundDimEnable)
            panel.setAdaptNavBarColor(adaptNavBarColor)
            panel.setPanelHeader(header)
            panel.setNavBarColor(navBarColor)
            panel.setOnDismissListener(dismissListener)
            panel.setClipTopCorner(clipTopCorner)
            panel.setRetainInstance(retainInstance)
            panel.setAutoSwitchDayNight(autoSwitchDayNight)
            panel.setOnCancelListener(onCancelListener)
            panel.setRemoveMinHeight(removeMinHeight)
            panel.setBottomSheetCallbacks(bottomSheetCallbacks)
            panel.setFixedPanelHeight(fixedPanelHeight)
            panel.setAnimConfig(animConfig)
            panel.setStyleId(styleId)
            panel.setOutsideClickListener(outsideClickListener)
            panel.setPadCompatConfig(padCompatConfig)
            panel.setCollapsedHeight(collapsedHeight)
            panel.setExpandedHeight(expandedHeight)
            panel.setFitsSystemWindows(fitsSystemWindows)
            panel.setAdaptRLSlide(adaptRLSlide)
            panel.setDisableAutoAdaptHeight(disableAutoAdaptHeight)
            return panel
        }
    }

    /**
     * @param isEnabled pad特殊处理
     * @param isMultiPanel 多面板
     * @param closeIconStyle 关闭按钮样式
     */
    data class PadCompatConfig(val isEnabled: Boolean = true, val isMultiPanel: Boolean = false, val closeIconStyle: CloseIconStyle = CloseIconStyle.BLACK_WITH_BG, var forceEnable: Boolean = false) {
        /**
         * The default style is BLACK_WITH_BG. Unlike the other properties, forceEnable is a var
         * and can be changed after construction.
         */
        enum class CloseIconStyle {
            BLACK_NO_BG, WHITE_WITH_BG, BLACK_WITH_BG
        }
    }

}
