/*
 * A ConstraintLayout that hands alpha, layout and style calls to helpers taken from a style
 * provider. The init block keeps typed references to the provider's layout, alpha and effect
 * helpers, and the overrides forward measuring, drawing, press and enable changes, touch and hover
 * events, and window lifecycle calls to them. A custom provider must return an OUILayoutHelper and
 * an OUIAlphaHelper, or the casts in init throw.
 */
package com.obderel.oui.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderel.oui.common.style.IOUIAlpha
import com.obderel.oui.common.style.IOUILayout
import com.obderel.oui.common.style.IOUIStyleProvider
import com.obderel.oui.common.style.OUIAlphaHelper
import com.obderel.oui.common.style.OUIEffectHelper
import com.obderel.oui.common.style.OUILayoutHelper
import com.obderel.oui.common.style.OUIStyleProvider

open class OUIConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    // create your own style provider and pass it to the constructor
    provider: OUIStyleProvider = OUIStyleProvider(context, attrs, defStyleAttr, 0)
) : ConstraintLayout(context, attrs), IOUIAlpha by provider.alphaHelper, IOUILayout by provider.layoutHelper,
    IOUIStyleProvider by provider {

    /**
     * Each helper reference stays null until init runs, so every use is null-checked.
     */
    private var mLayoutHelper: OUILayoutHelper? = null
    private var mAlphaHelper: OUIAlphaHelper? = null
    private var mOUIEffectHelper: OUIEffectHelper? = null

    init {
        provider.initView(this)
        mLayoutHelper = provider.layoutHelper as OUILayoutHelper
        mAlphaHelper = provider.alphaHelper as OUIAlphaHelper
        mOUIEffectHelper = provider.effectHelper
        init(context, attrs, defStyleAttr)
    }

    /**
     * Sets defaults: alpha changes on press and on disable, no vibration or sound.
     * setWillNotDraw(false) lets this ViewGroup run draw so the helper can paint.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        setChangeAlphaWhenPress(true)
        setChangeAlphaWhenDisable(true)
        setVibrateEnabled(false)
        setSoundEffectEnabled(false)
        setWillNotDraw(false)
    }

    /**
     * Measures with the helper-adjusted specs first. If the minimum-size handling then returns
     * different specs, it measures a second time with those specs. Without a layout helper, it
     * measures as a plain ConstraintLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mLayoutHelper?.run {
            val w = getMeasuredWidthSpec(widthMeasureSpec)
            val h = getMeasuredHeightSpec(heightMeasureSpec)
            super.onMeasure(w, h)
            val newWidth = handleMiniWidth(w, measuredWidth)
            val newHeight = handleMiniHeight(h, measuredHeight)
            if(w != newWidth || h != newHeight) {
                super.onMeasure(newWidth, newHeight)
            }
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Returns true only when the helper reports a change. Only then does it request layout and
     * redraw.
     */
    override fun setWidthLimit(widthLimit: Int): Boolean {
        mLayoutHelper?.let {
            if(it.setWidthLimit(widthLimit)) {
                requestLayout()
                invalidate()
                return true
            }
        }
        return false
    }

    override fun setHeightLimit(heightLimit: Int): Boolean {
        mLayoutHelper?.let {
            if(it.setHeightLimit(heightLimit)) {
                requestLayout()
                invalidate()
                return true
            }
        }
        return false
    }

    /**
     * The helper draws before super.draw, so its output sits beneath everything the view paints.
     */
    override fun draw(canvas: Canvas) {
        mLayoutHelper?.draw(canvas)
        super.draw(canvas)
    }

    /**
     * Dividers and the round border are drawn after the children, so they appear on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        mLayoutHelper?.drawDividers(canvas, width, height)
        mLayoutHelper?.dispatchRoundBorderDraw(canvas)
    }

    /**
     * The effect helper sees the press before the state changes. The alpha helper runs after
     * super, so it sees the new state.
     */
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
