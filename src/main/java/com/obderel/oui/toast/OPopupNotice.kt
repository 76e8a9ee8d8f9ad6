/*
 * Shows a dismissable notice bar in a PopupWindow over an Activity. Builder collects content,
 * actions, callbacks and placement, and its build() picks a default anchor when none is given. The
 * constructor then inflates the layout, fills the left and right slots, measures the content
 * height and creates the PopupWindow. show() may first hide the last shown notice, starts a
 * countdown that ends in hide(HIDE_AUTO), and places the window by anchorView, else parentView,
 * else the activity content view. hide() and the window's dismiss listener share the dismissByAPI
 * flag, so hide callbacks are reported by only one of them.
 */
package com.obderel.oui.toast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.os.DeadObjectException
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone

import com.obderel.common.oui.R
import com.obderel.oui.button.OButton
import com.obderel.oui.common.util.OUILogger
import com.obderel.oui.common.util.debugLog
import com.obderel.oui.common.util.expandTouchArea
import com.obderel.oui.common.util.getScreenWidth
import com.obderel.oui.common.util.printLog
import com.obderel.oui.common.util.removeFromParent
import com.obderel.oui.common.util.tryGetTopDecorView

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * 基于 PopupWindow 的通知条，通过 [Builder] 配置后调用 [show] 展示
 */
@SuppressLint("InflateParams")
class OPopupNotice(private val builder: Builder) {
    /**
     * HIDE_AUTO comes from Timer.onFinish. HIDE_CONFLICT is used when show() closes the previous
     * notice. HIDE_MANUAL is hide()'s default and is also what the dismiss listener reports when
     * the window closes without hide().
     */
    enum class HideReason {
        HIDE_AUTO, HIDE_MANUAL, HIDE_CONFLICT
    }

    /**
     * The layout is inflated with no parent, so its root layout params are ignored; the window
     * size comes from builder.width and builder.height instead.
     */
    private val contentView: View = LayoutInflater.from(builder.context)
            .inflate(R.layout.o_popup_notice, null)
    private val popupWindow: PopupWindow
    /**
     * hide() sets this to true before dismissing, so the dismiss listener skips its own onHide
     * calls. Nothing in this class sets it back to false.
     */
    internal var dismissByAPI = false
    /**
     * Measured once in init at builder.width. show() uses it to lift the drop-down window above
     * its anchor.
     */
    private var innerHeightOfPopV: Int
    /**
     * Collects the left title, subtitle and right title texts with no separator; show() announces
     * it for accessibility.
     */
    private var contentDescOfContentView = ""
    /**
     * Replaced on every show() that uses auto dismiss, and cancelled in hide().
     */
    private var mTimer : Timer? = null

    companion object {
        /**
         * Shared by all instances and set only after a show() actually left the window showing. It
         * is weak, so a finished notice can still be collected.
         */
        private var lastPopupNoticeRef : WeakReference<OPopupNotice>? = null

        @JvmStatic
        fun build(context: Activity, builderReceiver: Builder.() -> Unit): OPopupNotice {
            // The receiver runs before Builder.build(), so the default-anchor lookup sees the
            // caller's anchorView and parentView settings.
            return Builder(context).apply(builderReceiver).build()
        }

        /**
         * 12dp converted with the system display metrics. It is used for both the default
         * background corners and the outline, so the shadow matches the shape.
         */
        private val DEFAULT_CONOR_RADIUS_PX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12f, Resources.getSystem().displayMetrics)

        /**
         * Square size in pixels for the default left icon, and for a custom leftView that has no
         * layout params.
         */
        private val DEFAULT_LEFT_VIEW_SIZE_PX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24f, Resources.getSystem().displayMetrics).roundToInt()

        private const val TAG = "OPopupNotice"

        const val DEFAULT_SHOW_DURATION = 5000L                // 默认显示时间

        /**
         * Caps Builder.width by default; the width is never wider than this many dp.
         */
        const val MAX_WIDTH_IN_DP = 556
        const val DUX_BOTTOM_NOTICE_LARGE_WINDOW_WIDTH_IN_DP = 556
        const val DUX_BOTTOM_NOTICE_SMALL_WINDOW_WIDTH_IN_DP = 460
        /**
         * Used only by the showAtLocation paths. The anchor path passes its own gravity to
         * showAsDropDown.
         */
        const val DEFAULT_ANCHOR_GRAVITY = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
    }

    /**
     * beforeShow and onShow bracket the window placement in show(). onHide comes either from
     * hide() or from the dismiss listener, but beforeHide comes only from hide().
     */
    interface Callback {

        /**
         * [PopupWindow.showAtLocation] 之前
         */
        fun beforeShow(obj: OPopupNotice) {}

        /**
         * [PopupWindow.showAtLocation] 之后
         */
        fun onShow(obj: OPopupNotice)

        /**
         * Toast 要消失的时候
         */
        fun beforeHide(obj: OPopupNotice) {}

        /**
         * Toast 正式消失的时候
         */
        fun onHide(obj: OPopupNotice)
    }

    /**
     * Same timing as Callback, plus the reason. When the window closes without hide(), only onHide
     * is called, with HIDE_MANUAL.
     */
    interface HideCallback {
        fun beforeHide(obj: OPopupNotice, reason: HideReason) {}

        fun onHide(obj: OPopupNotice, reason: HideReason)
    }

    /**
     * 设置 popup 外围阴影尺寸
     */
    inner class PopupOutlineProvider(var yShift: Int, var scaleX: Float, var scaleY: Float) :
            ViewOutlineProvider() {

        /**
         * Reused on each getOutline call so that no Rect is allocated per outline query.
         */
        private val rect: Rect = Rect()

        /**
         * The background bounds are scaled about the origin, not the center, and then shifted.
         * With the values set in init (-4, 1f, 0.9f), bounds 0..100 tall become 0..90 and then
         * -4..86, so the shadow is shorter and raised. If the view has no background, rect keeps
         * its previous (initially empty) value.
         */
        override fun getOutline(view: View?, outline: Outline?) {
            view?.background?.copyBounds(rect)

            scaleX(rect, scaleX)
            scaleY(rect, scaleY)

            rect.offset(0, yShift)

            outline?.setRoundRect(rect, DEFAULT_CONOR_RADIUS_PX)
        }

        /**
         * Adding 0.5 before toInt rounds half up for non-negative edges, e.g. 100 * 0.9 + 0.5 =
         * 90.5 becomes 90. A scale of exactly 1 leaves the edges untouched.
         */
        private fun scaleX(r: Rect, scale: Float) {
            if (scale != 1f) {
                r.left = (r.left * scale + 0.5f).toInt()
                r.right = (r.right * scale + 0.5f).toInt()
            }
        }

        private fun scaleY(r: Rect, scale: Float) {
            if (scale != 1f) {
                r.top = (r.top * scale + 0.5f).toInt()
                r.bottom = (r.bottom * scale + 0.5f).toInt()
            }
        }
    }

    class Builder(internal val context: Activity) {

        // 使用方自定义的气泡背景种类
        var background: Drawable? = null
        /**
         * Invoked on the root content view after the background is applied, so it can override
         * anything set there.
         */
        var backgroundAttrs: ((View) -> Unit)? = null

        // 使用方自定义的 Icon 左 View
        var leftView: View? = null
        var leftIcon: Drawable? = null
        /**
         * Runs after the default or custom icon is set, so it sees the final drawable.
         */
        var leftIconAttrs: ((ImageView) -> Unit)? = null

        // 使用方自定义的左【主标题】
        var leftTitle: String? = null
        var leftTextAttrs: ((TextView) -> Unit)? = null

        // 使用方自定义的左【副标题】
        var leftSubTitle: String? = null
        var leftSubTitleAttrs: ((TextView) -> Unit)? = null

        //使用方自定义的右端 icon view
        var rightIcon: Drawable? = null
        var rightIconAttrs: ((ImageView) -> Unit)? = null

        var rightTitle: String? = null
        /**
         * Receives the tv_right OButton inflated from the right ViewStub.
         */
        var rightTextAttrs: ((OButton) -> Unit)? = null

        /**
         * Chooses which layout the right ViewStub inflates: the button layout when true, the text
         * layout otherwise.
         */
        var useButtonStyleAtEnd = false

        // 支持设置点击事件
        var leftAction: ((obj: OPopupNotice) -> Unit)? = null
        var rightAction: ((obj: OPopupNotice) -> Unit)? = null

        /**
         * build() sets this to the notice it creates. That happens after the constructor returns,
         * so init cannot read it.
         */
        var popupNoticeDelegate: OPopupNotice? = null
            private set

        // 根布局的点击视图
        var popViewClickAction: ((obj: OPopupNotice) -> Unit)? = null

        /**
         * Any assignment, even null, turns off the default-anchor lookup in build().
         */
        var parentView: View? = null
            set(value) {
                field = value
                useDefaultAnchorView = false
            }

        /**
         * When non-null it wins over parentView in show(), and the window is shown as a drop-down
         * above it.
         */
        var anchorView: View? = null

        var callback: Callback? = null
        var hideCallback: HideCallback? = null

        var isOutsideTouchable = false

        var isFocusable = false

        // 是否关闭最近一次展示的 OPopupNotice
        var closeLastNotice = false

        /**
         * @param autoSwitchDayNight true -> 日夜模式自适应颜色变化；
         *                           false -> 非日夜模式
         * **/
        var autoSwitchDayNight = false

        var gravity = DEFAULT_ANCHOR_GRAVITY

        var xOffset = 0
        /**
         * Default gap of 12dp. The default-anchor lookup may add 58dp more to it.
         */
        var yOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12f, Resources.getSystem().displayMetrics).roundToInt()

        /**
         * A value of zero or less makes show() do nothing. Long.MAX_VALUE shows the notice with no
         * timer.
         */
        var duration = DEFAULT_SHOW_DURATION

        /**
         * Screen width minus 16dp, capped at MAX_WIDTH_IN_DP. For example, with a 720px screen at
         * density 2: 720 - 32 = 688, and the cap is 1112, so the width is 688. It is both the
         * exact measure width and the window width.
         */
        var width: Int = (context.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16f, Resources.getSystem().displayMetrics).roundToInt()).coerceAtMost(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_WIDTH_IN_DP.toFloat(),
                        Resources.getSystem().displayMetrics).roundToInt())

        /**
         * Passed to the PopupWindow only; the measurement in init leaves the height unconstrained.
         */
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        // 支持自动消失
        var enableAutoDismiss: Boolean = true

        /**
         * Toast进入消失动画
         */
        var animationStyle : Int? = R.style.NoticePopupAnim

        var useDefaultAnchorView = true
        /**
         * Looks in the top decor view for the content view and for a view tagged as the vertical
         * view pager. The pager becomes the anchor only when its left edge is less than one screen
         * width from the content's, i.e. it is on the visible page. Otherwise the content view is
         * the anchor. The extra 58dp is added when the pager is off screen or when its visible
         * bottom equals the content's, so the notice clears whatever sits at the bottom of the
         * content. Each run adds to yOffset again.
         */
        private val setDefaultAnchorView : () -> Unit = {
            var verticalViewPager: View? = null
            var contentView: ViewGroup? = null

            context.tryGetTopDecorView()?.let { decorView ->
                contentView = decorView.findViewById(android.R.id.content)
                verticalViewPager = contentView?.findViewWithTag(context.getString(R.string.oui_tag_vertical_view_pager))
            }

            val contentViewLocation = IntArray(2).apply { contentView?.getLocationOnScreen(this) }
            val contentViewRect = Rect().apply { contentView?.getGlobalVisibleRect(this) }
            debugLog("check contentView@${contentView?.hashCode()} 's location=${contentViewLocation[0]},${contentViewLocation[1]}, rect.bottom=${contentViewRect.bottom}")

            val vVPLocation = IntArray(2).apply { verticalViewPager?.getLocationOnScreen(this) }
            val vVPRect = Rect().apply { verticalViewPager?.getGlobalVisibleRect(this) }
            debugLog("check verticalViewPager@${verticalViewPager?.hashCode() ?: 0} 's location=${vVPLocation[0]},${vVPLocation[1]}, rect.bottom=${vVPRect.bottom}")

            // 定义一个 base-anchor
            val isVerticalViewPagerInScreen = verticalViewPager != null && (vVPLocation[0] - contentViewLocation[0]).absoluteValue < context.getScreenWidth()
            val anchorView = if (isVerticalViewPagerInScreen) verticalViewPager else contentView

            val verticalVPsBottomIsAligningContent = verticalViewPager != null && vVPRect.bottom == contentViewRect.bottom

            debugLog("check: isVerticalViewPagerInScreen=${isVerticalViewPagerInScreen}, verticalVVsBottomIsAligningContent=${verticalVPsBottomIsAligningContent}")

            if (!isVerticalViewPagerInScreen || verticalVPsBottomIsAligningContent) {
                yOffset += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        58f, Resources.getSystem().displayMetrics).roundToInt()
            }

            this@Builder.anchorView = anchorView
        }

        /**
         * The resource-id setters resolve strings and drawables through the activity context. The
         * drawable setters keep the previous value when getDrawable returns null.
         */
        fun setLeftTitle(title: Int): Builder {
            return apply {
                leftTitle = context.getString(title)
            }
        }

        fun setLeftIcon(drawable: Int): Builder {
            return apply {
                ContextCompat.getDrawable(context, drawable)?.let {
                    leftIcon = it
                }
            }
        }

        fun setRightTitle(title: Int): Builder {
            return apply {
                rightTitle = context.getString(title)
            }
        }

        fun setRightIcon(drawable: Int): Builder {
            return apply {
                ContextCompat.getDrawable(context, drawable)?.let {
                    rightIcon = it
                }
            }
        }

        fun setBackground(drawable: Int): Builder {
            return apply {
                ContextCompat.getDrawable(context, drawable)?.let {
                    background = it
                }
            }
        }

        /** Toast 需要内部自己布局时，使用该方法 */
        fun setParentView(parentView: View, xOffset: Int = this.xOffset,
                          yOffset: Int = this.yOffset, gravity: Int = this.gravity): Builder {
            // The defaults keep the current offsets and gravity. Assigning parentView also turns
            // off the default anchor through its setter.
            return apply {
                this.parentView = parentView
                this.xOffset = xOffset
                this.yOffset = yOffset
                this.gravity = gravity
            }
        }

        /** Toast 需要外部放置在某个 View 上方时，使用该方法 */
        fun setAnchorView(anchorView: View, xOffset: Int = this.xOffset,
                          yOffsetBottom: Int = this.yOffset): Builder {
            // yOffsetBottom is stored in yOffset. show() uses its absolute value as the gap above
            // the anchor, and gravity is not used on this path.
            return apply {
                this.anchorView = anchorView
                this.xOffset = xOffset
                this.yOffset = yOffsetBottom
            }
        }

        fun build(): OPopupNotice {

            // Runs only when no anchor was set and parentView was never assigned, so an explicit
            // placement is never overridden.
            if (this.anchorView == null && useDefaultAnchorView) {
                setDefaultAnchorView()

                OUILogger.d(TAG, "build: anchorView is null, using defaultAnchorView=$anchorView")
            }

            return OPopupNotice(this).apply {
                popupNoticeDelegate = this
            }
        }
    }

    /**
     * The order in init matters. The right ViewStub is inflated before tv_right and iv_right are
     * looked up. Text and attrs are applied before visibility is chosen. Measuring happens last,
     * after the large-font config, so the height includes every change.
     */
    init {
        contentView.findViewById<View?>(R.id.pop_view_content)?.apply {
            builder.popViewClickAction?.let {
                // The root view gets a click listener only when popViewClickAction is set.
                setOnClickListener(OPopupNoticeContentClickListener(it, this@apply, this@OPopupNotice))
            }
        }

        contentView.findViewById<FrameLayout?>(R.id.fl_left_container)?.apply {
            // Clears any children from the layout so that only the icon or leftView added below is
            // left.
            removeAllViews()

            if (builder.leftView == null) {
                // The default is a tinted bell icon sized 24dp. builder.leftIcon replaces the
                // drawable, and leftIconAttrs runs last.
                val imageView = ImageView(builder.context).apply {
                    layoutParams = ViewGroup.LayoutParams(DEFAULT_LEFT_VIEW_SIZE_PX, DEFAULT_LEFT_VIEW_SIZE_PX)
                    imageTintList = ContextCompat.getColorStateList(builder.context,
                            if (builder.autoSwitchDayNight)
                                R.color.TextPrimary
                            else
                                R.color.TextReverse)
                    setImageResource(R.drawable.ic_s_s_bell_outlined)
                    builder.leftIcon?.let {
                        setImageDrawable(it)
                    }
                    builder.leftIconAttrs?.invoke(this)
                    removeFromParent()
                }

                addView(imageView)
            } else {
                builder.leftView?.apply {
                    // The caller's layout params are kept when present; only a view without them
                    // gets the 24dp square.
                    if (layoutParams == null) {
                        layoutParams = ViewGroup.LayoutParams(DEFAULT_LEFT_VIEW_SIZE_PX, DEFAULT_LEFT_VIEW_SIZE_PX)
                    }

                    // A view that still has a parent would make addView throw, so it is detached
                    // first.
                    removeFromParent()

                    addView(this)
                }
            }

            builder.leftAction?.let {
                setOnClickListener(OPopupNoticeLeftContainerClickListener(it, this@apply, this@OPopupNotice))
            }

            // 没有可见的子 View 时，给容器加上起始边距
            if (children.firstOrNull { !it.isGone } == null) {
                layoutParams = ((layoutParams) as? ViewGroup.MarginLayoutParams)?.apply {
                    this.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F,
                            Resources.getSystem().displayMetrics).roundToInt()
                }
            }
        }

        contentView.findViewById<TextView?>(R.id.tv_left)?.apply {
            setTextColor(ContextCompat.getColorStateList(builder.context,
                    (if (builder.autoSwitchDayNight) R.color.TextPrimary else R.color.TextReverse)))
            builder.leftTitle?.let {
                text = it
            }
            builder.leftTextAttrs?.invoke(this)

            builder.leftAction?.let {
                setOnClickListener(
                        OPopupNoticeLeftTitleClickListener(
                                it,
                                this@apply,
                                this@OPopupNotice
                        )
                )
            }
            // Appended even when empty, so the announcement is simply the concatenation of
            // whatever text each view holds.
            contentDescOfContentView += this.text
        }

        contentView.findViewById<TextView?>(R.id.tv_left_subtitle)?.apply {
            setTextColor(ContextCompat.getColorStateList(builder.context,
                    (if (builder.autoSwitchDayNight) R.color.TextSecondary else R.color.TextReverse2)))
            builder.leftSubTitle?.let {
                text = it
            }
            builder.leftSubTitleAttrs?.invoke(this)

            builder.leftAction?.let {
                setOnClickListener(
                        OPopupNoticeLeftSubtitleClickListener(
                                it,
                                this@apply,
                                this@OPopupNotice
                        )
                )
            }
            // Visibility is decided after the attrs callback, so text set by that callback also
            // counts.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            contentDescOfContentView += this.text
        }

        contentView.findViewById<ViewStub?>(R.id.vs_right_container)?.apply {
            // layoutResource must be set before inflate(). The inflated layout replaces the stub,
            // which is why tv_right and iv_right can be found below it.
            layoutResource = if (builder.useButtonStyleAtEnd) R.layout.o_popup_notice_r_button else R.layout.o_popup_notice_r_text
            inflate()
        }

        contentView.findViewById<OButton?>(R.id.tv_right)?.apply {
            builder.rightTitle?.let {
                text = it
            }

            // Cleared before the attrs callback and before the listener. Setting a click listener
            // makes the view clickable again, so only a notice without rightAction leaves it
            // non-clickable.
            isClickable = false

            builder.rightTextAttrs?.invoke(this)

            builder.rightAction?.let {
                setOnClickListener(OPopupNoticeRightTitleClickListener(it, this@apply, this@OPopupNotice))
            }
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            contentDescOfContentView += this.text
        }

        contentView.findViewById<ImageView?>(R.id.iv_right)?.apply {
            setImageTintList(ContextCompat.getColorStateList(builder.context,
                    if (builder.autoSwitchDayNight) R.color.TextPrimary else R.color.TextReverse))

            builder.rightIcon?.let {
                setImageDrawable(it)
            }

            builder.rightIconAttrs?.invoke(this)

            builder.rightAction?.let {
                setOnClickListener(OPopupNoticeRightIconClickListener(it, this@apply, this@OPopupNotice))
            }
            // The icon is hidden when neither rightIcon nor rightIconAttrs left it a drawable.
            visibility = if (drawable == null) View.GONE else View.VISIBLE
            expandTouchArea(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f,
                    Resources.getSystem().displayMetrics).roundToInt())
        }

        val configuration = builder.context.resources.configuration

        // Applied before measuring, so innerHeightOfPopV reflects the large-font layout.
        if (configuration.fontScale > 1f) {
            // 字体放大时使用单独的布局配置
            OPopupNoticeLargeFontConfig(builder).initConfig(contentView)
        }

        // A height spec of 0 is UNSPECIFIED with size 0, so the measured height is the content's
        // natural height at the exact popup width.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(builder.width,
                View.MeasureSpec.EXACTLY), 0)
        innerHeightOfPopV = contentView.measuredHeight

        debugLog("OPopupNotice: check innerHeightOfPopV=$innerHeightOfPopV")

        popupWindow = PopupWindow(contentView, builder.width, builder.height)
        popupWindow.isOutsideTouchable = builder.isOutsideTouchable
        popupWindow.isFocusable = builder.isFocusable

        //设置动画
        if (builder.animationStyle != null) {
            popupWindow.animationStyle = builder.animationStyle!!
        } else {
            popupWindow.animationStyle = 0
        }

        // The shadow from this elevation is shaped by the outline provider set below.
        popupWindow.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8f, Resources.getSystem().displayMetrics)

        GradientDrawable().apply {
            cornerRadius = DEFAULT_CONOR_RADIUS_PX
            color = ContextCompat.getColorStateList(builder.context,
                    // 间距（气泡内容）容器的背景颜色日夜模式不同，使用 autoSwitchDayNight 来区分
                    if (builder.autoSwitchDayNight)
                        R.color.BGPopoverDefault
                    else
                        R.color.BGReverse)
            // 1px border in a line color around the default rounded fill.
            setStroke(1, ContextCompat.getColor(builder.context, R.color.LineTertiary))
        }.also {
            contentView.background = it
        }
        // Raises the outline 4px and scales its height to 0.9.
        contentView.outlineProvider = PopupOutlineProvider(-4, 1f, 0.9f)

        //总体背景色
        builder.background?.apply {
            // A custom background replaces the default drawable, but the outline keeps the 12dp
            // corners.
            contentView.background = builder.background
        }
        builder.backgroundAttrs?.apply {
            builder.backgroundAttrs?.invoke(contentView)
        }

        // Covers dismissals that do not go through hide(), such as outside touches. It reports
        // onHide with HIDE_MANUAL but calls no beforeHide and does not cancel the timer. When the
        // timer ends later, hide() returns early because the window is no longer showing.
        popupWindow.setOnDismissListener {
            if (!dismissByAPI) {
                builder.callback?.apply {
                    onHide(this@OPopupNotice)
                }
                builder.hideCallback?.apply {
                    onHide(this@OPopupNotice, HideReason.HIDE_MANUAL)
                }
            }
        }
    }

    /**
     * 显示在屏幕上
     */
    @SuppressLint("RestrictedApi")
    fun show(): OPopupNotice {
        // The Boolean `or` evaluates both sides. Returning here fires no callbacks and starts no
        // timer.
        if (isShowing() or (builder.duration <= 0)) {
            return this
        }

        // Only a previous notice that is still showing is hidden. This notice cannot be that one,
        // because a showing notice already returned above.
        if (builder.closeLastNotice) {
            // 关闭上一个正在展示的 OPopupNotice
            lastPopupNoticeRef?.get()?.run {
                takeIf { it.isShowing() }
            }?.hide(HideReason.HIDE_CONFLICT)
        }

        builder.callback?.apply {
            beforeShow(this@OPopupNotice)
        }

        // The timer starts before the window is placed. If placement fails, the timer still ends
        // in hide(), which returns early because nothing is showing.
        if (builder.duration != Long.MAX_VALUE && builder.enableAutoDismiss) {
            mTimer?.cancel()
            mTimer = Timer(builder.duration, computeCountdownInterval(builder.duration))
            mTimer?.start()
        }

        try {
            var attachedView: View? = null

            if (builder.anchorView != null) {
                builder.anchorView?.apply {
                    OUILogger.d(TAG, "using anchor=$this")

                    attachedView = this
                    // x centers the popup over the anchor: for W = 688 and an anchor 720 wide,
                    // -(688 - 720) / 2 = 16, plus xOffset. y moves up from the anchor's bottom by
                    // the content height plus |yOffset|, e.g. -(70 + 60) = -130, so the popup's
                    // bottom sits |yOffset| above the anchor's bottom.
                    popupWindow.showAsDropDown(this, -(builder.width - width) / 2 + builder.xOffset,
                            -abs(builder.yOffset) - innerHeightOfPopV, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                }
            } else if (builder.parentView != null) {

                OUILogger.d(TAG, "using anchor=${builder.parentView}")

                attachedView = builder.parentView
                // Here parentView supplies the window token. The gravity and offsets are applied
                // relative to the window, not to the view.
                popupWindow.showAtLocation(attachedView, builder.gravity, builder.xOffset, builder.yOffset)
            } else {
                // Last fallback: the activity's content view, used when neither anchorView nor
                // parentView is set.
                attachedView = builder.context.findViewById<View>(android.R.id.content)?.apply {
                    OUILogger.d(TAG, "using anchor=${this}")
                    popupWindow.showAtLocation(this, builder.gravity, builder.xOffset, builder.yOffset)
                }
            }

            if (attachedView == null) {
                OUILogger.e(TAG, "both anchorView and parentView are null")
            }

            // Recorded only if the window really opened, so a failed placement does not become the
            // notice that closeLastNotice targets.
            if (isShowing()) {
                OPopupNotice.lastPopupNoticeRef = WeakReference(this)
            }

        } catch (re: RuntimeException) {
            printLog("Try runtimeException occur, " + re.message)
            printLog("OPopupNotice, showAsDropDown exception occur, try showAtLocation")
        } catch (dox: DeadObjectException) {
            printLog("Try DeadObjectException occur, " + dox.message)
            printLog("OPopupNotice, showAsDropDown exception occur, try showAtLocation")
        }

        //设置Toast传出字
        contentView.announceForAccessibility(contentDescOfContentView)

        builder.callback?.apply {
            onShow(this@OPopupNotice)
        }
        return this
    }

    /**
     * 手动隐藏, 如果不手动隐藏的话, 会在 [Builder.duration] 后自动消失
     */
    @JvmOverloads
    fun hide(reason: HideReason = HideReason.HIDE_MANUAL) {

        // Returning early when not showing keeps the callbacks from firing twice, for example when
        // the timer ends after a manual hide.
        if (!isShowing()) {
            return
        }

        // Set before dismiss() so the dismiss listener, whenever it runs, skips its own onHide
        // calls.
        dismissByAPI = true

        builder.callback?.apply {
            beforeHide(this@OPopupNotice)
        }

        builder.hideCallback?.apply {
            beforeHide(this@OPopupNotice, reason)
        }

        // A failed dismiss is logged, and the timer cancel and onHide callbacks still run.
        try {
            popupWindow.dismiss()
        } catch (e: Exception) {
            OUILogger.e(TAG, "hide: ${e.message}", e)
        }

        mTimer?.cancel()

        builder.callback?.apply {
            onHide(this@OPopupNotice)
        }

        builder.hideCallback?.apply {
            onHide(this@OPopupNotice, reason)
        }
    }

    /**
     * 是否展示中
     */
    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    /**
     * 返回内部使用的 PopupWindow
     */
    fun originImpl(): Any {
        // Typed as Any, so callers must cast to PopupWindow.
        return popupWindow
    }

    fun originView(): View {
        return contentView
    }

    fun builder(): Builder {
        return this@OPopupNotice.builder
    }

    /**
     * onTick does nothing, so the tick interval only sets how often the timer wakes. onFinish
     * hides with HIDE_AUTO.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            hide(HideReason.HIDE_AUTO)
        }
    }

    /**
     * Gives 1 for durations under 10ms. Otherwise it gives 10 to the power of (digit count - 2).
     * For example, 5000 has log10 3.69, so 3 digits below the top and a ratio of 2, giving 100ms.
     * Any value from 10 to 99 gives 1.
     */
    private fun computeCountdownInterval(duration: Long): Long {
        if (duration / 10 == 0L) return 1

        val digitsOfDuration = (log10(duration.toFloat())).toInt()
        val ratio = digitsOfDuration - 1

        return 10.0.pow(ratio).toLong()
    }
}
