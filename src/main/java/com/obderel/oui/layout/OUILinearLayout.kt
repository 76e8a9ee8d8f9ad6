/*
 * Builds a LinearLayout that forwards its alpha, layout-limit and style interfaces to helpers
 * owned by one style provider. The provider is bound to the view first and its helpers are cached.
 * Then press and disable alpha feedback is turned on, and vibration and click sound are turned
 * off. Measuring and drawing go through the layout helper, and press, enable, hover, touch and
 * window events are relayed to the alpha and effect helpers. A helper call is skipped when its
 * cached reference is null.
 */
package com.obderel.oui.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.obderel.oui.common.style.IOUIAlpha
import com.obderel.oui.common.style.IOUILayout
import com.obderel.oui.common.style.IOUIStyleProvider
import com.obderel.oui.common.style.OUIAlphaHelper
import com.obderel.oui.common.style.OUIEffectHelper
import com.obderel.oui.common.style.OUILayoutHelper
import com.obderel.oui.common.style.OUIStyleProvider

open class OUILinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    provider: OUIStyleProvider = OUIStyleProvider(context = context, attrs = attrs, defStyleAttr = defStyleAttr)
) : LinearLayout(context, attrs),
    IOUIAlpha by provider.alphaHelper,
    IOUILayout by provider.layoutHelper,
    IOUIStyleProvider by provider
{
    private var mLayoutHelper: OUILayoutHelper?
    private var mAlphaHelper: OUIAlphaHelper?
    private var mOUIEffectHelper: OUIEffectHelper?

    init {
        // Runs before the helpers are read and before init, so both see a provider already tied to
        // this view.
        provider.initView(this)
        // These casts throw ClassCastException if the provider supplies another helper
        // implementation.
        mLayoutHelper = layoutHelper as OUILayoutHelper
        mAlphaHelper = alphaHelper as OUIAlphaHelper
        mOUIEffectHelper = effectHelper
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        setChangeAlphaWhenPress(true)
        setChangeAlphaWhenDisable(true)
        setVibrateEnabled(false) // ouiLinearLayout默认不震动
        setSoundEffectEnabled(false) // ouiLinearLayout默认不需要点击音
        // Without this, a ViewGroup normally skips its own draw pass, and the layout helper's draw
        // call below would never run.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mLayoutHelper?.let { helper ->
            val measuredWidthSpec = helper.getMeasuredWidthSpec(widthMeasureSpec)
            val measuredHeightSpec = helper.getMeasuredHeightSpec(heightMeasureSpec)

            super.onMeasure(measuredWidthSpec, measuredHeightSpec)

            val miniWidth = helper.handleMiniWidth(measuredWidthSpec, measuredWidth)
            val miniHeight = helper.handleMiniHeight(measuredHeightSpec, measuredHeight)
            // A second measure pass runs only when the minimum-size handling changed either spec.
            if (measuredWidthSpec != miniWidth || measuredHeightSpec != miniHeight) {
                // 经过了minWidth或minHeight调整
                super.onMeasure(miniWidth, miniHeight)
            }
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    // Relayout and redraw happen only when the helper accepts the limit. With no helper, or a
    // rejected value, this returns false; setHeightLimit follows the same rule.
    override fun setWidthLimit(widthLimit: Int): Boolean {
        if (mLayoutHelper?.setWidthLimit(widthLimit) == true) {
            requestLayout()
            invalidate()
            return true
        }
        return false
    }

    override fun setHeightLimit(heightLimit: Int): Boolean {
        if (mLayoutHelper?.setHeightLimit(heightLimit) == true) {
            requestLayout()
            invalidate()
            return true
        }
        return false
    }

    // The helper paints before super.draw, so its output lies under the background and the
    // children.
    override fun draw(canvas: Canvas) {
        mLayoutHelper?.draw(canvas)
        super.draw(canvas)
    }

    // Dividers and the round border come after the children, so they draw over the child content.
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        mLayoutHelper?.drawDividers(canvas, width, height)
        mLayoutHelper?.dispatchRoundBorderDraw(canvas)
    }

    // The effect helper sees the press before the state changes, and the alpha helper sees it only
    // after super has applied it.
    override fun setPressed(pressed: Boolean) {
        mOUIEffectHelper?.setPressed(pressed)
        super.setPressed(pressed)
        mAlphaHelper?.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mAlphaHelper?.onEnabledChanged(this, enabled)
    }

    override fun onHoverChanged(hovered: Boolean) {
        super.onHoverChanged(hovered)
        mOUIEffectHelper?.onHoverChanged(hovered)
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        mOUIEffectHelper?.dispatchGenericMotionEvent(event)
        return super.dispatchGenericMotionEvent(event)
    }

    // The effect helper only observes the event, and the return value comes from LinearLayout's
    // own dispatch.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        mOUIEffectHelper?.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    fun setVibrateEnabled(enabled: Boolean) {
        mOUIEffectHelper?.setVibrateEnabled(enabled)
    }

    fun setSoundEffectEnabled(enabled: Boolean) {
        mOUIEffectHelper?.setSoundEffectEnabled(enabled)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mOUIEffectHelper?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOUIEffectHelper?.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mOUIEffectHelper?.onWindowVisibilityChanged(visibility)
    }
}
