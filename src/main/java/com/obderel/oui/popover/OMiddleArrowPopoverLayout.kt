/*
 * Draws a popover bubble whose arrow sits on one edge, and sizes itself around its first child.
 * onMeasure computes the size from the first child plus an arrow margin on every side, caches it
 * in mWidth and mHeight, and rebuilds a triangle prototype from that height.
 * calculateBubbleArrowMatrix must run after measurement: it rotates and moves that triangle onto
 * the chosen edge, merges it with a rounded rectangle into mPath, and resets padding and gravity.
 * onDraw paints a bundled drawable into a cached bitmap, turned about the view centre to match the
 * orientation. The companion dimensions come from the system display metrics and are shared by
 * every instance.
 */
package com.obderel.oui.popover

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obderel.common.oui.R

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 支持设置箭头朝向【上下左右】，默认朝左，与传统气泡弹窗不同的是，此气泡弹窗箭头居中
 */
class OMiddleArrowPopoverLayout : LinearLayout {
    /**
     * Wraps mBitmap and is rebuilt in onDraw whenever the bitmap is reallocated.
     */
    private lateinit var mCanvas: Canvas

    /**
     * Treated as dp in onMeasure but converted with toInt() as plain pixels in onDraw.
     */
    var mPadding = 12f
    /**
     * mWidth and mHeight stay 0 until the first onMeasure, so a path built before that has zero
     * size.
     */
    var mWidth = 0f
    var mHeight = 0f

    //背景
    private lateinit var mFillPaint: Paint
    private lateinit var mRoundRect: RectF
    private var mArrowPressedPaint: Paint? = null
    private var pressStateColor = 0

    //canvas返回的bitmap绘制
    private var mBitmap: Bitmap? = null
    /**
     * A non-zero pressStateColor takes priority; 0 means "no press colour", so fully transparent
     * black can never override the background.
     */
    var mBgColor = 0
        get() {
            //按压态颜色优先
            if (pressStateColor != 0) {
                return pressStateColor
            }
            return field
        }
    var mNeedShadow = false
    /**
     * Only when true is the arrow triangle merged into mPath.
     */
    var mNeedArrow = true //是否需要箭头
    /**
     * Chooses the onMeasure branch: text-based default size, or a measurement of the first child
     * through a PopupWindow.
     */
    var useDefaultView = true //默认气泡使用默认宽高
    /**
     * Drawable that onDraw paints; loaded in init.
     */
    private var mPopoverGg: Drawable? = null
    var mAdjustHeight = 0 //由外部设置

    //边框
    private var borderColor = 0
    private var borderWidth = 0

    //圆角矩形与箭头合并后的完整path
    private lateinit var mPath: Path

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Every constructor reaches this one, so init runs exactly once per construction, after
        // the superclass is set up.
        init(context, attrs)
    }

    /**
     * Copies the shared companion radius when the instance is created; later changes to the
     * companion value do not reach existing views. With density 3, 42dp is 126px, so the radius is
     * 63px.
     */
    private var mCornerRadius: Float = cornerRadius
    fun setCornerRadius(radius: Float) {
        mCornerRadius = radius
    }

    fun init(context: Context, attrs: AttributeSet?) {
        mFillPaint = Paint()
        mPath = Path()
        mBubbleArrowPath = Path()
        mFillPaint.style = Paint.Style.FILL
        mFillPaint.strokeCap = Paint.Cap.BUTT
        mFillPaint.isAntiAlias = true
        mFillPaint.strokeJoin = Paint.Join.MITER

        // During construction the field is still 0 and no press colour is set, so the themed
        // default colour is applied here.
        if (mBgColor == 0) {
            //没传入背景色使用默认背景色
            mBgColor = ContextCompat.getColor(context, R.color.SDPrimary)
        }

        mFillPaint.setColor(mBgColor)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
        // Lets children draw outside their own bounds.
        clipChildren = false
        mPopoverGg = context.getDrawable(R.drawable.o_bg_middle_arrow_popover)
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    /**
     * Non-positive widths are ignored, so a border cannot be removed through this call. The stroke
     * colour is read from borderColor now, so setBorderColor must be called first. The fill
     * switches to FILL_AND_STROKE with the same width, which grows the filled shape by half a
     * border on each side.
     */
    fun setBorderWidth(borderWidth: Int) {
        if (borderWidth <= 0) {
            return
        }

        this.borderWidth = borderWidth
        if (strokePaint == null) {
            strokePaint = Paint()
        }

        strokePaint!!.style = Paint.Style.STROKE
        strokePaint!!.strokeWidth = this.borderWidth.toFloat()
        strokePaint!!.strokeCap = Paint.Cap.BUTT
        strokePaint!!.strokeJoin = Paint.Join.MITER
        strokePaint!!.isAntiAlias = true
        strokePaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        strokePaint!!.setColor(borderColor)

        mFillPaint.style = Paint.Style.FILL_AND_STROKE
        mFillPaint.strokeWidth = (this.borderWidth).toFloat()
    }

    //透明背景
    fun setTransparentBg(isTransparent: Boolean) {
        // Both branches keep the software layer; only true changes the background colour.
        if (isTransparent) {
            mBgColor = Color.TRANSPARENT
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    companion object {
        //弹窗箭头朝向
        const val TOP = 0
        const val LEFT = 1
        const val RIGHT = 2
        const val BOTTOM = 3
        /**
         * Worked once, with system metrics rather than this view's context: 9dp at density 2.75 is
         * 24.75, rounded to 25px.
         */
        var arrowPadding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                9f,
                Resources.getSystem().displayMetrics
            )
                .roundToInt() //箭头高度
        /**
         * Kept as a float, unlike the other companion sizes.
         */
        var minArrowDistance =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18f,
                Resources.getSystem().displayMetrics
            )
        var defaultWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                42f,
                Resources.getSystem().displayMetrics
            )
                .roundToInt()  //默认弹窗气泡宽度
        var defaultHeight =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                42f,
                Resources.getSystem().displayMetrics
            ).roundToInt() //默认弹窗高度

        var cornerRadius = defaultHeight.coerceAtMost(defaultWidth) / 2f //弹窗圆角角度大小
    }

    private var strokePaint //画边框
            : Paint? = null
    private lateinit var mBubbleArrowPath //箭头path
            : Path

    /**
     * 箭头平移、旋转均作用于箭头的path上
     */
    private var mBubbleOrientation = LEFT //气泡箭头方向，默认朝左
    /**
     * Distance of the arrow along its edge, in pixels; small values are raised by the clamps
     * below.
     */
    private var mBubbleArrowOffset = 0.75f //气泡箭头偏移

    private val tempRectPath = Path()  //That prevents recycling Path over and over again->causing GC calls
    private val tempArrowPath = Path()  //That prevents recycling Path over and over again->causing GC calls
    /**
     * Builds a triangle with its tip at the origin pointing toward negative x, with a vertical
     * base at x1 spanning ±y. Example: mHeight 120, arrowPadding 18 gives x1 = 18 + 60 − 60/1.63 ≈
     * 41.19 and y = 60/1.56 ≈ 38.46. Its size depends only on the height, even after it is rotated
     * for TOP or BOTTOM.
     */
    private fun initSimpleBubbleLegPrototype() {
        //气泡箭头画等腰三角形
        val tan55 = 1.63f
        val asin55 = 1.56f
        val x1 = arrowPadding + (mHeight / 2.0f) - (mHeight / 2.0f) / tan55
        val y = (mHeight / 2.0f) / asin55
        mBubbleArrowPath.reset()
        mBubbleArrowPath.moveTo(0f, 0f)
        mBubbleArrowPath.lineTo(x1, -y)
        mBubbleArrowPath.lineTo(x1, y)
        mBubbleArrowPath.lineTo(0f, 0f)
        mBubbleArrowPath.close()
    }

    /**
     * Stored only; nothing changes on screen until calculateBubbleArrowMatrix runs again.
     */
    fun setBubbleParams(orientation: Int, offset: Float) {
        mBubbleArrowOffset = offset
        mBubbleOrientation = orientation
    }

    fun setBubbleOrientation(orientation: Int) {
        mBubbleOrientation = orientation
    }

    /**
     * 计算箭头的变换矩阵，并生成圆角矩形与箭头合并后的完整path
     */
    fun calculateBubbleArrowMatrix(w: Float, h: Float): Matrix {
        var bubbleArrowOffset = mBubbleArrowOffset
        // Example at density 2: minArrowDistance 36 + arrowPadding 18 raises an offset of 0.75 to
        // 54. Each branch then caps it at the edge length minus 54, so with w = 300 a TOP arrow
        // stays at 54.
        bubbleArrowOffset = Math.max(
            bubbleArrowOffset,
            minArrowDistance + arrowPadding
        ) //箭头偏移不能小于最小箭头距离加箭头高度
        var translationX = 0f
        var translationY = 0f
        val arrowMatrix = Matrix()
        // Integer division: a border of 3 gives 1px of padding.
        val offset = this.borderWidth / 2

        // In Android's y-down space a positive rotation is clockwise, so the left-pointing
        // prototype turns up at 90, right at 180 and down at 270. Each branch clears the padding
        // on the other three sides. A value outside 0–3 matches no branch and leaves the arrow
        // unrotated at the origin.
        when (mBubbleOrientation) {
            TOP -> {
                translationX = min(
                    bubbleArrowOffset,
                    w - arrowPadding - minArrowDistance
                )
                translationY = borderWidth.toFloat()
                arrowMatrix.postRotate(90.0f)
                setPadding(0,offset,0,0)
            }
            LEFT -> {
                translationX = borderWidth.toFloat()
                translationY = min(
                    bubbleArrowOffset,
                    h - arrowPadding - minArrowDistance
                )
                setPadding(offset,0,0,0)
            }
            RIGHT -> {
                translationX = w - this.borderWidth
                translationY = min(
                    bubbleArrowOffset,
                    h- arrowPadding - minArrowDistance
                )
                arrowMatrix.postRotate(180.0f)
                setPadding(0,0,offset,0)
            }
            BOTTOM -> {
                translationX = min(
                    bubbleArrowOffset,
                    w - arrowPadding - minArrowDistance
                )
                translationY = h - this.borderWidth
                arrowMatrix.postRotate(270.0f)
                setPadding(0,0,0,offset)
            }
        }

        gravity = Gravity.CENTER
        //展开矩形path
        mRoundRect = RectF(
            (arrowPadding + borderWidth / 2).toFloat(),
            (arrowPadding + borderWidth / 2).toFloat(),
            mWidth - arrowPadding - borderWidth,
            mHeight - arrowPadding - borderWidth
        )
        // Translation is applied after rotation, so the triangle turns about its tip and then the
        // tip moves to the edge point.
        arrowMatrix.postTranslate(translationX, translationY)
        mPath.reset()
        tempRectPath.reset()
        tempRectPath.addRoundRect(mRoundRect, mCornerRadius, mCornerRadius, Path.Direction.CW)
        if (mNeedArrow) {
            tempArrowPath.reset()
            tempArrowPath.addPath(mBubbleArrowPath, arrowMatrix)
            // The union makes the rectangle and the arrow one outline with no seam between them.
            tempRectPath.op(tempArrowPath, Path.Op.UNION)
        }
        mPath.addPath(tempRectPath)
        return arrowMatrix
    }

    //当前偏移距离
    val bubbleOffset: Float
        get() {
            val bubbleArrowOffset = mBubbleArrowOffset.coerceAtLeast(
                minArrowDistance
            )
            var offset = 0f
            when (mBubbleOrientation) {
                TOP -> offset = min(
                    bubbleArrowOffset,
                    mWidth - arrowPadding - minArrowDistance
                )
                LEFT -> offset = min(
                    bubbleArrowOffset,
                    mHeight - arrowPadding - minArrowDistance
                )
                RIGHT -> offset = min(
                    bubbleArrowOffset,
                    mHeight - arrowPadding - minArrowDistance
                )
                BOTTOM -> offset = min(
                    bubbleArrowOffset,
                    mWidth - arrowPadding - minArrowDistance
                )
            }
            return offset
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //核心原理：默认高度、宽度不包括箭头，总背景绘制高宽包括箭头
        //获取第一个子view
        var child: TextView? = null
        if (getChildAt(0) is TextView) {
            child = getChildAt(0) as TextView
        }

        val wspecMode = MeasureSpec.getMode(widthMeasureSpec)
        val wspecSize = MeasureSpec.getSize(widthMeasureSpec)

        val hspecMode = MeasureSpec.getMode(heightMeasureSpec)
        val hspecSize = MeasureSpec.getSize(heightMeasureSpec)

        // Measures the text as one line and caps it at 276dp before adding the child's horizontal
        // padding. If the first child is not a TextView, the superclass width is used instead.
        val realTextWidth = if (child == null) measuredWidth else {
            val textWidth = child.paint.measureText(child.text.toString())
                .toInt()
            val maxWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    276f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
            val realWidth =
                if (textWidth > maxWidth) maxWidth else child.paint.measureText(child.text.toString())
                    .toInt()
            child.paddingLeft + realWidth + child.paddingRight
        }
        val desiredWidth: Int
        val desiredHeight: Int
        // Example at density 2: text 200 > 84 gives 200 + 24·2 = 248, then 248 + 36 = 284 wide and
        // 84 + 36 = 120 high with no border. Text narrower than defaultWidth gets no extra
        // padding.
        if (useDefaultView) {
            var expectWidth = defaultWidth //默认气泡的宽度
            //默认气泡的文本内容宽度
            if (realTextWidth > expectWidth)
                expectWidth =
                    realTextWidth + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        mPadding,
                        Resources.getSystem().displayMetrics
                    )
                        .roundToInt() * 2 //文字水平左右间距
            desiredWidth = expectWidth + arrowPadding * 2 +
                    borderWidth * 2
            desiredHeight = defaultHeight + arrowPadding * 2 +
                    borderWidth * 2 /*边框*/
        } else {
            // The PopupWindow serves only to measure the child unconstrained; borders are not
            // added in this branch.
            val contentView = getChildAt(0)
            val floatView = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            val popWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val popHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            floatView.contentView.measure(popWidth, popHeight)
            desiredWidth = floatView.contentView.measuredWidth + arrowPadding * 2
            desiredHeight = floatView.contentView.measuredHeight + arrowPadding * 2
        }
        // Only AT_MOST dimensions are replaced; EXACTLY and UNSPECIFIED keep the superclass
        // result.
        if (wspecMode == MeasureSpec.AT_MOST && hspecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, desiredHeight)
        } else if (wspecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, hspecSize)
        } else if (hspecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wspecSize, desiredHeight)
        }
        // Cached here because the prototype built next, and any later path, reads these values.
        mWidth = measuredWidth.toFloat()
        mHeight = measuredHeight.toFloat()

        //初始化气泡箭头路径
        initSimpleBubbleLegPrototype()
    }


    override fun onDraw(canvas: Canvas) {
        // The bitmap is reallocated only when the measured size changes; the old one is recycled
        // first.
        if (mBitmap == null || mBitmap!!.width != measuredWidth || mBitmap!!.height != measuredHeight) {
            mBitmap?.recycle()
            mBitmap = Bitmap.createBitmap(
                context.resources.displayMetrics,
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            mCanvas = Canvas(mBitmap!!)
        }
        // Clears the reused bitmap so earlier frames do not show through.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        mFillPaint.setColor(mBgColor)
        if (mPopoverGg != null) {
            // Rotation about the centre: LEFT 180, TOP 270, BOTTOM 90, and 0 for RIGHT or any
            // other value.
            val degrees = when (mBubbleOrientation) {
                //旋转方向为顺时针
                LEFT -> 180.0f
                TOP -> 270.0f
                BOTTOM -> 90.0f
                else -> 0.0f
            }

            //背景水平方向的偏移
            val horizontalPadding = arrowPadding + mPadding.toInt()
            val arrowWidth = width - horizontalPadding - arrowPadding

            val arrowHeight = ((mPopoverGg!!.intrinsicHeight * arrowWidth).toFloat() / mPopoverGg!!.intrinsicWidth).toInt()

            //背景竖直方向的偏移
            val verticalPadding = (height - arrowHeight) / 2

            mPopoverGg!!.setBounds(
                horizontalPadding,
                verticalPadding,
                width - arrowPadding,
                height - verticalPadding
            )
            //保存画布状态
            mCanvas.save()
            //以弹窗中心作为旋转点
            mCanvas.rotate(degrees, width / 2.0f, height / 2.0f)
            mPopoverGg!!.draw(mCanvas)
            mCanvas.restore()
        }
        // The whole bubble reaches the screen only through this bitmap.
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)
    }

    /**
     * The paint is created on the first press; a release before any press does nothing. Only the
     * paint colour changes here.
     */
    fun notifyPressed(isPressed: Boolean, color: Int) {
        if (isPressed) {
            //未初始化时创建按压画笔
            if (mArrowPressedPaint == null) {
                mArrowPressedPaint = Paint()
                mArrowPressedPaint!!.style = Paint.Style.FILL
                mArrowPressedPaint?.strokeCap = Paint.Cap.BUTT
                mArrowPressedPaint?.strokeJoin = Paint.Join.MITER
                mArrowPressedPaint?.isAntiAlias = true
            }
            mArrowPressedPaint?.setColor(color)
        } else {
            mArrowPressedPaint?.setColor(Color.TRANSPARENT)
        }
    }

    //获取箭头方向
    fun arrowDirection(): Int {
        return mBubbleOrientation
    }

    //paddingLeft/paddingRight/paddingTop/paddingBottom
    fun getPadding(): Int {
        // Integer division: an arrowPadding of 25 returns 12.
        return arrowPadding / 2
    }

    //箭头高度
    val arrowHeight: Int
        get() = arrowPadding

    //圆角矩形与箭头合并后的完整path
    fun getFullPath(): Path {
        // Returns the same Path instance, which every calculateBubbleArrowMatrix call overwrites
        // in place.
        return mPath
    }

    /**
     * 阴影配置
     */
    data class ShadowConfig(
        var radius: Float = 2f,
        var dx: Float = 2f,
        var dy: Float = 5f,
        var color: Int = Color.BLACK,
    )

    /**
     * Mutable defaults: radius 2, offset (2, 5), black.
     */
    val shadowConfig = ShadowConfig()
}
