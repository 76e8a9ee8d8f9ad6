/*
 * Builds and shows an anchored bubble popup: a PopupWindow whose content is an OPopoverLayout that
 * wraps either a built-in text view or a caller's view. Builder values are copied into fields in
 * the constructor, which then creates the layout and applies size, colour, shadow and border
 * settings. A show call measures the content, sets the arrow position, converts the anchor
 * location plus a gravity-based offset into window coordinates, and opens the window. Opening
 * starts an alpha-and-spring-scale entry animation, and closing runs the reverse animation before
 * the window is really dismissed. A static counter shared by all instances tracks how many bubbles
 * are open.
 */
package com.obderel.oui.popover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.animation.easy.ViewPropertySpringAnimator
import com.obderel.oui.animation.easy.spring
import kotlin.math.roundToInt

/**
 * 气泡弹窗，出现与消失的动画见 [animatorEasyInOut]
 */
open class OPopover(
    builder: Builder
) : PopupWindow() {

    /**
     * Assigned by setBubbleLayout on both constructor branches, so it is always set once
     * construction finishes.
     */
    private lateinit var mOBubbleLayout: OPopoverLayout

    private lateinit var mTextView: PopoverTextView

    /**
     * Blocks a second close: the exit animation sets it, and a successful show or
     * showAtLocation/showAsDropDown clears it.
     */
    private var isAlreadyDismiss = false

    //屏幕上显示的气泡有多少个
    companion object {
        const val OPACITY_LONG = 120L
        const val OPACITY_SHORT = 90L
        const val SCALE_LONG = 420L
        const val SCALE_SHORT = 120L

        /**
         * Shared across every instance. It goes up in show and down in the exit animation and in
         * dismissDirectly.
         */
        @Volatile
        private var currentShowBubbleNumbers = 0

        @JvmStatic
        fun getCurrentShowBubbleNumbers(): Int {
            return currentShowBubbleNumbers
        }

        /**
         * 由外部调用，用来强制dismiss popover
         * @param forceDismiss 是否主动强制dismiss
         */
        private var shouldForceDismiss = false
        /**
         * Companion-wide switch that onDestroy reads. While it is true, onDestroy closes the
         * window even if the activity is finishing or the window is not showing.
         */
        fun setShouldForceDismiss(forceDismiss: Boolean = true) {
            shouldForceDismiss = forceDismiss
        }

        /**
         * 将 Gravity.START / Gravity.END 转为 Gravity.LEFT / Gravity.RIGHT，其他值不改变
         */
        internal fun adaptGravity(originGravity: Int): Int {
            // Matches only the exact START or END value. A combined value such as START or TOP
            // passes through unchanged.
            return when (originGravity) {
                Gravity.START -> Gravity.LEFT
                Gravity.END -> Gravity.RIGHT
                else -> originGravity
            }
        }
    }

    /**
     * Gravity => Adapted Gravity
     * | START => LEFT
     * | END => RIGHT
     * | Others => 不改变
     */
    private val Int.adaptedGravity: Int get() = Companion.adaptGravity(this)

    /**
     * Read when the delayed dismiss runnable fires, not when it is posted, so turning it off after
     * show still stops the auto close.
     */
    private var enableAutoDismiss = true

    private var mShadowRadius = 2f
    private var bubbleTextRes = 0

    private var mPadding = 12f
    /**
     * Holds the layout's view padding, refreshed on every show. It is added once to the arrow
     * offset.
     */
    private var padding = 0
    private var mGravity = 0
    private var mXOffset = 0
    private var mYOffset = 0
    private var mAnimTime = 200L
    private var mAutoDismissDelayMillis = 5000L
    /**
     * Decides the built-in text view only together with mView: the custom view is used just when
     * this is false and a view was supplied.
     */
    private var mUseDefaultView = true

    private var mShadowColor = Color.BLACK

    private var mArrowOffset = 0f
    private var mBgColor = 0
    private var mTextColor = 0
    private var mBubbleText: String = ""
    private var mSubText: String = ""
    private var mCornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 0F, Resources
            .getSystem().displayMetrics
    )

    private var mSubTextColor = Color.GRAY
    private var mTextSize = 13f
    private var mNeedArrow = true
    private var mOutsideTouchable = true
    private var mNeedOverShoot = false
    private var mView: View? = null
    private var mFocusable = false
    private var mTypeFace: Typeface? = null
    private var mClickListener: OnBubbleClickListener? = null
    private var mDismissListener: OnBubbleDismissListener? = null
    private var mShowListener: OnBubbleShowListener? = null
    private var mNeedShadow = false
    private var mGetLocationInWindow = false

    private var mCustomInAnimator: Animator? = null

    private var mCustomOutAnimator: Animator? = null

    private var activity: Activity = builder.activity
    /**
     * Assigned from the Builder's non-null flag in init. initContentView hides the system bars
     * only when it is true.
     */
    private var isHideVirtualKey: Boolean? = null
    private var mParentHeight = 0
    private var mParentWidth = 0
    private var mHeight = 0
    private var mWidth = 0
    /**
     * Set to half the bubble's width or height only on centered shows. It is kept otherwise, so a
     * later non-centered show reuses the last centered value.
     */
    private var mBubbleOffset = 0f

    private var mAlignArrowPadding = false

    private var mShowElevationShadow = false

    private var mBorderWidth = 0
    private var mBorderColor = 0

    /**
     * When set, it replaces the anchor's measured screen or window location in both position
     * calculations.
     */
    private var mTargetLocation: Point? = null

    private var mLayoutClickable = true
    private var transparentBg = false
    private var shadowDx: Float? = null
    private var shadowDy: Float? = null
    private var mShowAsDropDown = false
    private var mOnClickMaintain = false

    /**
     * Makes the layout padding get added to mArrowOffset only once per public show call; the
     * overloads that take an arrow offset reset it.
     */
    private var hasCome = false
    /**
     * Holds the running show/hide animation so onDestroy can strip its listeners and cancel it.
     */
    private var animSet: AnimatorSet? = null

    /**
     * Copies every Builder value first, because setBubbleLayout and initContentView below read
     * these fields rather than the Builder.
     */
    init {
        mGravity = builder.mGravity
        mArrowOffset = builder.mArrowOffset
        mBgColor = builder.mBgColor
        mNeedOverShoot = builder.mNeedOverShoot
        isHideVirtualKey = builder.mHideVirtualKey
        mXOffset = builder.mXOffset
        mYOffset = builder.mYOffset
        mAnimTime = builder.mAnimTime
        mAutoDismissDelayMillis = builder.mAutoDismissDelayMillis
        mUseDefaultView = builder.mUseDefaultView
        mView = builder.mView
        mHeight = builder.mHeight
        mWidth = builder.mWidth
        mBubbleText = builder.mBubbleText
        bubbleTextRes = builder.mBubbleTextRes
        mTextSize = builder.mTextSize
        mTextColor = builder.mTextColor
        mTypeFace = builder.mTypeFace
        mClickListener = builder.mClickListener
        mDismissListener = builder.mDismissListener
        mShowListener = builder.mShowListener
        mNeedArrow = builder.mNeedArrow
        mPadding = builder.mPadding
        mOutsideTouchable = builder.mOutsideTouchable
        mFocusable = builder.mFocusable
        mNeedShadow = builder.mNeedShadow
        mShadowColor = builder.mShadowColor
        mAlignArrowPadding = builder.mAlignArrowPadding
        mShadowRadius = builder.mShadowRadius
        mGetLocationInWindow = builder.mGetLocationInWindow
        mShowElevationShadow = builder.mShowElevationShadow
        mBorderWidth = builder.mBorderWidth
        mBorderColor = builder.mBorderColor
        transparentBg = builder.transparentBg
        mCornerRadius = builder.cornerRadius
        shadowDx = builder.shadowDx
        shadowDy = builder.shadowDy
        mShowAsDropDown = builder.mShowAsDropDown
        mOnClickMaintain = builder.mOnClickMaintain
        mLayoutClickable = builder.mLayoutClickable
        mSubText = builder.mSubText
        mSubTextColor = builder.mSubTextColor

        // Wrap-content is the default window size; initContentView replaces it with the fixed size
        // when both width and height are non-zero.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = mFocusable
        isOutsideTouchable = mOutsideTouchable
        // With clipping off the window may extend past the screen edges, so a bubble near an edge
        // is not pushed inward.
        isClippingEnabled = false
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val view = mView
        // The custom view is wrapped only when the builder disabled the default view and supplied
        // a view. In every other case, including a null view, the built-in text view is created.
        if (!mUseDefaultView && view != null) {
            setBubbleLayout(view)
            mOBubbleLayout.useDefaultView = false
        } else {
            setDefaultView()
        }
        // Must run after the layout exists, since it writes orientation, padding, shadow and
        // border onto mOBubbleLayout.
        initContentView()
        isFocusable = true
    }

    /**
     * Posted on contentView by show and popupAtLocation. It is removed again on show, dismiss and
     * dismissDirectly, so only the latest schedule survives.
     */
    private val mDismissRunnable = object : Runnable {
        override fun run() {
            if (enableAutoDismiss) {
                animatorEasyInOut(false)
            }
        }
    }


    /**
     * Set inAnimator  and outAnimator
     * @param inAnimator bubble view show animator
     * @param outAnimator bubble view dismiss animator
     */
    fun setCustomAnimator(inAnimator: Animator, outAnimator: Animator) {
        // Once both are set, animatorEasyInOut plays these in place of the default fade and spring
        // scale. The fade animator is still built but not played.
        mCustomInAnimator = inAnimator
        mCustomOutAnimator = outAnimator
    }

    fun getInAnimTime(): Long = mAnimTime

    fun setXOffset(xOffset: Int) {
        mXOffset = xOffset
    }

    fun setYOffset(yOffset: Int) {
        mYOffset = yOffset
    }

    fun setAlignArrowPadding(align: Boolean) {
        mAlignArrowPadding = align
    }

    @Deprecated(
        "这个函数只是为了dou+修一个UI问题，通常不要使用，如果使用请先联系lindawei"
    )
    fun setAdjustHeight(adjustHeight: Int) {
        mOBubbleLayout.mAdjustHeight = adjustHeight
    }

    /**
     * 有固定宽高时按固定宽高测量，否则按 AT_MOST 测量 contentView
     */
    private fun measure() {
        // Exact specs are used only when both fixed sizes are set. A single non-zero dimension
        // falls back to the unconstrained branch.
        if (mWidth != 0 && mHeight != 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY)
            contentView.measure(widthSpec, heightSpec)
        } else {
            contentView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        }
    }

    /**
     * 将builder中的尺寸、背景、方向、阴影和边框等属性应用到 mOBubbleLayout
     */
    private fun initContentView() {
        // Builder.setWidth/setHeight already added 14dp to these values. Here they become the
        // window size and are also written to OPopoverLayout.defaultWidth/defaultHeight.
        if (mWidth != 0 && mHeight != 0) {
            width = mWidth
            height = mHeight
            OPopoverLayout.defaultWidth = width
            OPopoverLayout.defaultHeight = height
        }
        if (isHideVirtualKey == true) {
            hideSystemUi()
        }
        if (0 != mBgColor) {
            mOBubbleLayout.mBgColor = mBgColor
        }
        // The stored gravity is normalized before mapping, so START/END given to the Builder act
        // as LEFT/RIGHT.
        mOBubbleLayout.bubbleOrientation = getOrientation(mGravity.adaptedGravity)

        if (0f != mPadding) {
            mOBubbleLayout.mPadding = mPadding
        }

        // mShadowRadius may already have been zeroed by the elevation branch in setBubbleLayout,
        // which runs earlier in init.
        mOBubbleLayout.shadowConfig.color = mShadowColor
        mOBubbleLayout.shadowConfig.radius = mShadowRadius

        mOBubbleLayout.setBorderColor(mBorderColor)
        mOBubbleLayout.setBorderWidth(mBorderWidth)

        mOBubbleLayout.setTransparentBg(transparentBg)

    }

    /**
     * 使用内置的TextView作为气泡内容，设置文字、副标题和样式后放入气泡layout
     */
    private fun setDefaultView() {
        // Builds the text view, wraps it through setBubbleLayout, then fills in the text. Later
        // steps can override earlier ones: a string resource replaces the string text, and
        // mTextSize replaces the 14dip base size.
        mTextView = PopoverTextView(activity)
        if (mTextColor != 0) {
            mTextView.setTextColor(mTextColor)
        } else {
            mTextView.setTextColor(ContextCompat.getColor(activity, R.color.ConstTextInverse))
        }
        if (mTypeFace != null) {
            mTextView.typeface = mTypeFace
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        mTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

        mTextView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mTextView.lineHeight = 20F
            .dp2pxInt()
        mTextView.gravity = Gravity.CENTER
        // Caps the bubble text at 276dp wide, with overflow ending in an ellipsis.
        mTextView.maxWidth = 276F.dp2pxInt()
        mTextView.ellipsize = TextUtils.TruncateAt.END

        setBubbleLayout(mTextView)

        if (isHideVirtualKey == null) {
            isHideVirtualKey = true
        }

        // An empty main text leaves the view blank even if a subtitle is set, because the subtitle
        // is only combined with a non-empty title.
        if (!TextUtils.isEmpty(mBubbleText)) {
            if (mSubText == "") {
                mTextView.text = mBubbleText
            } else {
                // 主标题与副标题分两行居中显示，副标题使用单独的颜色
                val subTitleColor = mSubTextColor
                // Spans split at the newline. For title "Hi" and subtitle "Tip", the string is
                // "Hi\nTip", the title spans cover 0..2 and the subtitle spans cover 3..6. The
                // subtitle alone gets mSubTextColor, and both lines are centred at 14dp.
                val spannableBuilder = SpannableString(mBubbleText + "\n" + mSubText)
                spannableBuilder.setSpan(
                    StyleSpan(Typeface.NORMAL), 0,
                    mBubbleText.length,

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0,
                    mBubbleText.length,

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,

                    mBubbleText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    ForegroundColorSpan(
                        subTitleColor
                    ),
                    mBubbleText.length + 1,

                    spannableBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    AbsoluteSizeSpan(14, true),
                    mBubbleText.length + 1,

                    spannableBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    mBubbleText.length + 1,

                    spannableBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                mTextView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
            }
        }

        // Runs after the string text, so a non-zero resource id replaces the text and drops any
        // spans built above.
        if (bubbleTextRes != 0) {
            mTextView.setText(bubbleTextRes)
        }
        if (0f != mTextSize) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize)
        }
        // Measures again after text and size changed, so later getMeasured* calls start from
        // current content.
        contentView.measure(
            View.MeasureSpec.AT_MOST,
            View.MeasureSpec.AT_MOST

        )

    }

    /**
     *
     * 将气泡内容和背景bubble捆绑到一起
     *
     * @param view 气泡内容
     */
    private fun setBubbleLayout(view: View) {
        mOBubbleLayout = OPopoverLayout(activity)
        mOBubbleLayout.setBackgroundColor(Color.TRANSPARENT)
        // Radius choice: the layout's single-line radius for a default view without subtitle, its
        // two-line radius when a subtitle exists, and its general radius for custom views. A
        // non-zero builder radius overrides all three.
        if (mUseDefaultView) {
            if (mSubText == "") {
                mOBubbleLayout.setCornerRadius(OPopoverLayout.cornerRadiusSingle)
            } else {
                mOBubbleLayout.setCornerRadius(OPopoverLayout.cornerRadiusDouble)
            }
        } else {
            mOBubbleLayout.setCornerRadius(OPopoverLayout.cornerRadius)
        }
        if (mCornerRadius != 0f) {
            mOBubbleLayout.setCornerRadius(mCornerRadius)
        }
        mOBubbleLayout.setSubText(mSubText)
        mOBubbleLayout.gravity = Gravity.CENTER
        mOBubbleLayout.addView(view)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mOBubbleLayout.layoutParams = layoutParams
        // Starts hidden; the entry animation makes it visible, and the exit animation hides it
        // again.
        mOBubbleLayout.visibility = View.GONE
        if (0 != mBgColor) {
            mOBubbleLayout.mBgColor = mBgColor
        }
        mOBubbleLayout.mNeedArrow = mNeedArrow
        mOBubbleLayout.mNeedShadow = mNeedShadow
        mOBubbleLayout.shadowConfig.color = mShadowColor
        if (shadowDx != null) {
            mOBubbleLayout.shadowConfig.dx = shadowDx!!
        }
        if (shadowDy != null) {
            mOBubbleLayout.shadowConfig.dy = shadowDy!!
        }

        // When clickable, a tap reports to the click listener first and then closes with
        // animation, unless onClickMaintain was set.
        if (mLayoutClickable) {
            mOBubbleLayout.isClickable = true
            mOBubbleLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mClickListener?.clickBubble()
                    // 未设置点击保持时，点击气泡即dismiss
                    if (!mOnClickMaintain) {
                        dismiss()
                    }
                }
            })
        } else {
            mOBubbleLayout.isClickable = false
        }
        contentView = mOBubbleLayout
        contentView.measure(
            View.MeasureSpec.AT_MOST,
            View.MeasureSpec.AT_MOST

        )
        // On Android Q and later, with elevation shadow enabled (the Builder default), the window
        // uses a system elevation shadow. The arrow path is computed from the current measured
        // size first so that fullPath exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mShowElevationShadow) {
            mOBubbleLayout.calculateBubbleArrowMatrix(
                mOBubbleLayout.mWidth,
                mOBubbleLayout.mHeight
            )
            // 使用系统elevation阴影，替代layout自绘的阴影
            elevation = 50f
            mNeedShadow = false
            mShadowRadius = 0f
            // Recomputes the arrow path on every outline request so the shadow and clip follow the
            // current size. A failing setConvexPath is only logged and leaves the outline unset.
            contentView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    mOBubbleLayout.calculateBubbleArrowMatrix(
                        mOBubbleLayout.mWidth,
                        mOBubbleLayout.mHeight
                    )
                    if (outline != null) {
                        try {
                            outline.setConvexPath(mOBubbleLayout.fullPath)
                        } catch (e: Exception) {
                            Log.e("OPopover", "set convex path failed.")
                        }
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                contentView.outlineSpotShadowColor = Color.parseColor("#8C000000")
            }
            contentView.clipToOutline = true
        }
    }

    /**
     * 将气泡方向转换为 OPopoverLayout 的箭头方向
     * [Gravity.START] => [Gravity.LEFT] & [Gravity.END] => [Gravity.RIGHT]，因此需要adapt处理
     */
    protected fun getOrientation(gravity: Int): Int {
        // Turns a gravity into the orientation code that OPopoverLayout receives as
        // bubbleOrientation.
        val adaptedGravity = Companion.adaptGravity(gravity)
        when (adaptedGravity) {
            Gravity.LEFT -> return 2
            Gravity.RIGHT -> return 1
            Gravity.TOP -> return 3
            Gravity.BOTTOM -> return 0
        }
        // Any gravity other than the four sides, including 0, falls back to the same code as
        // RIGHT.
        return 1
    }

    /**
     * Changes only the arrow orientation of the layout; it neither stores mGravity nor moves an
     * open window.
     */
    internal fun setGravity(gravity: Int) {
        mOBubbleLayout.bubbleOrientation = getOrientation(gravity.adaptedGravity)
    }

    @JvmOverloads
    fun show(anchor: View?, gravity: Int, arrowOffset: Float, offset: Int, hasAdapted: Boolean = false) {
        // Only for top or bottom placement does offset replace mXOffset. For left or right it is
        // ignored, and the earlier offsets stay in effect.
        val adaptedGravity = gravity.adaptedGravity
        if (adaptedGravity == Gravity.BOTTOM || adaptedGravity == Gravity.TOP) {
            mXOffset = offset
        }
        mArrowOffset = arrowOffset
        // Clearing it lets the main show add the layout padding to this new arrow offset.
        hasCome = false
        show(anchor, adaptedGravity, false, hasAdapted)
    }

    @JvmOverloads
    fun show(
        anchor: View?,
        gravity: Int,
        isMiddle: Boolean,
        arrowOffset: Float,
        xOffset: Int,
        yOffset: Int,
        hasAdapted: Boolean = false
    ) {
        // Overwrites both stored offsets. Note that calTargetPosition may later shift them further
        // when arrow alignment is on.
        val adaptedGravity = gravity.adaptedGravity
        mXOffset = xOffset
        mYOffset = yOffset
        mArrowOffset = arrowOffset
        hasCome = false
        show(anchor, adaptedGravity, isMiddle, hasAdapted)
    }

    /**
     * 展示 popover 气泡
     *
     * 如果已经在显示，dismiss 该窗口。
     *
     * @param anchor The view on which to pin the popup window. 气泡需要追踪的锚点
     * @param gravity The gravity which controls the placement of the popup window. 控制气泡的放置位置
     * @param isMiddle Whether lock in the middle 是否要放在中间
     * @see PopupWindow#showAsDropDown(View, int, int, int)
     * @see PopupWindow#showAtLocation(View, int, int, int)
     */
    @JvmOverloads
    fun show(anchor: View?, gravity: Int, isMiddle: Boolean, hasAdapted: Boolean = false) {
        val adaptedGravity = gravity.adaptedGravity
        // Silently does nothing for a finishing activity, a null anchor, or an anchor not yet
        // attached to a window (no window token).
        if (activity.isFinishing || anchor == null || anchor.windowToken == null) {
            return
        }
        mParentHeight = anchor.measuredHeight
        mParentWidth = anchor.measuredWidth

        // Drops any pending auto close, so the delay restarts with this show.
        contentView.removeCallbacks(mDismissRunnable)
        mGravity = adaptedGravity
        padding = mOBubbleLayout.padding
        // Calling show on an already open bubble closes it right away through PopupWindow.dismiss.
        // The exit animation, dismiss listener and counter are all skipped.
        if (!isShowing) {
            val orientation = getOrientation(adaptedGravity)

            measure()

            // Centered shows place the arrow at the bubble's middle: half the width for
            // TOP/BOTTOM, half the height for LEFT/RIGHT.
            if (isMiddle) {
                mBubbleOffset = if (adaptedGravity == Gravity.BOTTOM || adaptedGravity == Gravity.TOP) {
                    getMeasuredWidth() / 2f
                } else {
                    getMeasuredHeight() / 2f
                }
            } else if (!hasCome) {
                // 箭头偏移只叠加一次气泡padding
                mArrowOffset += padding.toFloat()
                hasCome = true
            }

            // The arrow position is the middle offset plus the arrow offset. Example:
            // non-centered, arrowOffset 20 and padding 8 give 28 on the first pass (plus any
            // mBubbleOffset kept from an earlier centered show).
            mOBubbleLayout.setBubbleParams(orientation, mBubbleOffset + mArrowOffset)
            // Measuring and arrow setup must happen first, because the position math reads the
            // measured size.
            setBubblePositionAndShow(anchor, adaptedGravity, isMiddle, hasAdapted)

            isAlreadyDismiss = false
            // The Builder default is Long.MIN_VALUE, so auto close is off unless a positive delay
            // is set.
            if (mAutoDismissDelayMillis > 0) {
                contentView.postDelayed(mDismissRunnable, mAutoDismissDelayMillis)
            }
            // Counted even if the window failed to open, since the show overrides swallow their
            // exceptions.
            currentShowBubbleNumbers++
        } else {
            super.dismiss()
        }
    }

    /**
     * 获得气泡的位置Rect
     *
     * @param anchor bubble 将要锚点的 view
     * @param gravity 气泡方向
     * @param isMiddle 锚点view与气泡是否居中
     */
    fun getBubblePosition(anchor: View, gravity: Int, isMiddle: Boolean, position: Rect) {
        val adaptedGravity = gravity.adaptedGravity
        // Fills position with the on-screen rectangle the bubble would occupy, without showing
        // anything. It reads the stored offsets but never changes them.
        val targetLocation = IntArray(2)
        mTargetLocation?.apply {
            targetLocation[0] = x
            targetLocation[1] = y
        } ?: run {
            // Uses window-relative coordinates when the configuration text contains that marker,
            // and screen coordinates otherwise. This choice is independent of
            // mGetLocationInWindow.
            if (anchor.context.resources.configuration.toString()
                    .contains("hw-magic-windows")
            ) {
                // 华为多窗口
                anchor.getLocationInWindow(targetLocation)
            } else {
                anchor.getLocationOnScreen(targetLocation)
            }
        }

        var offset = 0


        // Example for LEFT, centered, at density 2: anchor at (300, 500), 48px tall, bubble
        // 120x40, zero offsets. offset = 4 and the 1.3dp inset = 3, giving left 180, right 300,
        // top 507, bottom 541.
        when (adaptedGravity) {
            // < 在锚点左侧
            Gravity.LEFT -> {
                if (isMiddle) {
                    offset = (anchor.measuredHeight - getMeasuredHeight()) / 2
                }
                position.left = targetLocation[0] + mXOffset - getMeasuredWidth()
                position.right = targetLocation[0] + mXOffset
                position.top = (targetLocation[1] + mYOffset) + offset + 1.3f.dp2pxInt()
                position.bottom =
                    (targetLocation[1] + mYOffset) + anchor.height - offset - 1.3f.dp2pxInt()
            }
            // > 在锚点右侧
            Gravity.RIGHT -> {
                if (isMiddle) {
                    offset = (anchor.measuredHeight - getMeasuredHeight()) / 2
                }
                position.left = targetLocation[0] + mXOffset + anchor.width
                position.right = targetLocation[0] + mXOffset + anchor.width + getMeasuredWidth()
                position.top = (targetLocation[1] + mYOffset) + offset + 1.3f.dp2pxInt()
                position.bottom =
                    (targetLocation[1] + mYOffset) + anchor.height - offset - 1.3f.dp2pxInt()
            }
            // ^ 在锚点上方
            Gravity.TOP -> {
                if (isMiddle) {
                    offset = (anchor.measuredWidth - getMeasuredWidth()) / 2
                }
                position.left = targetLocation[0] + mXOffset + offset + 1.4f.dp2pxInt()
                position.right =
                    targetLocation[0] + mXOffset + anchor.width - offset - 1.4f.dp2pxInt()
                position.top = (targetLocation[1] + mYOffset) - 1.3f.dp2pxInt() - getMeasuredHeight()
                position.bottom = (targetLocation[1] + mYOffset) - 1.3f.dp2pxInt()
            }
            // V 在锚点下方
            Gravity.BOTTOM -> {
                if (isMiddle) {
                    offset = (anchor.measuredWidth - getMeasuredWidth()) / 2
                }
                position.left = targetLocation[0] + mXOffset + offset + 1.4f.dp2pxInt()
                position.right =
                    targetLocation[0] + mXOffset + anchor.width - offset - 1.4f.dp2pxInt()
                position.top = targetLocation[1] + mYOffset + anchor.height + 1.3f.dp2pxInt()
                position.bottom =
                    targetLocation[1] + mYOffset + anchor.height + getMeasuredHeight() + 1.3f.dp2pxInt()
            }
        }
    }

    /**
     * 计算位置并展示气泡，内部走 [showAsDropDown] 或 [showAtLocation]
     * @param anchor bubble 将要锚点的 view
     * @param gravity 气泡方向
     * @param isMiddle 锚点view与气泡是否居中
     */
    @JvmOverloads
    private fun setBubblePositionAndShow(anchor: View, gravity: Int, isMiddle: Boolean, hasAdapted: Boolean = false) {
        val adaptedGravity = gravity.adaptedGravity
        // Window-relative location is used only when the builder asked for it; a fixed target
        // location overrides both.
        val targetLocation = IntArray(2)
        mTargetLocation?.apply {
            targetLocation[0] = x
            targetLocation[1] = y
        } ?: run {
            // Must match the coordinate space showAtLocation expects for this window, since the
            // target offset is added to this location.
            if (mGetLocationInWindow) {
                anchor.getLocationInWindow(targetLocation)
            } else {
                anchor.getLocationOnScreen(targetLocation)
            }
        }
        val target = calTargetPosition(
            isMiddle,
            adaptedGravity,
            anchor.measuredWidth,
            anchor.measuredHeight,
            false,
            hasAdapted
        )
        // A drop-down is placed below the anchor's bottom edge, so subtracting the anchor height
        // turns the top-left-based offset into one measured from the bottom.
        if (this.mShowAsDropDown) {
            showAsDropDown(
                anchor, target[0], target[1] - anchor.measuredHeight,
                Gravity.NO_GRAVITY
            )
        } else {
            // Absolute placement: the anchor's top-left plus the computed offset.
            showAtLocation(anchor, Gravity.NO_GRAVITY, targetLocation[0] + target[0],
                targetLocation[1] + target[1])
        }
    }

    /**
     * 计算气泡相对锚点左上角的偏移
     */
    @JvmOverloads
    internal fun calTargetPosition(
        isMiddle: Boolean,
        gravity: Int,
        measuredWidth: Int,
        measuredHeight: Int,
        // 为 true 时不做箭头对齐的偏移
        ignoreAlign: Boolean = false,
        hasAdapted: Boolean = false
    ): IntArray {
        // Returns the bubble's top-left as an offset from the anchor's top-left, based on the
        // bubble's current measured size.
        val target = IntArray(2)
        var offset = 0

        // This subtracts the arrow height from the stored offsets themselves, not from a copy.
        // Repeated calls without an intervening dismiss (which resets both to 0) therefore keep
        // shifting the bubble.
        if (mAlignArrowPadding && !isMiddle && !ignoreAlign) {
            when (mGravity.adaptedGravity) {
                Gravity.LEFT -> {
                    mYOffset -= getArrowHeight()
                }
                Gravity.RIGHT -> {
                    mYOffset -= getArrowHeight()
                }

                Gravity.TOP -> {
                    mXOffset -= getArrowHeight()
                }

                Gravity.BOTTOM -> {
                    mXOffset -= getArrowHeight()
                }
            }
        }

        // Example for BOTTOM, centered: anchor 200x48, bubble 120 wide, mXOffset 0 and mYOffset
        // 10. offset = 40, so the result is (40, 58). hasAdapted forces the same centering as
        // isMiddle.
        when (gravity.adaptedGravity) {
            Gravity.LEFT -> {
                if (isMiddle || hasAdapted) {
                    offset = (measuredHeight - getMeasuredHeight()) / 2
                }

                target[0] = mXOffset - getMeasuredWidth()
                target[1] = mYOffset + offset
            }
            Gravity.RIGHT -> {
                if (isMiddle || hasAdapted) {
                    offset = (measuredHeight - getMeasuredHeight()) / 2
                }

                target[0] = mXOffset + measuredWidth
                target[1] = mYOffset + offset
            }

            Gravity.TOP -> {
                if (isMiddle || hasAdapted) {
                    offset = (measuredWidth - getMeasuredWidth()) / 2
                }

                target[0] = mXOffset + offset
                target[1] = -getMeasuredHeight() + mYOffset
            }
            Gravity.BOTTOM -> {
                if (isMiddle || hasAdapted) {
                    offset = (measuredWidth - getMeasuredWidth()) / 2
                }

                target[0] = mXOffset + offset
                target[1] = mYOffset + measuredHeight
            }
        }
        return target
    }

    @SuppressLint("WrongConstant")
    override fun showAtLocation(anchor: View, gravity: Int, x: Int, y: Int) {
        val adaptedGravity = gravity.adaptedGravity
        // Any failure to open is swallowed, and the entry animation then does not start. On
        // success the close guard is cleared before animating in.
        try {
            super.showAtLocation(anchor, adaptedGravity, x, y)
            isAlreadyDismiss = false
            animatorEasyInOut(true)
        } catch (e: Exception) {
        }
    }

    /**
     * @param anchor the view on which the popup window must be anchored
     * @param xoff A horizontal offset from the anchor in pixels
     * @param yoff A vertical offset from the anchor in pixels
     * @param gravity Alignment of the popup relative to the anchor
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        val adaptedGravity = gravity.adaptedGravity
        // Same contract as showAtLocation: errors are swallowed, and the entry animation runs only
        // after a successful open.
        try {
            super.showAsDropDown(anchor, xoff, yoff, adaptedGravity)
            isAlreadyDismiss = false
            animatorEasyInOut(true)
        } catch (e: Exception) {
        }
    }

    /**
     * 在指定坐标直接展示气泡
     */
    fun popupAtLocation(anchor: View, gravity: Int, x: Int, y: Int, arrowOffSet: Float) {
        // Shows at caller-given coordinates and skips measurement, anchor checks and the position
        // calculation. Unlike show, it also neither removes an earlier pending auto close nor
        // counts the bubble.
        val adaptedGravity = gravity.adaptedGravity
        try {
            mGravity = adaptedGravity
            mArrowOffset = arrowOffSet
            mOBubbleLayout.setBubbleParams(
                getOrientation(adaptedGravity), mBubbleOffset + mArrowOffset
            )
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
            // Errors anywhere in this block, including setting up the arrow, are swallowed, so the
            // bubble may silently fail to appear.
            if (mAutoDismissDelayMillis > 0) {
                contentView.postDelayed(mDismissRunnable, mAutoDismissDelayMillis)
            }
        } catch (e: Exception) {
        }
    }

    fun hideView() {
        mOBubbleLayout.visibility = View.GONE
    }

    private fun hideSystemUi() {
        // Returns early when the flag is false. Because initContentView calls this only when the
        // flag is true, that return cannot be reached from there.
        if (isHideVirtualKey == false) {
            return
        }
        // Hides the navigation and status bars on the content view, with sticky immersive mode so
        // they hide again after a swipe.
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        contentView.systemUiVisibility = uiOptions
    }

    fun setTargetLocation(targetLocation: Point) {
        // Stays in effect for every later show and position query; no method clears it.
        mTargetLocation = targetLocation
    }

    fun onDestroy() {
        // Listeners are removed before cancelling, so a cancel cannot trigger onAnimationEnd and
        // recurse back into onDestroy.
        animSet?.removeAllListeners()
        animSet?.cancel()
        animSet = null

        // Parsed as (not finishing and showing) or forced. This calls PopupWindow's dismiss
        // directly, bypassing this class's animated dismiss override.
        if (!activity.isFinishing && isShowing || shouldForceDismiss) {
            try {
                super.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    fun getMeasuredHeight(): Int {
        // Each getter measures first, so values reflect the current content and fixed size rather
        // than a stale layout pass.
        measure()
        return contentView.measuredHeight
    }

    fun getMeasuredWidth(): Int {
        measure()
        return contentView.measuredWidth
    }

    fun getBubbledHeight(): Int {
        measure()
        // Removes four times the layout padding from the measured size to get the bubble body
        // alone.
        return contentView.measuredHeight - mOBubbleLayout.padding * 4
    }

    fun getBubbledWidth(): Int {
        measure()
        return contentView.measuredWidth - mOBubbleLayout.padding * 4
    }

    /**
     * 气泡展示出真正的一个view
     */
    fun getPopoverView(): View {
        return mOBubbleLayout
    }

    fun getArrowHeight(): Int {
        // Returns 0 when asked before the layout exists.
        return if (this::mOBubbleLayout.isInitialized) mOBubbleLayout.arrowHeight else 0
    }

    override fun dismiss() {
        // Starts the exit animation, which sets the guard, so repeated calls during the fade do
        // nothing. The window itself closes in onDestroy once the animation ends.
        if (!isAlreadyDismiss) {
            animatorEasyInOut(false)
            contentView.removeCallbacks(mDismissRunnable)
            // Offsets are reset here. This also clears any shift calTargetPosition made for arrow
            // alignment, so the next show starts from zero unless offsets are passed again.
            mXOffset = 0
            mYOffset = 0
        }
    }

    /**
     * 控制是否在延时后自动dismiss
     */
    fun setEnableAutoDismiss(value: Boolean) {
        // Only affects the delayed close; an explicit dismiss is not changed by it.
        enableAutoDismiss = value
    }

    /**
     * 不走消失动画，直接dismiss
     */
    fun dismissDirectly() {
        // Counts the bubble as gone, hides it, and closes the window with no animation and no
        // dismiss listener. It shares the close guard but never sets it.
        if (!isAlreadyDismiss) {
            currentShowBubbleNumbers--
            mOBubbleLayout.visibility = View.GONE
            onDestroy()
            contentView.removeCallbacks(mDismissRunnable)
            mXOffset = 0
            mYOffset = 0
        }
    }

    /**
     * 气泡出现/消失动画：透明度 + 弹簧缩放，或使用自定义的进出动画
     * 消失动画结束后回调 dismiss 监听并 [onDestroy]
     */
    private fun animatorEasyInOut(isIn: Boolean) {
        // The same method runs both entry (isIn true) and exit. For exit it marks the bubble
        // dismissed and decrements the counter before animating.
        val layout = mOBubbleLayout
        if (!isIn) {
            currentShowBubbleNumbers--
            this.isAlreadyDismiss = true
        }
        animSet = AnimatorSet()

        var pivotX = 0f
        var pivotY = 0f
        // The pivot sits on the edge facing the anchor, at the arrow's offset along it, so the
        // bubble grows from and shrinks toward its arrow. LEFT, for example, pivots on the right
        // edge.
        when (mGravity.adaptedGravity) {
            Gravity.LEFT -> {
                pivotX = layout.x + layout.measuredWidth
                pivotY = layout.y + mOBubbleLayout.bubbleOffset
            }
            Gravity.RIGHT -> {
                pivotX = layout.x
                pivotY = layout.y + mOBubbleLayout.bubbleOffset
            }
            Gravity.TOP -> {
                pivotX = layout.x + mOBubbleLayout.bubbleOffset
                pivotY = layout.y + layout.measuredHeight
            }
            Gravity.BOTTOM -> {
                pivotX = layout.x + mOBubbleLayout.bubbleOffset
                pivotY = layout.y
            }
        }
        layout.pivotY = pivotY
        layout.pivotX = pivotX
        val accReactInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        val easeOutQuart = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        val initAlpha = if (isIn) {
            0F
        } else {
            1F
        }

        val endAlpha = if (isIn) {
            1F
        } else {
            0F
        }

        /**
         * 避免动画执行一部分时被打断，从当前透明度继续
         */
        val alphaFinal =
            if (layout.alpha != 0F && layout.alpha != 1F) {
                layout.alpha
            } else {
                initAlpha
            }

        // Resumes a fade cut off midway. If an exit interrupts an entry at alpha 0.4, the fade
        // runs from 0.4 to 0 instead of jumping to 1.
        val bgAnimator = ObjectAnimator.ofFloat(layout, "alpha", alphaFinal, endAlpha).apply {
            interpolator =
                if (isIn) accReactInterpolator else easeOutQuart
            duration = 200
        }

        // Made visible before play, so the first animation frame is drawn.
        layout.visibility = View.VISIBLE
        var menuAnimator: ViewPropertySpringAnimator? = null
        // A custom animator replaces the default for that direction. The spring scale is then not
        // used, so menuAnimator stays null.
        if (isIn && mCustomInAnimator != null) {
            animSet?.play(mCustomInAnimator)
        } else if (!isIn && mCustomOutAnimator != null) {
            animSet?.play(mCustomOutAnimator)
        } else {
            animSet?.play(bgAnimator)

            val scaleXYinitScale = if (isIn) {
                0.8F
            } else {
                1F
            }

            val scaleXYEndScale = if (isIn) {
                1F
            } else {
                0.8F
            }
            /**
             * 仅当弹簧动画未在运行时重设缩放
             */
            if (!layout.spring().isRunning) {
                layout.scaleX = scaleXYinitScale
                layout.scaleY = scaleXYinitScale
            }
            // The spring (damping 1, stiffness 960) scales between 0.8 and 1. It is only
            // configured here, and onAnimationStart launches it so it runs alongside the fade.
            menuAnimator = layout.spring()
                .defaultDampingRatio(1f)
                .defaultStiffness(960f)
                .scaleX(scaleXYEndScale).scaleY(scaleXYEndScale)
        }

        // Only the exit path does cleanup on end: hide, notify the dismiss listener, then
        // onDestroy to close the window.
        animSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isIn) {
                    layout.visibility = View.GONE
                    mDismissListener?.bubbleDismiss()
                    // onDestroy also drops these listeners and clears animSet, so this end
                    // callback runs only once per exit.
                    this@OPopover.onDestroy()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                super.onAnimationCancel(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Entry also notifies the show listener here, at animation start rather than when
                // it finishes.
                menuAnimator?.start()
                if (isIn) {
                    mShowListener?.bubbleShow()
                    layout.visibility = View.VISIBLE
                }
            }
        })

        animSet?.start()
    }

    /**
     * Called on every tap of a clickable bubble, before any close.
     */
    @Keep
    interface OnBubbleClickListener {
        fun clickBubble()
    }

    /**
     * Called only at the end of the animated exit, not by dismissDirectly or by the immediate
     * close in show.
     */
    @Keep
    interface OnBubbleDismissListener {
        fun bubbleDismiss()
    }

    /**
     * Called when the entry animation starts.
     */
    @Keep
    interface OnBubbleShowListener {
        fun bubbleShow()
    }

    /**
     * 使用builder去构造 popover，会使得 [OPopover] 初始化的时候就构建出 [OPopoverLayout]
     */
    class Builder(var activity: Activity) {

        /**
         * @see setShowElevationShadow
         */
        var mShowElevationShadow = true

        /**
         * 是否使用内置的TextView
         */
        var mUseDefaultView = false

        /**
         * 气泡的高 & 宽
         */
        var mHeight = 0
        var mWidth = 0

        var mFocusable = false

        var mGravity = 0

        var mArrowOffset = 0f

        /**
         * Non-zero by default, so the constructor always overrides the layout's own colour unless
         * 0 is set explicitly.
         */
        @ColorInt
        var mBgColor = ContextCompat.getColor(activity, R.color.oui_bg_base_3_high_elevation)

        var mAnimTime = 800L

        /**
         * A non-positive delay turns auto close off; this default keeps it off.
         */
        var mAutoDismissDelayMillis = Long.MIN_VALUE

        var mNeedOverShoot = false

        var mHideVirtualKey = false

        var mXOffset = 0

        var mYOffset = 0

        var mView: View? = null

        var mBubbleTextRes = 0

        var mBubbleText: String = ""

        var mTextSize = 13f

        var mTextColor = 0

        var mTypeFace: Typeface? = null

        var mClickListener: OnBubbleClickListener? = null

        var mDismissListener: OnBubbleDismissListener? = null

        var mShowListener: OnBubbleShowListener? = null

        var mPadding = 12f

        var mNeedArrow = false

        var mOutsideTouchable = true

        var mNeedShadow = false

        @ColorInt
        var mShadowColor = Color.BLACK

        var mAlignArrowPadding = false

        var mShadowRadius = 2F
        var mNeedAddColor = true

        var mGetLocationInWindow = false


        @Dimension
        var mBorderWidth = 0

        @ColorInt
        var mBorderColor = 0

        var transparentBg = false

        @Dimension
        var cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0f,
            Resources.getSystem().displayMetrics
        )

        var shadowDx: Float? = null
        var shadowDy: Float? = null

        var mShowAsDropDown = false

        var mOnClickMaintain = false

        var mLayoutClickable = true

        var mSubText: String = ""
        var mSubTextColor = Color.GRAY

        var useAlphaAnim = false

        fun setShowElevationShadow(show: Boolean): Builder {
            this.mShowElevationShadow = show
            return this
        }

        /**
         * @param view 替换掉popover内置的view，需配合 [setUseDefaultView] 使用
         */
        fun setView(view: View): Builder {
            mView = view
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            this.mFocusable = focusable
            return this
        }

        fun setOutSideTouchable(touchable: Boolean): Builder {
            this.mOutsideTouchable = touchable
            return this
        }


        fun setPadding(padding: Float): Builder {
            this.mPadding = padding
            return this
        }

        fun setBorderColor(borderColor: Int): Builder {
            mBorderColor = borderColor
            return this
        }

        fun setBorderWidth(borderWidth: Int): Builder {
            mBorderWidth = borderWidth
            return this
        }

        fun setNeedArrow(need: Boolean): Builder {
            this.mNeedArrow = need
            return this
        }

        fun setOnClickListener(listener: OnBubbleClickListener): Builder {
            this.mClickListener = listener
            return this
        }

        fun setOnShowListener(listener: OnBubbleShowListener): Builder {
            this.mShowListener = listener
            return this
        }

        fun setOnDismissListener(listener: OnBubbleDismissListener): Builder {
            this.mDismissListener = listener
            return this
        }

        fun setTextColor(color: Int): Builder {
            this.mTextColor = color
            return this
        }

        fun setTypeface(tf: Typeface): Builder {
            this.mTypeFace = tf
            return this
        }

        fun setTextSize(textSize: Float): Builder {
            this.mTextSize = textSize
            return this
        }

        fun setBubbleTextRes(resId: Int): Builder {
            this.mBubbleTextRes = resId
            return this
        }

        fun setBubbleText(str: String): Builder {
            this.mBubbleText = str
            return this
        }

        fun setSubText(str: String): Builder {
            this.mSubText = str
            return this
        }

        fun setSubTextColor(color: Int): Builder {
            mSubTextColor = color
            return this
        }

        fun setWidth(width: Int): Builder {
            // Adds 14dp to the requested width. A fixed size only takes effect when setHeight is
            // also called with a result that is not zero.
            this.mWidth = width + 14f.dp2pxInt()
            return this
        }

        fun setHeight(height: Int): Builder {
            this.mHeight = height + 14f.dp2pxInt()
            return this
        }

        fun setGravity(gravity: Int): Builder {
            // Stores the normalized value, so START/END become LEFT/RIGHT before the popover sees
            // them.
            this.mGravity = adaptGravity(gravity)
            return this
        }

        fun setArrowOffset(offset: Float): Builder {
            this.mArrowOffset = offset
            return this
        }

        fun setBgColor(color: Int): Builder {
            this.mBgColor = color
            return this
        }

        @Deprecated("No op", ReplaceWith("Not supported"))
        fun setNeedPath(need: Boolean): Builder {
            return this
        }

        fun setNeedOverShoot(need: Boolean): Builder {
            this.mNeedOverShoot = need
            return this
        }

        fun setHideVirtualKey(hide: Boolean): Builder {
            mHideVirtualKey = hide
            return this
        }

        fun setXOffset(offset: Int): Builder {
            mXOffset = offset
            return this
        }

        fun setYOffset(offset: Int): Builder {
            mYOffset = offset
            return this
        }

        fun setAnimTime(time: Long): Builder {
            mAnimTime = time
            return this
        }

        fun setAutoDismissDelayMillis(time: Long): Builder {
            mAutoDismissDelayMillis = time
            return this
        }

        /**
         * Has an effect only when setView is also used; without a view the built-in text view is
         * created regardless.
         */
        fun setUseDefaultView(useDefault: Boolean): Builder {
            mUseDefaultView = useDefault
            return this
        }

        fun setNeedShadow(need: Boolean): Builder {
            mNeedShadow = need
            return this
        }

        fun setShadowColor(color: Int): Builder {
            mShadowColor = color
            return this
        }

        fun setGetLocationInWindow(getLocationInWindow: Boolean): Builder {
            mGetLocationInWindow = getLocationInWindow
            return this
        }

        /**
         * 按箭头高度修正气泡相对锚点的偏移
         */
        fun alignArrowPadding(align: Boolean): Builder {
            mAlignArrowPadding = align
            return this
        }

        fun shadowRadius(radius: Float): Builder {
            mShadowRadius = radius
            return this
        }

        /**
         * 用于设置阴影偏移量
         */
        fun shadowOffset(dx: Float, dy: Float): Builder {
            shadowDx = dx
            shadowDy = dy
            return this
        }

        fun transparentBg(transparent: Boolean): Builder {
            transparentBg = transparent
            return this
        }

        /**
         * 单独设置气泡的圆角大小
         */
        fun setCornerRadius_2(cornerRadius: Float): Builder {
            this.cornerRadius = cornerRadius
            return this
        }


        fun showAsDropDown(showAsDropDown: Boolean): Builder {
            mShowAsDropDown = showAsDropDown
            return this
        }

        /**
         * 开启后点击气泡不会dismiss
         */
        fun onClickMaintain(maintain: Boolean): Builder {
            mOnClickMaintain = maintain
            return this
        }


        /**
         * 决定气泡区域是否捕获点击事件
         */
        fun setLayoutClickable(clickable: Boolean): Builder {
            mLayoutClickable = clickable
            return this
        }

        /**
         * Builds the content view and applies all settings at once. Builder changes made
         * afterwards do not reach the returned popover.
         */
        fun build(): OPopover {
            return OPopover(this)
        }
    }

}

/**
 * Uses the system display metrics rather than a context's, and rounds to the nearest pixel: 1.3f
 * at density 2 gives 3.
 */
private fun Float.dp2pxInt(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this,
        Resources.getSystem().displayMetrics
    ).roundToInt()
