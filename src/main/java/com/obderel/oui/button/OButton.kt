/*
 * A button that can draw a centred drawable icon on top of its text, optionally tinted from a
 * colour resource, and widens its measured size so the icon plus padding fits. Alpha, layout and
 * style-provider calls are delegated to the helpers of an OUIStyleProvider built from the same
 * attributes; the init block fetches those helpers once and keeps them in fields. Drawing is
 * layered: the layout helper paints before the normal draw, the icon after the text, and dividers
 * and the round border after dispatchDraw. Pressed, selected and enabled changes are forwarded to
 * the alpha helper, and companion factories inflate title bar buttons into a parent.
 */
package com.obderel.oui.button

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.obderel.common.oui.R
import com.obderel.oui.common.style.IOUIAlpha
import com.obderel.oui.common.style.IOUILayout
import com.obderel.oui.common.style.IOUIStyleProvider
import com.obderel.oui.common.style.OUIAlphaHelper
import com.obderel.oui.common.style.OUIEffectHelper
import com.obderel.oui.common.style.OUILayoutHelper
import com.obderel.oui.common.style.OUIStyleProvider
import com.obderel.oui.common.style.Shadow

/**
 * The default provider is built from the same context, attrs and style arguments, and that one
 * instance both backs the interface delegation and is used in init.
 */
open class OButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    provider: OUIStyleProvider = OUIStyleProvider(
        context,
        attrs,
        defStyle,
        defStyleRes
    ),
) : AppCompatButton(
    context,
    attrs,
    defStyle
), IOUIAlpha by provider.alphaHelper, IOUILayout by provider.layoutHelper, IOUIStyleProvider by provider {

    /**
     * icon drawable，可替代imageSourceBitmap
     */
    var mIcon: Drawable? = null
        set(_imgIcon) {
            // A new icon can change the measured size, because onMeasure grows to the icon's
            // intrinsic size plus padding, so a new layout pass is requested as well as a redraw.
            field = _imgIcon
            requestLayout()
            invalidate()
        }

    /**
     * Icon资源id
     */
    private var mImageSourceId = 0

    /**
     * Icon着色颜色值
     */
    var mImageTintColorId = 0
        set(_imageTintColorId) {
            // Only a redraw is needed, since the tint affects colour and not size; drawIcon
            // applies it only when the value is above zero.
            field = _imageTintColorId
            invalidate()
        }

    private var mLayoutHelper: OUILayoutHelper?
    private var mAlphaHelper: OUIAlphaHelper?
    private var mOUIEffectHelper: OUIEffectHelper?

    init {
        // This runs before the helper fields are read and before the XML icon attributes are
        // applied.
        provider.initView(this)
        // These are hard casts, so a provider whose helpers are of another type fails here with a
        // ClassCastException.
        mLayoutHelper = layoutHelper as OUILayoutHelper
        mAlphaHelper = alphaHelper as OUIAlphaHelper
        mOUIEffectHelper = effectHelper
        setChangeAlphaWhenPress(true)
        setChangeAlphaWhenDisable(true)
        // Icon attributes are read last, so the icon setter's requestLayout and invalidate run on
        // a fully set-up view.
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.OButton
        )
        // -1 is the value when the attribute is absent, and the check below then skips loading any
        // icon.
        mImageSourceId = attrs.getResourceId(
            R.styleable.OButton_icon,
            -1
        )
        // When absent this stays -1, and because drawIcon tints only for values above zero the
        // icon keeps its own colours.
        mImageTintColorId = attrs.getResourceId(
            R.styleable.OButton_iconTint,
            -1
        )
        if (mImageSourceId >= 0) {
            setButtonSourceBitmap(mImageSourceId)
        }
        // The TypedArray must be recycled after all values are read and must not be used
        // afterwards.
        attrs.recycle()
    }

    /**
     * 设置icon图片
     *
     * @param _imageSourceId 资源id
     */
    fun setButtonSourceBitmap(_imageSourceId: Int) {
        // Negative ids, such as the -1 default, are ignored and leave the current icon unchanged.
        if (_imageSourceId < 0) {
            return
        }
        // Assigning through the mIcon setter already triggers requestLayout and invalidate.
        mIcon = ContextCompat.getDrawable(context, _imageSourceId)
        invalidate()
    }

    private fun getBitmapFromVectorDrawable(drawable: VectorDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(
            0,
            0,
            canvas.width,
            canvas.height
        )
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * The layout helper paints first, so the button's background and text are drawn over anything
     * it produces.
     */
    override fun draw(canvas: Canvas) {
        mLayoutHelper?.draw(canvas)
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // The icon is drawn after the text, so it covers any text in the same area.
        super.onDraw(canvas)
        // 绘制icon
        drawIcon(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Dividers and the round border are drawn last, above the content.
        super.dispatchDraw(canvas)
        mLayoutHelper?.drawDividers(canvas, width, height)
        mLayoutHelper?.dispatchRoundBorderDraw(canvas)
    }

    fun drawIcon(canvas: Canvas?) {
        if (canvas == null || mIcon == null) {
            return
        }
        val buttonWidth = width
        val buttonHeight = height
        val iconWidth = mIcon!!.intrinsicWidth
        val iconHeight = mIcon!!.intrinsicHeight
        // Centring example: a 200x80 button with a 48x48 icon gives offsets 76 and 16, so the
        // bounds are (76,16,124,64); an icon larger than the button gets negative offsets and
        // overflows evenly on both sides.
        val offsetW = (buttonWidth - iconWidth) / 2
        val offsetH = (buttonHeight - iconHeight) / 2
        mIcon?.setBounds(
            offsetW,
            offsetH,
            offsetW + iconWidth,
            offsetH + iconHeight
        )
        // SRC_IN replaces the icon's colours with the tint colour but keeps its alpha shape.
        if (mImageTintColorId > 0) {
            val colorFilter: ColorFilter = PorterDuffColorFilter(
                resources.getColor(mImageTintColorId),
                PorterDuff.Mode.SRC_IN
            )
            mIcon?.colorFilter = colorFilter
        }
        mIcon?.draw(canvas)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Both helpers see the change after the platform has updated the pressed state.
        mOUIEffectHelper?.setPressed(pressed)
        mAlphaHelper?.onPressedChanged(
            this,
            pressed
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )
        // Example: a measured size of 40x30 with a 48x48 icon and 8 px padding on every side
        // becomes max(40,64) by max(30,64), that is 64x64.
        var width = measuredWidth
        var height = measuredHeight

        // 计算icon尺寸
        if (mIcon != null) {
            width = Math.max(
                width,
                mIcon!!.intrinsicWidth + paddingLeft + paddingRight
            )
            height = Math.max(
                height,
                mIcon!!.intrinsicHeight + paddingTop + paddingBottom
            )
        }
        setMeasuredDimension(
            width,
            height
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(
            changed,
            left,
            top,
            right,
            bottom
        )
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The alpha helper is told after the selected state is set, so it sees the new state.
        mAlphaHelper?.onSelectedChanged(
            this,
            selected
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mAlphaHelper?.onEnabledChanged(
            this,
            enabled
        )
    }

    companion object {

        fun createNeutralButton(context: Context, root: ViewGroup): OButton {
            return createButton(
                context,
                root,
                R.layout.o_widget_titlebar_button_neutral
            )
        }

        fun createPrimaryLightButton(context: Context, root: ViewGroup): OButton {
            return createButton(
                context,
                root,
                R.layout.o_widget_titlebar_primarylight_button
            )
        }

        fun createTransButton(context: Context, root: ViewGroup): OButton {
            return createButton(
                context,
                root,
                R.layout.o_widget_titlebar_trans_button
            )
        }

        /**
         * When root has no btn_titlebar, View.inflate attaches the layout to root and returns
         * root, so the new button is then found by its id. Otherwise the layout is inflated
         * detached and its top view must itself be an OButton.
         */
        fun createButton(context: Context, root: ViewGroup, layoutId: Int): OButton {
            val existingButton: OButton? = root.findViewById(R.id.btn_titlebar)
            val button: OButton
            if (existingButton == null) {
                button = AppCompatButton.inflate(
                    context,
                    layoutId,
                    root
                ).findViewById<View>(R.id.btn_titlebar)!! as OButton
            } else {
                // A title bar button already exists, so inflate detached and clear the id to avoid duplicates
                button = LayoutInflater.from(
                    context
                ).inflate(
                    layoutId,
                    root,
                    false
                ) as OButton
                // Root keeps exactly one view with this id, so later lookups keep finding the
                // first button and every further call takes this branch.
                button.id = View.NO_ID
                root.addView(button)
            }

            return button
        }
    }


}
