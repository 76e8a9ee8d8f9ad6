/*
 * Shows a bubble popup with an arrow next to a target view. Builder gathers the settings, and the
 * constructor copies them into fields. It then wraps either a one-line default text view or the
 * caller's view in an OMiddleArrowPopoverLayout, which becomes the PopupWindow content. show()
 * measures that content, works out the arrow offset, computes a position with calTargetPosition
 * and opens the window; the overridden showAtLocation and showAsDropDown then start the entry
 * animation and a posted runnable handles auto-dismiss. dismiss() only starts the exit animation,
 * and the real window dismissal happens in onDestroy when that animation ends, while a shared
 * companion counter tracks how many bubbles are open.
 */
package com.obderel.oui.popover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import com.obderel.common.oui.R
import kotlin.math.roundToInt

/**
 * The constructor reads the Builder once, so changing the Builder after build() has no effect on
 * this instance; most fields are still mutable later through setters and the show overloads.
 */
class OMiddleArrowPopover(builder: Builder) : PopupWindow() {

    /**
     * The pair is read again on each show and dismiss animation, and a non-null animator replaces
     * the whole default scale-and-alpha set for that direction. The same Animator instances are
     * replayed every time.
     */
    fun setCustomAnimator(inAnimator: Animator, outAnimator: Animator) {
        customInAnimator = inAnimator
        customOutAnimator = outAnimator
    }

    /**
     * Null means animatorEasyInOut uses its built-in animators for that direction.
     */
    private var customInAnimator: Animator? = null
    private var customOutAnimator: Animator? = null

    /**
     * Holds the raw gravity from the Builder, replaced by show and popupAtLocation, and always
     * read through getMGravity so that START and END become LEFT and RIGHT.
     */
    private var mGravity = 0
    /**
     * This value plus mBubbleOffset is passed to setBubbleParams. show(targetView, gravity, false)
     * adds the layout padding to it once, guarded by hasCome.
     */
    private var mArrowOffset = 0.0f
    private var mBgColor = 0
    private var mPadding = 0.0f
    /**
     * This is set only when a show centres the bubble, to half of its measured width or height.
     * Otherwise it keeps whatever an earlier show left, starting at 0.
     */
    private var mBubbleOffset = 0.0f
    private var mNeedOverShoot = false

    //XOffset, YOffset 目标view的偏移量
    private var mXOffset = 0
    /**
     * These are added to the target location in calTargetPosition. dismiss and dismissDirectly
     * reset both to 0, so offsets must be set again before each show.
     */
    private var mYOffset = 0

    private var mTextColor = 0

    /**
     * Null and false both skip hideSystemUi in initContentView, and setDefaultView turns null into
     * true. Builder always supplies a non-null value.
     */
    private var isHideVirtualKey: Boolean? = null

    /**
     * Reports the Builder's animation time (default 800).
     */
    val inAnimTime: Long
        get() = mAnimTime

    /**
     * The Builder's value always replaces this initial value in init.
     */
    private var mAnimTime = 200L

    //autodismiss
    private var mAutoDismissDelayMillis = 5000L

    //default view
    private var mUseDefaultView = true
    /**
     * Used as content only when mUseDefaultView is false; otherwise the default text view is
     * built.
     */
    private var mView: View? = null
    /**
     * If both are non-zero, the window gets this exact size and measure() uses EXACTLY specs. If
     * either is 0, the window wraps its content. Builder.setWidth/setHeight already add 14dp.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    //default view elements
    private lateinit var mTextView: PopoverTextView
    /**
     * Applied only by setDefaultView, and only if non-empty.
     */
    private var bubbleText: String = ""
    /**
     * Applied after bubbleText, so a non-zero resource wins over the string.
     */
    private var bubbleTextRes: Int = 0
    /**
     * setDefaultView first applies 18dp and then this value, so 0 keeps 18dp.
     */
    private var mTextSize = TEXT_SIZE_DP
    /**
     * Applied to the default text view only when non-null.
     */
    private var mTypeFace: Typeface? = Typeface.defaultFromStyle(Typeface.BOLD)

    //arrow
    private var mNeedArrow = true

    // rootViewLayout related
    //outside touch
    private var mOutsideTouchable = false
    /**
     * Read only by mDismissRunnable. init sets it to true, and the Builder has no counterpart.
     * When false, the timer still fires but does nothing.
     */
    private var enableAutoDismiss = false

    //shadow
    private var mShadowRadius: Float = 0f
    /**
     * Copied into the layout's shadowConfig by setBubbleLayout and again, together with the
     * radius, by initContentView.
     */
    private var mShadowColor: Int = Color.BLACK

    /**
     * Starts from the layout's class-level corner radius and is then replaced by the Builder's
     * value.
     */
    private var mCornerRadius: Float = 0f

    //listeners
    private var mLayoutClickable = false
    /**
     * The click listener runs before the bubble dismisses itself. The show listener runs when the
     * entry animation starts, and the dismiss listener when the exit animation ends.
     */
    private var mClickListener: OnBubbleClickListener? = null
    private var mDismissListener: OnBubbleDismissListener? = null
    /**
     * Called from onAnimationStart of the entry animation, just before the bubble is made visible.
     */
    private var mShowListener: OnBubbleShowListener? = null

    //activity related
    private lateinit var activity: Activity

    /**
     * Passed to PopupWindow.isFocusable in init.
     */
    private var mFocusable: Boolean = false
    /**
     * Handed to the layout in setBubbleLayout. With the elevation shadow on Q and later, it is
     * cleared afterwards.
     */
    private var mNeedShadow: Boolean = false
    /**
     * When true and the bubble is not centred, calTargetPosition shifts one offset by the arrow
     * height.
     */
    private var mAlignArrowPadding = false
    /**
     * Chooses window or screen coordinates in setBubblePositionAndShow only; getBubblePosition
     * decides separately.
     */
    private var mGetLocationInWindow = false
    /**
     * Together with API level Q or higher, this switches setBubbleLayout to a window elevation
     * shadow clipped to the layout outline.
     */
    private var mShowElevationShadow = false

    // optional stuff
    private var mBorderWidth: Int = 0
    /**
     * The border settings and transparentBg are pushed to the layout in initContentView.
     */
    private var mBorderColor: Int = 0
    private var transparentBg: Boolean = false

    /**
     * Null leaves the layout's default shadow offset untouched.
     */
    private var shadowDx: Float? = null
    private var shadowDy: Float? = null

    //cache
    private var mTargetLocation: Point? = null

    /**
     * True opens the window with showAsDropDown anchored to the target; false uses showAtLocation
     * with absolute coordinates.
     */
    private var mShowAsDropDown: Boolean = false
    /**
     * When true, a click on the bubble calls the listener but does not dismiss it.
     */
    private var mOnClickMaintain = false

    /**
     * Created by setBubbleLayout during construction and set as contentView. Every later step,
     * including animation, resizing and arrow placement, goes through it.
     */
    internal lateinit var mOBubbleLayout: OMiddleArrowPopoverLayout
    /**
     * A snapshot of the layout padding taken on each show. It is added to mArrowOffset once when
     * the bubble is not centred.
     */
    private var padding = 0
    /**
     * Guards dismiss and dismissDirectly from running twice. It becomes true when the exit
     * animation starts and false again when the window is shown.
     */
    private var isAlreadyDismiss = false

    /**
     * The most recent animation set. onDestroy cancels it and clears its listeners.
     */
    private var animSet: AnimatorSet? = null

    /**
     * Makes sure the padding is added to mArrowOffset only once. The offset-taking show overloads
     * reset it; the three-argument show does not.
     */
    private var hasCome = false

    /**
     * Records the target's measured size on each show.
     */
    private var mParentHeight = 0
    private var mParentWidth = 0

    /**
     * Gives the stored gravity with START and END mapped to LEFT and RIGHT.
     */
    private fun getMGravity(): Int {
        return adaptGravity(mGravity)
    }

    /**
     * Hard-coded defaults come first, then the Builder's values overwrite most of them. The fields
     * must be filled before setBubbleLayout or setDefaultView run, because both read them, and
     * initContentView needs the layout those calls create.
     */
    init {
        // default configurations and additional configurations
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
        mOutsideTouchable = true
        enableAutoDismiss = true
        mShadowRadius = 2f
        mCornerRadius = OMiddleArrowPopoverLayout.cornerRadius
        mLayoutClickable = true

        activity = builder.activity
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
        bubbleText = builder.mBubbleText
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

        // initialize layout view
        width = WindowManager.LayoutParams.WRAP_CONTENT
        // Both dimensions start as wrap-content. initContentView replaces them only when the
        // Builder gave both a width and a height.
        height = WindowManager.LayoutParams.WRAP_CONTENT

        // With focus, the popup takes key events, and outside touches reach PopupWindow's dismiss,
        // which here starts the exit animation.
        isFocusable = mFocusable
        isOutsideTouchable = mOutsideTouchable
        // With clipping disabled, PopupWindow lets the window extend past the screen edges instead
        // of being pushed inside them.
        setClippingEnabled(false)
        // Lets the window work with the soft keyboard, and the window resizes when the keyboard
        // opens.
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // The caller's view is used only when it is set and the default view is switched off.
        // Otherwise the text bubble is built, even if a view was supplied.
        if (!mUseDefaultView && mView != null) {
            setBubbleLayout(mView!!)
            mOBubbleLayout.setUseDefaultView(false)
        } else {
            setDefaultView()
        }

        // Must run after the layout exists, since every step in it configures mOBubbleLayout.
        initContentView()
    }

    /**
     * Applies sizing, system UI flags, background, arrow orientation, padding, shadow and border
     * to the layout created in init. For example, Builder.setWidth(200) and setHeight(80) at
     * density 3 give a fixed 242 x 122 px window.
     */
    private fun initContentView() {
        if (mWidth != 0 && mHeight != 0) {
            width = mWidth
            height = mHeight
            // These are class-level fields of OMiddleArrowPopoverLayout, so the size is shared
            // with every layout that reads them, not only this one.
            OMiddleArrowPopoverLayout.defaultWidth = width
            OMiddleArrowPopoverLayout.defaultHeight = height
        }

        // Only an explicit true hides the system bars; null and false do nothing here.
        isHideVirtualKey?.apply {
            if (this) {
                hideSystemUi()
            }
        }

        // A colour of 0 keeps the layout's own background colour.
        if (mBgColor != 0) {
            mOBubbleLayout.setMBgColor(mBgColor)
        }

        // Sets the arrow side from the stored gravity. For example, TOP maps to orientation 3.
        mOBubbleLayout.setBubbleOrientation(getOrientation(getMGravity()))

        // A padding of 0 keeps the layout default. Any other value is passed through unchanged.
        if (mPadding != 0f) {
            mOBubbleLayout.setMPadding(mPadding)
        }

        mOBubbleLayout.shadowConfig.apply {
            color = mShadowColor
            radius = mShadowRadius
        }
        mOBubbleLayout.setBorderColor(mBorderColor)
        mOBubbleLayout.setBorderWidth(mBorderWidth)
        mOBubbleLayout.setTransparentBg(transparentBg)
    }

    /**
     * Stays in effect only until the next dismiss, which resets the offset to 0.
     */
    fun setXOffset(xOffset: Int) {
        this.mXOffset = xOffset
    }

    fun setYOffset(yOffset: Int) {
        this.mYOffset = yOffset
    }

    /**
     * setter for aligning the arrow with the anchor.
     */
    fun setAlignArrowPadding(align: Boolean) {
        mAlignArrowPadding = align
    }

    /**
     * Builds a centred, bold-by-default, one-line text view limited to 276dp and ellipsized at the
     * end, and puts it in the bubble layout. The text is set only after the layout is created, so
     * the content view is measured again at the end.
     */
    private fun setDefaultView() {
        mTextView = PopoverTextView(activity)
        // A text colour of 0 falls back to the ConstTextInverse colour resource.
        if (mTextColor != 0) {
            mTextView.setTextColor(mTextColor)
        } else {
            mTextView.setTextColor(ContextCompat.getColor(activity, R.color.ConstTextInverse))
        }
        mTypeFace?.let {
            mTextView.typeface = it
        }

        // Sets the base size to 18dp; the Builder's size replaces it below when it is non-zero.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP)

        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        mTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mTextView.gravity = Gravity.CENTER
        // At density 3 this limit is 828 px, and longer text is cut with an ellipsis because
        // maxLines is 1.
        mTextView.maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 276f, Resources.getSystem().displayMetrics).roundToInt()
        mTextView.maxLines = 1
        mTextView.ellipsize = TextUtils.TruncateAt.END
        setBubbleLayout(mTextView)

        // Only a null setting becomes true, so an explicit false from the Builder is kept.
        if (isHideVirtualKey == null) {
            isHideVirtualKey = true
        }
        if (!TextUtils.isEmpty(bubbleText)) {
            mTextView.text = bubbleText
        }
        if (bubbleTextRes != 0) {
            mTextView.setText(bubbleTextRes)
        }
        if (mTextSize != 0f) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize)
        }
        // Measures again because the text was assigned after setBubbleLayout's first measure.
        contentView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
    }

    /**
     * Creates a new bubble layout around the given view, sets it up and makes it the window
     * content. It stays GONE until animatorEasyInOut makes it visible.
     */
    private fun setBubbleLayout(view: View) {
        mOBubbleLayout = OMiddleArrowPopoverLayout(activity)
        mOBubbleLayout.setBackgroundColor(Color.TRANSPARENT)
        mOBubbleLayout.setCornerRadius(mCornerRadius)
        mOBubbleLayout.addView(view)
        mOBubbleLayout.gravity = Gravity.CENTER
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mOBubbleLayout.layoutParams = params
        mOBubbleLayout.visibility = View.GONE

        if (mBgColor != 0) {
            mOBubbleLayout.setMBgColor(mBgColor)
        }
        // Arrow and shadow flags are passed before the elevation branch below, which clears
        // mNeedShadow afterwards.
        mOBubbleLayout.setMNeedArrow(mNeedArrow)
        mOBubbleLayout.setMNeedShadow(mNeedShadow)
        mOBubbleLayout.shadowConfig.apply {
            color = mShadowColor
        }
        shadowDx?.apply {
            mOBubbleLayout.shadowConfig.dx = this
        }
        shadowDy?.apply {
            mOBubbleLayout.shadowConfig.dy = this
        }
        // The click runs the listener first and then dismisses with animation, unless
        // mOnClickMaintain is set.
        if (mLayoutClickable) {
            mOBubbleLayout.isClickable = true
            mOBubbleLayout.setOnClickListener {
                mClickListener?.clickBubble()
                if (!mOnClickMaintain) {
                    dismiss()
                }
            }
        } else {
            mOBubbleLayout.isClickable = false
        }

        this.contentView = mOBubbleLayout

        // Measures so that the layout's size is available to the arrow-path calculation just
        // below.
        this.contentView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)

        // On Q and later, this replaces the layout's drawn shadow with a window elevation of 50.
        // It computes the arrow path from the measured size and clips the content to its outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mShowElevationShadow) {
            mOBubbleLayout.calculateBubbleArrowMatrix(mOBubbleLayout.getMWidth(), mOBubbleLayout.getMHeight())
            this.elevation = 50f
            mNeedShadow = false
            mShadowRadius = 0f
            this.contentView.outlineProvider = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.contentView.setOutlineSpotShadowColor(Color.parseColor("#8C000000"))
            }
            this.contentView.clipToOutline = true
        }
    }

    /**
     * Converts gravity to the layout's orientation code: LEFT→2, RIGHT→1, TOP→3, BOTTOM→0. Any
     * other value, including 0, also gives 1.
     */
    protected fun getOrientation(gravity: Int): Int {
        var orientation = 1
        when (adaptGravity(gravity)) {
            Gravity.LEFT -> orientation = 2
            Gravity.RIGHT -> orientation = 1
            Gravity.TOP -> orientation = 3
            Gravity.BOTTOM -> orientation = 0
        }
        return orientation
    }

    /**
     * Changes only the arrow orientation; mGravity and the placement used by show stay the same.
     */
    internal fun setGravity(gravity: Int) {
        mOBubbleLayout.setBubbleOrientation(getOrientation(adaptGravity(gravity)))
    }

    /**
     * @param targetView    show the Bubble relative to this view
     * @param gravity       {@link Gravity} support LEFT RIGHT TOP BOTTOM only
     * @param relativeOffset the relative Arrow offset，
     * relative to gravity BOTTOM -> Arrow center; TOP -> Arrow center ...
     * @param absoluteOffset the absolute x offset (TOP and BOTTOM only)，relative to target Left
     */
    fun show(targetView: View, gravity: Int, relativeOffset: Float, absoluteOffset: Int) {
        // absoluteOffset is used only for TOP and BOTTOM. For LEFT and RIGHT, mXOffset keeps its
        // previous value.
        val adaptedGravity = adaptGravity(gravity)
        if (adaptedGravity == Gravity.BOTTOM || adaptedGravity == Gravity.TOP) {
            mXOffset = absoluteOffset
        }
        mArrowOffset = relativeOffset
        // Resetting hasCome lets show add the layout padding to the new arrow offset.
        hasCome = false
        show(targetView, adaptedGravity, false)
    }

    /**
     * @param targetView    show the Bubble relative to this view
     * @param gravity       {@link Gravity} support LEFT RIGHT TOP BOTTOM only
     * @param alignCenter show Bubble layout is center align to the targetView
     * @param relativeOffSet the relative Arrow offset，
     * relative to gravity BOTTOM -> Arrow center; TOP -> Arrow center ...
     * @param absoluteXOffset the absolute x offset，relative to target Left
     * @param absoluteYOffset the absolute y offset，relative to target top
     */
    fun show(targetView: View, gravity: Int, alignCenter: Boolean, relativeOffSet: Float, absoluteXOffset: Int, absoluteYOffset: Int) {
        // Both offsets and the arrow offset are replaced before the shared show runs, so earlier
        // setXOffset and setYOffset values are lost.
        val adaptedGravity = adaptGravity(gravity)
        mXOffset = absoluteXOffset
        mYOffset = absoluteYOffset
        mArrowOffset = relativeOffSet
        hasCome = false
        show(targetView, adaptedGravity, alignCenter)
    }

    /**
     * Returns silently when the activity is finishing or the target is null or not attached to a
     * window. If the bubble is already showing, the call closes the window at once through
     * super.dismiss, with no exit animation or listeners. Otherwise it measures, places the arrow,
     * positions and opens the window, and restarts the auto-dismiss timer.
     */
    fun show(targetView: View?, gravity: Int, needAlignCenter: Boolean) {
        val adaptedGravity = adaptGravity(gravity)
        if (activity.isFinishing || targetView == null || targetView.windowToken == null) return
        mParentHeight = targetView.measuredHeight
        mParentWidth = targetView.measuredWidth
        // Cancels any pending auto-dismiss so that the timer below starts fresh.
        contentView.removeCallbacks(mDismissRunnable)

        mGravity = adaptedGravity
        padding = mOBubbleLayout.getPadding()

        if (!isShowing) {
            val orientation = getOrientation(adaptedGravity)
            measure()
            // Centred: the offset is half the bubble's size along the arrow edge, so for a 300 px
            // wide TOP bubble it is 150. Not centred: padding is added once, so an offset of 20
            // with padding 12 becomes 32, and later shows without a reset keep 32.
            if (needAlignCenter) {
                mBubbleOffset = if (adaptedGravity == Gravity.BOTTOM || adaptedGravity == Gravity.TOP) getMeasuredWidth() / 2f
                else getMeasuredHeight() / 2f
            } else if (!hasCome) {
                mArrowOffset += padding
                hasCome = true
            }
            mOBubbleLayout.setBubbleParams(orientation, mBubbleOffset + mArrowOffset)
            setBubblePositionAndShow(targetView, adaptedGravity, needAlignCenter)

            isAlreadyDismiss = false
            // A delay of 0 or less turns auto-dismiss off for this show.
            if (mAutoDismissDelayMillis > 0) {
                contentView.postDelayed(mDismissRunnable, mAutoDismissDelayMillis)
            }
            // Counted for every bubble that reaches this point, even if the window call below
            // failed and its exception was swallowed.
            currentShowBubbleNumbers++
        } else {
            super.dismiss()
        }
    }

    @Deprecated("这个函数只是为了dou+修一个UI问题，通常不要使用，如果使用请先联系chenyu")
    fun setAdjustHeight(adjustHeight: Int) = mOBubbleLayout.setMAdjustHeight(adjustHeight)

    /**
     * Fills bubblePosition with a rectangle derived from the target's location, without opening
     * the window. It is inset by 1.3dp along the vertical edges and 1.4dp along the horizontal
     * ones. For example, with LEFT, a target at x=500 and a bubble 200 px wide, the rectangle runs
     * from 300 to 500.
     */
    fun getBubblePosition(targetView: View, gravity: Int, needAlignCenter: Boolean, bubblePosition: Rect) {
        val adaptedGravity = adaptGravity(gravity)
        val location = IntArray(2)
        if (mTargetLocation != null) {
            location[0] = mTargetLocation!!.x
            location[1] = mTargetLocation!!.y
        } else {
            // When the configuration's string form contains this marker, window coordinates are
            // used; otherwise screen coordinates. mGetLocationInWindow plays no part here.
            if (targetView.context.resources.configuration.toString().contains("hw-magic-windows")
            ) {
                targetView.getLocationInWindow(location)
            } else {
                targetView.getLocationOnScreen(location)
            }
        }

        // A gravity outside the four sides leaves bubblePosition unchanged.
        when (adaptedGravity) {
            Gravity.LEFT -> {
                // When centred, the vertical edges follow the target, moved in by half the size
                // difference. For example, a 100 px target and a 60 px bubble give 20 on each
                // side, before the 1.3dp inset.
                val bubbleH = if (needAlignCenter) (targetView.measuredHeight - getMeasuredHeight()) / 2 else 0
                bubblePosition.left = location[0] + mXOffset - getMeasuredWidth()
                bubblePosition.right = location[0] + mXOffset
                bubblePosition.top = location[1] + mYOffset + bubbleH + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.bottom = location[1] + mYOffset + targetView.height - bubbleH - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
            }
            Gravity.RIGHT -> {
                val bubbleH = if (needAlignCenter) (targetView.measuredHeight - getMeasuredHeight()) / 2 else 0
                bubblePosition.left = location[0] + mXOffset + targetView.width
                bubblePosition.right = location[0] + mXOffset + targetView.width + getMeasuredWidth()
                bubblePosition.top = location[1] + mYOffset + bubbleH + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.bottom = location[1] + mYOffset + targetView.height - bubbleH - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
            }
            Gravity.TOP -> {
                val bubbleW = if (needAlignCenter) (targetView.measuredWidth - getMeasuredWidth()) / 2 else 0
                bubblePosition.left = location[0] + mXOffset + bubbleW + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.right = location[0] + mXOffset + targetView.width - bubbleW - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.top = location[1] + mYOffset - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt() - getMeasuredHeight()
                bubblePosition.bottom = location[1] + mYOffset - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
            }
            Gravity.BOTTOM -> {
                val bubbleW = if (needAlignCenter) (targetView.measuredWidth - getMeasuredWidth()) / 2 else 0
                bubblePosition.left = location[0] + mXOffset + bubbleW + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.right = location[0] + mXOffset + targetView.width - bubbleW - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.4f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.top = location[1] + mYOffset + targetView.height + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
                bubblePosition.bottom = location[1] + mYOffset + targetView.height + getMeasuredHeight() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, Resources.getSystem().displayMetrics).roundToInt()
            }
        }
    }

    /**
     * Gets the target's origin from mTargetLocation or from the window or screen, and adds the
     * relative offset from calTargetPosition. It then opens the window either anchored to the
     * target or at absolute coordinates.
     */
    private fun setBubblePositionAndShow(targetView: View, gravity: Int, needAlignCenter: Boolean) {
        val adaptedGravity = adaptGravity(gravity)
        val location = IntArray(2)
        if (mTargetLocation != null) {
            location[0] = mTargetLocation!!.x
            location[1] = mTargetLocation!!.y
        } else {
            if (mGetLocationInWindow) {
                targetView.getLocationInWindow(location)
            } else {
                targetView.getLocationOnScreen(location)
            }
        }

        val targetPosition = calTargetPosition(needAlignCenter, adaptedGravity, targetView.measuredWidth, targetView.measuredHeight)

        if (mShowAsDropDown) {
            // showAsDropDown measures y from the anchor's bottom edge, so the target height is
            // subtracted. For TOP with an 80 px bubble and a 100 px target, yoff is -180, which
            // puts the bubble's bottom at the target's top.
            showAsDropDown(targetView, targetPosition[0], targetPosition[1] - targetView.measuredHeight, Gravity.NO_GRAVITY)
        } else {
            // With NO_GRAVITY, x and y are absolute window coordinates, equal to the target origin
            // plus the relative offset.
            showAtLocation(targetView, Gravity.NO_GRAVITY, location[0] + targetPosition[0], location[1] + targetPosition[1])
        }

    }

    /**
     * 计算目标弹窗位置
     * @param ignoreAlign 可以忽略箭头对齐
     *
     */
    internal fun calTargetPosition(needAlignCenter: Boolean, gravity: Int, targetViewWidth: Int, targetViewHeight: Int, ignoreAlign: Boolean = false): IntArray {
        // Returns the bubble's top-left position relative to the target's top-left. For example,
        // BOTTOM with mXOffset 10 and a 100 px target gives [10, 100], and TOP with an 80 px
        // bubble gives [10, -80]. Centring BOTTOM with a 100 px target and a 300 px bubble gives
        // left -100.
        val adaptedGravity = adaptGravity(gravity)
        val targetPosition = IntArray(2)

        val targetViewX =  mXOffset
        val targetViewY = mYOffset
        //设置对齐
        if (mAlignArrowPadding && !needAlignCenter && !ignoreAlign) {
            when (getMGravity()) {
                Gravity.LEFT, Gravity.RIGHT -> mYOffset = targetViewY - getArrowHeight()
                Gravity.BOTTOM, Gravity.TOP -> mXOffset = targetViewX - getArrowHeight()
                else -> {}
            }
        }

        // A gravity outside the four sides returns [0, 0], which is the case for the Builder's
        // default of 0.
        when (adaptedGravity) {
            Gravity.LEFT -> {
                val top = if (needAlignCenter) (targetViewHeight - getMeasuredHeight()) / 2 else 0
                targetPosition[0] = mXOffset - getMeasuredWidth()
                targetPosition[1] = mYOffset + top
            }

            Gravity.RIGHT -> {
                val top = if (needAlignCenter) (targetViewHeight - getMeasuredHeight()) / 2 else 0
                targetPosition[0] = mXOffset + targetViewWidth
                targetPosition[1] = mYOffset + top
            }
            Gravity.TOP -> {
                val left = if (needAlignCenter) (targetViewWidth - getMeasuredWidth()) / 2 else 0
                targetPosition[0] = mXOffset + left
                targetPosition[1] = -getMeasuredHeight() + mYOffset
            }
            Gravity.BOTTOM -> {
                val left = if (needAlignCenter) (targetViewWidth - getMeasuredWidth()) / 2 else 0
                targetPosition[0] = mXOffset + left
                targetPosition[1] = mYOffset + targetViewHeight
            }
        }

        return targetPosition
    }

    /**
     * Any exception while opening, such as a stale window token, is caught and ignored, and then
     * no entry animation runs.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        val adaptedGravity = adaptGravity(gravity)
        try {
            super.showAtLocation(parent, adaptedGravity, x, y)
            isAlreadyDismiss = false
            // The entry animation starts only after the window is attached, so the layout already
            // has its position when pivots are computed.
            animatorEasyInOut(true)
        } catch (e: Exception) {
        }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        val adaptedGravity = adaptGravity(gravity)
        try {
            // Same handling as showAtLocation: the window is opened first, then animated, and
            // failures are swallowed.
            super.showAsDropDown(anchor, xoff, yoff, adaptedGravity)
            isAlreadyDismiss = false
            animatorEasyInOut(true)
        } catch (e: Exception) {
        }
    }


    /**
     * Opens the bubble at explicit coordinates with a given arrow offset. It reuses the
     * mBubbleOffset left by earlier shows and does not check whether the bubble is already
     * showing.
     */
    fun popupAtLocation(parent: View, gravity: Int, x: Int, y: Int, arrowOffSet: Float) {
        val adaptedGravity = adaptGravity(gravity)
        try {
            mGravity = adaptedGravity
            mArrowOffset = arrowOffSet
            mOBubbleLayout.setBubbleParams(getOrientation(adaptedGravity), mBubbleOffset + mArrowOffset)
            showAtLocation(parent, Gravity.NO_GRAVITY, x, y)
            if (mAutoDismissDelayMillis > 0) {
                contentView.postDelayed(mDismissRunnable, mAutoDismissDelayMillis)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Hides only the bubble content; the window stays open and the auto-dismiss timer keeps
     * running.
     */
    fun hideView() {
        if (mOBubbleLayout != null) {
            mOBubbleLayout.visibility = View.GONE
        }
    }


    /**
     * hide virtual key and full screen
     */
    private fun hideSystemUi() {
        // Only an explicit false returns early; null goes on to set the flags. The deprecated
        // system UI visibility flags go on the content view and ask for immersive full screen
        // without navigation bar.
        if (isHideVirtualKey == false) return
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        contentView.systemUiVisibility = uiOptions
    }

    /**
     * Every measured-size getter calls this first, so their results always reflect the current
     * content. A fixed size uses EXACTLY specs.
     */
    private fun measure() {
        if (mWidth != 0 && mHeight != 0) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY))
        } else {
            contentView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
        }
    }

    /**
     * Once set, this point replaces the target's real location in both setBubblePositionAndShow
     * and getBubblePosition.
     */
    fun setTargetLocation(point: Point) {
        mTargetLocation = point
    }

    /**
     * Listeners are removed before cancelling, so the cancel cannot trigger onAnimationEnd again
     * and re-enter this method or the dismiss listener. The window closes only if it is showing
     * and the activity is alive, or when the global force flag is set.
     */
    fun onDestroy() {
        animSet?.apply {
            removeAllListeners()
            cancel()
        }
        animSet = null

        if (!activity.isFinishing && isShowing || shouldForceDismiss) {
            try {
                super.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    fun getMeasuredHeight(): Int {
        measure()
        return contentView.measuredHeight
    }

    fun getMeasuredWidth(): Int {
        measure()
        return contentView.measuredWidth
    }

    /**
     * Removes four times the layout padding from the measured height. For example, 200 px with
     * padding 12 gives 152.
     */
    fun getBubbledHeight(): Int {
        measure()
        return contentView.measuredHeight - mOBubbleLayout.getPadding() * 4
    }

    fun getBubbledWidth(): Int {
        measure()
        return contentView.measuredWidth - mOBubbleLayout.getPadding() * 4
    }

    fun getPopoverView(): View = mOBubbleLayout

    /**
     * Returns 0 until the bubble layout has been created.
     */
    fun getArrowHeight(): Int {
        return if (this::mOBubbleLayout.isInitialized) {
            mOBubbleLayout.getArrowHeight()
        } else 0
    }

    /**
     * Does not close the window itself. It starts the exit animation, whose end calls onDestroy,
     * which calls super.dismiss. PopupWindow's outside-touch dismissal comes through here too, so
     * it also animates.
     */
    override fun dismiss() {
        if (!isAlreadyDismiss) {
            animatorEasyInOut(false)
            contentView.removeCallbacks(mDismissRunnable)
            mXOffset = 0
            mYOffset = 0
        }
    }

    /**
     * Declared after the init block, so it is initialized only after init finishes and must not be
     * used during construction. It starts the exit animation directly and does not reset the
     * offsets as dismiss does.
     */
    private val mDismissRunnable = Runnable {
        if (enableAutoDismiss) {
            animatorEasyInOut(false)
        }
    }

    /**
     * custom setter for the auto-dismiss property
     */
    fun setEnableAutoDismiss(value: Boolean) {
        // Setting false makes future timer runs do nothing; a timer already posted still fires.
        enableAutoDismiss = value
    }

    /**
     * Skips the exit animation. It decrements the counter, hides the content and closes through
     * onDestroy, which also cancels any running animation.
     */
    fun dismissDirectly() {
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
     * animation of popover
     * @param show true is show , false is dismiss
     */
    private fun animatorEasyInOut(show: Boolean) {
        // Counting down and setting the flag happen when the exit starts, so repeated dismiss
        // calls are ignored during the animation.
        val view: View = mOBubbleLayout
        if (!show) {
            currentShowBubbleNumbers--
            isAlreadyDismiss = true
        }

        // Each call builds a new set; the earlier set is not cancelled here.
        animSet = AnimatorSet()

        // 计算动画中心点
        var animPivirY = 0.0f
        var animPivirX = 0.0f
        // The pivot sits at the arrow edge: the right edge for LEFT, the bottom for TOP, and so
        // on, at the layout's arrow offset along that edge. For example, for TOP with an 80 px
        // tall bubble and offset 150, it is (x+150, y+80).
        when (getMGravity()) {
            Gravity.LEFT -> {
                animPivirX = view.x + view.measuredWidth
                animPivirY = view.y + mOBubbleLayout.getBubbleOffset()
            }
            Gravity.RIGHT -> {
                animPivirX = view.x
                animPivirY = view.y + mOBubbleLayout.getBubbleOffset()
            }
            Gravity.BOTTOM -> {
                animPivirX = view.x + mOBubbleLayout.getBubbleOffset()
                animPivirY = view.y
            }
            Gravity.TOP -> {
                animPivirX = view.x + mOBubbleLayout.getBubbleOffset()
                animPivirY = view.y + view.measuredHeight
            }
        }
        view.pivotY = animPivirY
        view.pivotX = animPivirX

        //ANIM
        val interDecelerate = PathInterpolatorCompat.create(0f, 0f, 1f, 1f)
        // The first curve is linear and is used for the entry fade. The second eases in and is
        // used for every part of the exit.
        val interEaseinout = PathInterpolatorCompat.create(.3f, 0f, .9f, .6f)

        // Entry fades from 0 to 1 over 90 ms, and exit from 1 to 0 over 120 ms.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", (if (show) 0f else 1f), (if (show) 1f else 0f)).apply {
            interpolator = if (show) interDecelerate else interEaseinout
            duration = (if (show) OPACITY_SHORT else OPACITY_LONG)
        }

        // Entry grows from half size with SpringInterpolator(0.61f) over 420 ms, and exit shrinks
        // to 0.8 over 120 ms; scaleY matches.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", (if (show) 0.5f else 1f), (if (show) 1f else 0.8f)).apply {
            interpolator = if (show) SpringInterpolator(0.61f) else interEaseinout
            duration = (if (show) SCALE_LONG else SCALE_SHORT)
        }

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", (if (show) 0.5f else 1f), (if (show) 1f else 0.8f)).apply {
            interpolator = if (show) SpringInterpolator(0.61f) else interEaseinout
            duration = (if (show) SCALE_LONG else SCALE_SHORT)
        }

        // Made visible before starting, so the exit animation can be seen and the entry has a
        // laid-out view.
        view.visibility = View.VISIBLE

        val inAnimator = customInAnimator
        val outAnimator = customOutAnimator

        // A custom animator is played alone, with its own timing, instead of the three default
        // animators.
        if (show && inAnimator != null) {
            animSet?.play(inAnimator)
        } else if (!show && outAnimator != null) {
            animSet?.play(outAnimator)
        } else {
            animSet?.play(scaleX)?.with(scaleY)?.with(alpha)
        }

        // 用于动画结尾处理
        animSet?.addListener(object : AnimatorListenerAdapter() {

            // Only the exit acts at the end: it hides the content, notifies the dismiss listener
            // and closes the window through onDestroy.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!show) {
                    view.visibility = View.GONE
                    mDismissListener?.bubbleDismiss()
                    onDestroy()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (show) {
                    mShowListener?.bubbleShow()
                    view.visibility = View.VISIBLE
                }
            }
        })

        // AnimatorSet.setInterpolator applies this overshoot to every child animator, replacing
        // their interpolators for the entry.
        if (mNeedOverShoot && show) {
            animSet?.interpolator = OvershootInterpolator(1f)
        }
        animSet?.start()
    }

    /**
     * Every setting is a public mutable field with a chaining setter. build() passes the Builder
     * to the popover constructor, which copies the fields once.
     */
    class Builder(activity: Activity) {

        var activity: Activity = activity
        var mArrowOffset: Float = 0.toFloat()
        var mAnimTime: Long = 800
        /**
         * A delay of 0 or less disables auto-dismiss on show.
         */
        var mAutoDismissDelayMillis: Long = 5000
        var mUseDefaultView: Boolean = true
        var mGravity: Int = 0
        var mBgColor: Int = 0
        var mNeedOverShoot: Boolean = false
        var mHideVirtualKey: Boolean = false
        var mXOffset: Int = 0
        var mYOffset: Int = 0
        var mHeight: Int = 0
        var mWidth: Int = 0
        var mTextColor: Int = 0
        var mBubbleText: String = ""
        @Deprecated(message = "No op .")
        var useAlphaAnim = false
        var mTypeFace: Typeface? = Typeface.defaultFromStyle(Typeface.BOLD)
        var mTextSize: Float = TEXT_SIZE_DP
        var mBubbleTextRes: Int = 0
        var mClickListener: OnBubbleClickListener? = null
        var mDismissListener: OnBubbleDismissListener? = null
        var mShowListener: OnBubbleShowListener? = null
        var mNeedArrow: Boolean = true
        var mView: View? = null
        /**
         * Passed unchanged to the layout's setMPadding; 0 keeps the layout default.
         */
        var mPadding: Float = 12.0f
        var mOutsideTouchable: Boolean = true
        var mFocusable: Boolean = false
        var mNeedShadow: Boolean = false
        var mShadowColor: Int = Color.BLACK
        var mAlignArrowPadding: Boolean = false
        var mShadowRadius: Float = 2f
        @Deprecated("No op", ReplaceWith("Not supported"))
        var mNeedAddColor: Boolean = true
        var mGetLocationInWindow: Boolean = false
        var mShowElevationShadow: Boolean = false
        var mBorderWidth = 0
        var mBorderColor = 0
        var transparentBg = false
        /**
         * Defaults to the layout's class-level corner radius.
         */
        var cornerRadius: Float = OMiddleArrowPopoverLayout.cornerRadius
        var shadowDx: Float? = null
        var shadowDy: Float? = null
        var mShowAsDropDown: Boolean = false
        var mOnClickMaintain: Boolean = false
        var mLayoutClickable = true

        fun setShowElevationShadow(showElevationShadow: Boolean): Builder {
            mShowElevationShadow = showElevationShadow
            return this
        }


        fun setFocusable(focusable: Boolean): Builder {
            this.mFocusable = focusable
            return this
        }

        fun setOutSideTouchable(outSideTouchable: Boolean): Builder {
            this.mOutsideTouchable = outSideTouchable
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

        fun setNeedArrow(needArrow: Boolean): Builder {
            this.mNeedArrow = needArrow
            return this
        }

        fun setOnClickListener(onClickListener: OnBubbleClickListener): Builder {
            this.mClickListener = onClickListener
            return this
        }

        fun setOnShowListener(listener: OnBubbleShowListener): Builder {
            this.mShowListener = listener
            return this
        }

        fun setOnDismissListener(onDismissListener: OnBubbleDismissListener): Builder {
            this.mDismissListener = onDismissListener
            return this
        }


        fun setTextColor(mTextColor: Int): Builder {
            this.mTextColor = mTextColor
            return this
        }

        fun setTypeface(mTypeFace: Typeface): Builder {
            this.mTypeFace = mTypeFace
            return this
        }

        fun setTextSize(mTextSize: Float): Builder {
            this.mTextSize = mTextSize
            return this
        }

        fun setBubbleTextRes(mBubbleTextRes: Int): Builder {
            this.mBubbleTextRes = mBubbleTextRes
            return this
        }

        fun setBubbleText(bubbleText: String): Builder {
            mBubbleText = bubbleText
            return this
        }

        fun setWidth(mWidth: Int): Builder {
            // Adds 14dp to the given width. At density 2, 200 becomes 228. A fixed size applies
            // only when the height is set too.
            this.mWidth = mWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).roundToInt()
            return this
        }

        fun setHeight(mHeight: Int): Builder {
            this.mHeight = mHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).roundToInt()
            return this
        }

        /**
         * @param gravity the bubble side, one of Gravity.LEFT, RIGHT, TOP, BOTTOM (START and END are adapted)
         */
        fun setGravity(gravity: Int): Builder {
            // START and END are stored as LEFT and RIGHT. With the default 0, the arrow uses
            // orientation 1 and calTargetPosition places the bubble at the target's origin.
            this.mGravity = adaptGravity(gravity)
            return this
        }

        /**
         * do not set any offset if parameter `offset` == 0
         * @param offset the Arrow offset
         */
        fun setArrowOffset(offset: Float): Builder {
            // Added to mBubbleOffset when the arrow is placed. Non-centred shows also add the
            // layout padding once.
            this.mArrowOffset = offset
            return this
        }

        fun setBgColor(bgColor: Int): Builder {
            this.mBgColor = bgColor
            return this
        }

        @Deprecated("No op", ReplaceWith("Not supported"))
        fun setNeedPath(needPath: Boolean): Builder {
            return this
        }

        fun setNeedOverShoot(needOverShoot: Boolean): Builder {
            this.mNeedOverShoot = needOverShoot
            return this
        }

        fun setHideVirtualKey(hideVirtualKey: Boolean): Builder {
            this.mHideVirtualKey = hideVirtualKey
            return this
        }

        fun setXOffset(prettyXOffset: Int): Builder {
            // Shifts the bubble horizontally from the target. It is cleared on the first dismiss.
            this.mXOffset = prettyXOffset
            return this
        }

        fun setYOffset(YOffset: Int): Builder {
            this.mYOffset = YOffset
            return this
        }

        fun setAnimTime(animTime: Long): Builder {
            this.mAnimTime = animTime
            return this
        }

        fun setAutoDismissDelayMillis(autoDismissDelayMillis: Long): Builder {
            this.mAutoDismissDelayMillis = autoDismissDelayMillis
            return this
        }

        fun setUseDefaultView(useDefaultView: Boolean): Builder {
            this.mUseDefaultView = useDefaultView
            return this
        }

        fun setView(view: View): Builder {
            this.mView = view
            return this
        }

        fun setNeedShadow(needShadow: Boolean): Builder {
            this.mNeedShadow = needShadow
            return this
        }

        fun setShadowColor(shadowColor: Int): Builder {
            this.mShadowColor = shadowColor
            return this
        }

        /**
         * @param getLocationInWindow
         * set true use View.getLocationInWindow() to get target view position
         * set false use View.getLocationOnScreen to get target view position
         */
        fun setGetLocationInWindow(getLocationInWindow: Boolean): Builder {
            this.mGetLocationInWindow = getLocationInWindow
            return this
        }

        /**
         * alignArrowPadding
         * alignArrowPadding makes the arrow aligns with the anchor view,
         * overriding any user defined margins
         */
        fun alignArrowPadding(alignArrowPadding: Boolean): Builder {
            this.mAlignArrowPadding = alignArrowPadding
            return this
        }

        fun shadowRadius(shadowRadius: Float): Builder {
            this.mShadowRadius = shadowRadius
            return this
        }

        /**
         * Both values replace the layout shadow offset; leaving this uncalled keeps the layout's
         * own offset.
         */
        fun shadowOffset(dx: Float, dy: Float): Builder {
            shadowDx = dx
            shadowDy = dy
            return this
        }

        fun transparentBg(transparentBg: Boolean): Builder {
            this.transparentBg = transparentBg
            return this
        }

        fun setCornerRadius_2(cornerRadius: Float): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        fun showAsDropDown(showAsDropDown: Boolean): Builder {
            this.mShowAsDropDown = showAsDropDown
            return this
        }

        /**
         * Keeps the bubble open after a click; the click listener still runs.
         */
        fun onClickMaintain(onClickMaintain: Boolean): Builder {
            this.mOnClickMaintain = onClickMaintain
            return this
        }

        fun setLayoutClickable(layoutClickable: Boolean): Builder {
            this.mLayoutClickable = layoutClickable
            return this
        }

        /**
         * Each call builds a new popover with its own layout and content view.
         */
        fun build(): OMiddleArrowPopover {
            return OMiddleArrowPopover(this)
        }

    }

    /**
     * Called on a click on the bubble layout, but only when the layout is clickable.
     */
    interface OnBubbleClickListener {
        fun clickBubble()
    }

    interface OnBubbleDismissListener {
        fun bubbleDismiss()
    }

    interface OnBubbleShowListener {
        fun bubbleShow()
    }

    /**
     * Shared by all popovers in the process.
     */
    companion object {
        /**
         * Lets onDestroy dismiss the window even when it is not showing or the activity is finishing
         */
        private var shouldForceDismiss = false
        /**
         * A global switch: while true, every instance's onDestroy calls super.dismiss, even when
         * the window is not showing or the activity is finishing.
         */
        fun setShouldForceDismiss(forceDismiss: Boolean = true) {
            shouldForceDismiss = forceDismiss
        }

        /**
         * Incremented in show and decremented when an exit starts or dismissDirectly runs. It can
         * be read from Java as a static field but written only inside this class.
         */
        @Volatile
        @JvmStatic
        var currentShowBubbleNumbers: Int = 0
            private set


        /**
         * Only exact START and END values are mapped, to LEFT and RIGHT, without regard to layout
         * direction. Combined gravities and all other values are returned unchanged.
         */
        internal fun adaptGravity(originGravity: Int): Int {
            var gravity = originGravity
            when (originGravity) {
                Gravity.START -> gravity = Gravity.LEFT
                Gravity.END -> gravity = Gravity.RIGHT
            }
            return gravity
        }

        // animation config
        const val SCALE_LONG: Long = 420L
        /**
         * Durations in milliseconds for animatorEasyInOut: entry uses 420 for scale and 90 for
         * fade, exit uses 120 for both.
         */
        const val SCALE_SHORT: Long = 120L
        const val OPACITY_LONG: Long = 120L
        const val OPACITY_SHORT: Long = 90L
        /**
         * Default text size in dp for the text bubble and the Builder.
         */
        private const val TEXT_SIZE_DP = 18f
    }

}
