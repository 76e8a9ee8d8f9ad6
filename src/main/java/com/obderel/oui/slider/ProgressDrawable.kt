/*
 * Draws a horizontal slider track split at the current Drawable level. A filled progress bar runs
 * from the left edge and a background bar runs to the right edge, with a gap of twice
 * defaultMargin between them around the level position, and an optional icon sits over the left
 * end. The setters change the shared paints, sizes and icon, and draw reads them every time. The
 * level (0 to 10000) drives draw, and onLevelChange redraws whenever it moves. setDefaultHeight
 * also resets the corner radius and the progress colour, so a custom progress colour has to be set
 * after it.
 */
package com.obderel.oui.slider

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.obderel.common.oui.R

import kotlin.math.roundToInt

internal class ProgressDrawable(context: Context) : Drawable() {

    /**
     * Kept so the colour setters can resolve resources after construction.
     */
    private var mContext = context

    private val processPaint: Paint

    private val backgroundPaint: Paint

    /**
     * Every pixel size in this class is converted with Resources.getSystem() display metrics, not
     * the passed context. defaultHeight is also the intrinsic height reported to the view.
     */
    private var defaultHeight: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        Resources.getSystem().displayMetrics
    ).roundToInt()

    /**
     * Half of the gap around the level position: draw subtracts it from the progress end and adds
     * it to the background start.
     */
    private var defaultMargin: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6f,
        Resources.getSystem().displayMetrics
    ).roundToInt()

    /**
     * Radius for the rounded outer ends of both bars. setDefaultHeight switches it between 8dp and
     * 16dp.
     */
    private var cornerRadius: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        Resources.getSystem().displayMetrics
    ).roundToInt().toFloat()

    /**
     * getDrawable may return null, and drawImageIcon then skips the icon. The icon stays hidden
     * until showImageIcon is called.
     */
    private var imageIcon =
        ContextCompat.getDrawable(mContext, R.drawable.o_slider_audio_white_icon)

    private var imageIconVisibility = false

    /**
     * Both paints start with the accent colour for progress and the line colour for the
     * background. Neither enables anti-aliasing.
     */
    init {
        processPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.oui_accent_bg)
            style = Paint.Style.FILL
        }
        backgroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.oui_line_2)
            style = Paint.Style.FILL
        }
    }

    fun setDefaultMargin(defaultMargin: Int) {
        this.defaultMargin = defaultMargin
        invalidateSelf()
    }

    /**
     * Resolves the colour resource at once but does not invalidate, so the change shows on the
     * next redraw. A later setDefaultHeight overwrites this colour.
     */
    fun setProcessColor(@ColorRes colorResId: Int) {
        processPaint.color = ContextCompat.getColor(mContext, colorResId)
    }

    fun setBackGroundColor(@ColorRes colorResId: Int) {
        backgroundPaint.color = ContextCompat.getColor(mContext, colorResId)
    }

    fun setDefaultHeight(defaultHeight: Int) {
        this.defaultHeight = defaultHeight
        // Tall tracks (32dp or more) get the smaller 8dp radius, and anything lower gets 16dp.
        if (defaultHeight >= TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
        ) {
            setCornerRadius(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).roundToInt().toFloat()
            )
        } else {
            setCornerRadius(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).roundToInt().toFloat()
            )

        }
        // Only an exact 6dp height picks oui_text_1 for progress. Every other height reverts to
        // the accent colour.
        if (defaultHeight == TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
        ) {
            setProcessColor(R.color.oui_text_1)
        } else {
            setProcessColor(R.color.oui_accent_bg)
        }
        invalidateSelf()
    }

    fun setImageIcon(imageIcon: Drawable) {
        this.imageIcon = imageIcon
        invalidateSelf()
    }

    fun hideImageIcon() {
        imageIconVisibility = false
        invalidateSelf()
    }

    fun showImageIcon() {
        imageIconVisibility = true
        invalidateSelf()
    }

    /**
     * Private, because only setDefaultHeight chooses the radius, and it invalidates afterwards.
     */
    private fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    private fun drawImageIcon(canvas: Canvas) {
        // The icon box starts 8dp in from the left and top edges and spans 24dp wide (left+8dp to
        // left+32dp). It reaches down to 8dp above the bottom, so its height is the track height
        // minus 16dp. For example, a 40dp track gives a 24×24dp icon.
        if (imageIcon != null && imageIconVisibility) {
            val bounds = bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val rect = Rect(
                left + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                top + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                left + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                bottom - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
            )
            // Bounds are reassigned on every draw so the icon follows track resizes.
            imageIcon?.bounds = rect
            imageIcon?.draw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        // 获得当前进度框的边界
        val bounds = bounds
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()

        val width = bounds.width()
        val height = bounds.height()
        // 清除底色
        canvas.drawColor(Color.TRANSPARENT)

        // 进度条状态剪切
        val progress = level * width / 10000.0f
        // Example: width 300px, level 5000 and margin 12px give progress 150, processWidth 138 and
        // backgroundWidth 162, leaving a 24px gap centred on the level. Near the left end the
        // progress width is clamped to 0.
        val processWidth =
            if (progress - defaultMargin < 0) {
                0f
            } else {
                (progress - defaultMargin).toFloat()
            }
        // Once progress plus margin passes right, the background starts at left + width, which
        // equals right, so the background rectangle has no width.
        val backgroundWidth =
            if (progress + defaultMargin > right) {
                width.toFloat()
            } else {
                (progress + defaultMargin).toFloat()
            }

        // 绘制 - 进度条
        val progressRect = RectF(left, top, left + processWidth, bottom)
        val processPath = android.graphics.Path()
        // The radii are (x, y) pairs for top-left, top-right, bottom-right and bottom-left. The
        // outer left end gets cornerRadius, while the end facing the gap gets only 1dp.
        processPath.addRoundRect(
            progressRect, floatArrayOf(
                cornerRadius,
                cornerRadius,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                cornerRadius,
                cornerRadius
            ), android.graphics.Path.Direction.CW
        )
        // Progress is drawn before the background, and the two never overlap because of the gap.
        canvas.drawPath(processPath, processPaint)

        // 绘制 - 背景
        val backgroundRect = RectF(left + backgroundWidth, top, right, bottom)
        val backgroundRath = android.graphics.Path()
        // Mirrors the progress path: 1dp on the left end facing the gap and cornerRadius on both
        // right corners.
        backgroundRath.addRoundRect(
            backgroundRect, floatArrayOf(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                    .toFloat()
            ), android.graphics.Path.Direction.CW
        )
        canvas.drawPath(backgroundRath, backgroundPaint)

        // Drawn last so the icon sits above the progress bar.
        drawImageIcon(canvas)
    }

    override fun getIntrinsicHeight(): Int {
        // 返回原设的高度
        return defaultHeight
    }

    override fun onLevelChange(level: Int): Boolean {
        // 进度变化时调用invalidateSelf方法重绘
        invalidateSelf()
        // Returning true tells Drawable the level change altered the appearance.
        return true
    }
}
