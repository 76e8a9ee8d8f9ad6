/*
 * Turns a BottomSheetDialog into a panel made of a header container and a content container. Every
 * setContentView overload sends the caller's content through wrapWithHeader, which inflates the
 * panel layout, swaps in the content and runs initView to apply the header, corners, floating
 * header, dim and navigation bar color. The public switches are read at fixed points: initView
 * reads them during setContentView, onCreate reads them to configure the sheet behavior, and
 * onStart reads them to rebuild the sheet background and heights each time the dialog starts. So
 * they should be set before setContentView and show.
 */
package com.obderel.oui.panel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.obderel.common.oui.R
import com.obderel.oui.common.util.getScreenHeight
import com.obderel.oui.common.util.makeGone
import com.obderel.oui.common.util.removeFromParentAndAdd
import com.obderel.oui.dialog.alert.view.RadiusLayout
import com.obderel.oui.panel.header.BasicPanelDefaultHeader
import com.obderel.oui.panel.header.BasicPanelDragHeader
import com.obderel.oui.panel.header.BasicPanelHeader

/**
 * 底层面板 BottomSheetDialog 封装
 */
open class OBasePanelDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.OBasicPanel
) : BottomSheetDialog(context, themeResId) {

    /**
     * maxPanelHeight
     * 设置最大面板高度
     */
    var maxPanelHeight: Int = -1

    /**
     * backgroundDimEnable
     * 背景遮罩开关
     */
    var backgroundDimEnable: Boolean = true

    /**
     * fitsSystemWindows
     * 手势条适配屏幕适配开关
     */
    var fitsSystemWindows: Boolean = true

    /**
     * clipTopCorner
     * 顶部区域是否需要圆角
     */
    var clipTopCorner: Boolean = true

    /**
     * adaptNavBarColor
     * 适应导航栏颜色
     */
    var adaptNavBarColor = false

    /**
     * navBarColor
     * 导航栏颜色
     */
    var navBarColor: Int? = null

    /**
     * autoSwitchDayNight
     * 是否自动切换日夜间颜色
     */
    var autoSwitchDayNight: Boolean = false

    /**
     * adaptRLSlide
     * 适应横滑
     */
    var adaptRLSlide = false


    /**
     * useToneBg
     * 使用舒适度背景色
     */
    var useToneBg = false

    /**
     * expandedHeight
     * 展开高度
     */
    var expandedHeight: Int? = null

    /**
     * collapsedHeight
     * 折叠高度
     */
    var collapsedHeight: Int? = null

    /**
     * isExpandable
     * 是否可展开
     */
    var isExpandable: Boolean = false

    /**
     * disableAutoAdaptHeight
     * 禁用高度自适应
     */
    var disableAutoAdaptHeight: Boolean = false


    /**
     * floatHeader
     * 悬浮标题栏
     */
    var floatHeader: Boolean = false

    /**
     * Used only in onCreate when the panel is not expandable and maxPanelHeight is positive; it
     * then pins the sheet height to maxPanelHeight.
     */
    var fixedHeight: Boolean = false

    /**
     * Read in onStart, where it sets the minimum height of the design_bottom_sheet view to zero.
     */
    var removeMinHeight: Boolean = false

    /**
     * Returning true swallows the back press and keeps the dialog open; false or null lets the
     * dialog handle it as usual.
     */
    var onDialogBackPressCallback: (() -> Boolean)? = null

    // 外部点击事件
    var outsideClickListener: View.OnClickListener? = null

    /**
     * Sees every touch before the dialog does; returning true consumes the event.
     */
    var dispatchTouchEvent: ((event: MotionEvent)-> Boolean)? = null

    var padCompatConfig: OBasicPanel.PadCompatConfig? = null

    /**
     * These three containers are created by ensureHeaderAndContainer and stay null until the first
     * setContentView call.
     */
    var panelContainer: ConstraintLayout? = null
        private set
    var headerContainer: RadiusLayout? = null
        private set
    var contentContainer: RadiusLayout? = null
        private set
    /**
     * If this is still null when initView runs, a BasicPanelDefaultHeader is created. Its type is
     * also read in onCreate to decide whether a non-expandable sheet can be dragged.
     */
    var panelHeader: BasicPanelHeader? = null

    override fun setContentView(view: View) {
        super.setContentView(wrapWithHeader(0, view, null))
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(wrapWithHeader(layoutResId, null, null))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(wrapWithHeader(0, view, params))
    }

    /**
     * The layout is inflated again if any of the three references is null, so a layout that lacks
     * either container id is re-inflated on every call.
     */
    private fun ensureHeaderAndContainer() {
        if (panelContainer == null || headerContainer == null || contentContainer == null) {
            panelContainer = View.inflate(context, R.layout.o_basic_panel, null) as ConstraintLayout?
            headerContainer = panelContainer?.findViewById(R.id.header_container)
            contentContainer = panelContainer?.findViewById(R.id.content_container)
        }
    }

    /**
     * A resId of 0 means the given view is used, and a non-null view wins over resId. The content
     * container is emptied first, so each setContentView call replaces the previous content
     * instead of stacking it.
     */
    private fun wrapWithHeader(
        resId: Int,
        view: View?,
        params: ViewGroup.LayoutParams?,
    ): View {
        ensureHeaderAndContainer()
        var realView = view
        if (resId != 0 && view == null) {
            // Inflating against contentContainer without attaching lets the XML layout params
            // resolve for that container type before addView.
            realView = layoutInflater.inflate(resId, contentContainer, false)
        }
        contentContainer?.removeAllViews()
        if (params == null) {
            contentContainer?.addView(realView)
        } else {
            contentContainer?.addView(realView, params)
        }
        initView()
        // Throws if the panel layout did not inflate into a ConstraintLayout.
        return panelContainer!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behavior.isHideable = true
        behavior.fitsSystemWindow = fitsSystemWindows
        // When disableAutoAdaptHeight is set, the sheet does not slide back to its peek height on
        // its own.
        behavior.setAutoSlideToPeekHeight(!disableAutoAdaptHeight)
        if (isExpandable) {
            // Expandable panels use the 69 mode with the peek height from getPeekHeight. The
            // draggable and max-height settings in the other branch do not apply to them.
            setIs69Expandable(true)
            behavior.peekHeight = getPeekHeight()
        } else {
            // Dragging is only allowed for a drag header or a header that forces swipe-to-close.
            behavior.isDraggable = panelHeader is BasicPanelDragHeader || panelHeader?.forceSupportSwipeToClose == true
            // The default of -1 means no height cap is applied.
            if (maxPanelHeight > 0) {
                behavior.setMaxExpandedHeight(maxPanelHeight)
                if (fixedHeight) {
                    setExpandedHeight(maxPanelHeight)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // 默认普通样式
        if (panelHeader == null) {
            panelHeader = BasicPanelDefaultHeader(context)
        }
        compatibleWithPad()
        // The 20dp radius uses the system display metrics, so at density 3.0 it becomes 60px.
        val corePx = if (clipTopCorner) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
        } else 0f
        headerContainer?.setRadius(corePx, corePx, 0f, 0f)
        // A floating header overlaps the content, so the content also needs rounded top corners.
        if (floatHeader) {
            contentContainer?.setRadius(corePx, corePx, 0f, 0f)
        }

        // 移除headView之前的容器
        val parent = panelHeader?.view?.parent
        // A View can have only one parent. Detaching the header from its old parent lets the same
        // header be reused across repeated setContentView calls.
        if (parent != null && parent is ViewGroup) {
            parent.removeView(panelHeader?.view)
        }
        // 添加新的headView
        headerContainer?.let { removeFromParentAndAdd(it, panelHeader?.view) }

        if (floatHeader && contentContainer != null) {
            // Re-anchors the content's top edge to the parent's top so the content runs underneath
            // the header. The header then loses its background and is brought to the front so it
            // draws over the content.
            val set = ConstraintSet()
            set.clone(panelContainer)
            set.clear(contentContainer!!.id, ConstraintSet.TOP)
            set.connect(contentContainer!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.applyTo(panelContainer)
            headerContainer?.background = null
            headerContainer?.bringToFront()
        }
        // 背景遮罩开关
        if (!backgroundDimEnable) {
            // A dim amount of 0 makes the area behind the panel fully undimmed.
            window?.setDimAmount(0.0f)
        }
        //适应导航栏颜色，优先使用指定颜色
        if (adaptNavBarColor) {
            // An explicit navBarColor wins. Otherwise the color comes from the same four-way
            // choice as getBgColor, so the navigation bar matches the sheet.
            if (navBarColor != null) {
                window?.navigationBarColor = navBarColor!!
            } else {
                val colorRes = if (autoSwitchDayNight) {
                    if(useToneBg) R.color.BGPanelTone else R.color.BGPanelTint
                } else {
                    if(useToneBg) R.color.ConstBGPanelReverse else R.color.ConstTextInverse
                }
                window?.navigationBarColor = ContextCompat.getColor(context, colorRes)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (removeMinHeight) {
            removeMinHeight()
        }
        // 重置背景
        val corePx = if (clipTopCorner) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
        } else 0f // 圆角衔接
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The radii come in x,y pairs per corner, starting from top-left. Only the first two
            // corners, the top ones, are rounded here.
            cornerRadii = floatArrayOf(corePx, corePx, corePx, corePx, 0f, 0f, 0f, 0f)
        }
        drawable.setColor(getBgColor())
        val bottomSheet: View? = bottomSheet
        bottomSheet?.background = drawable

        if (isExpandable) {
            // Without expandedHeight, the height is 90% of the screen height, for example 2160px
            // on a 2400px screen.
            setExpandedHeight(defaultExpandedHeight())
        }
        setFitsSystemWindow(fitsSystemWindows)
        behavior.setIs69Mode(isExpandable)
        if (outsideClickListener != null) {
            // The touch_outside view's click handler is replaced only when a listener has been
            // set.
            findViewById<View>(R.id.touch_outside)?.setOnClickListener(outsideClickListener)
        }
        adaptPortraitRLSlide(adaptRLSlide)
    }

    //获取对应背景色
    fun getBgColor() :Int {
        // autoSwitchDayNight selects the theme-dependent color resources and otherwise the
        // constant ones. useToneBg then picks the tone variant within that pair.
        val bgColorRes = if (autoSwitchDayNight) {
            if (useToneBg) R.color.BGPanelTone else R.color.BGPanelTint
        } else {
            if (useToneBg) R.color.ConstBGPanelReverse else R.color.ConstTextInverse
        }
        return ContextCompat.getColor(context, bgColorRes)
    }

    //设置展开高度
    fun setExpandedHeight(expandedHeight: Int) {
        // Only changes the layout params of the sheet frame. It does nothing if that view has not
        // been created yet.
        val parentView = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        parentView?.layoutParams?.height = expandedHeight
    }

    //更改系统折叠最小高度
    fun removeMinHeight() {
        val parentView = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        parentView?.minimumHeight = 0
    }

    //隐藏标题栏
    fun hideHeader() {
        headerContainer?.let { makeGone(it) }
    }

    private fun getPeekHeight(): Int {
        // An explicit collapsedHeight wins. Otherwise a 2400px screen gives 1560px when the system
        // reports a navigation bar and 1440px when it does not.
        return collapsedHeight
            ?: if (navigationBarExist()) {
                (getScreenHeight(context) * .65).toInt()
            } else {
                (getScreenHeight(context) * .6).toInt()
            }
    }

    // 系统配置是否显示导航栏
    private fun navigationBarExist(): Boolean {
        // getIdentifier returns 0 for an unknown name, and in that case the method reports no
        // navigation bar.
        val id = context.resources?.getIdentifier("config_showNavigationBar", "bool", "android")
        return id != null && id > 0 && context.resources?.getBoolean(id) == true
    }

    private fun defaultExpandedHeight(): Int {
        return expandedHeight ?: ((getScreenHeight(context) * .9).toInt())
    }

    private fun compatibleWithPad() {
    }

    /**
     * onBackPressed
     * 优先交给 onDialogBackPressCallback 处理，返回 true 时不再关闭
     */
    override fun onBackPressed() {
        if (true == onDialogBackPressCallback?.invoke()) {
            return
        }
        super.onBackPressed()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (dispatchTouchEvent?.invoke(event) == true) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * 设置面板圆角
     */
    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // The header always takes the new radii. The content container takes them only when the
        // header floats over it.
        headerContainer?.setRadius(topLeft, topRight, bottomLeft, bottomRight)
        if (floatHeader) {
            contentContainer?.setRadius(topLeft, topRight, bottomLeft, bottomRight)
        }
        // Each radius is repeated so the same value is used for both the x and the y radius of its
        // corner.
        val arr = floatArrayOf(
            topLeft, topLeft, topRight, topRight,
            bottomLeft, bottomLeft, bottomRight, bottomRight
        )
        val sheet = bottomSheet
        val drawable = sheet?.background
        // A background of any other drawable type is left unchanged. A missing background is
        // replaced by a GradientDrawable that has the radii but no color.
        when (drawable) {
            is GradientDrawable -> {
                drawable.cornerRadii = arr
            }
            null -> {
                bottomSheet
                ?.background = GradientDrawable().apply {
                    cornerRadii = arr
                }
            }
        }
    }

    fun setBgColor(color: Int) {
        val sheet = bottomSheet
        val drawable = sheet?.background
        // Reusing an existing GradientDrawable keeps the corner radii it already has. A freshly
        // created drawable has square corners.
        val bgDrawable = if (drawable is GradientDrawable) {
            drawable.setColor(color)
            drawable
        } else {
            GradientDrawable().apply {
                setColor(color)
            }
        }
        bottomSheet?.background = bgDrawable
        // The navigation bar follows the new color only when it is adapted and no explicit
        // navBarColor is set.
        if (adaptNavBarColor && navBarColor == null) {
            window?.navigationBarColor = color
        }
    }

    fun setFitsSystemWindow(fit: Boolean) {
        // Does nothing until the dialog's container view exists.
        val container = findViewById<FrameLayout?>(R.id.container)
        container?.fitsSystemWindows = fit
    }
}
