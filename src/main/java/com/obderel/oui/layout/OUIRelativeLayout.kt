/*
 * Extends RelativeLayout by handing its alpha, size-limit and style interfaces to helpers taken
 * from a style provider. Measuring, drawing, press and enable changes, hover, touch and window
 * lifecycle calls are passed on to those helpers. The helper fields are set only after
 * provider.initView, so any callback made before then finds them null and behaves like a plain
 * RelativeLayout.
 */
package com.obderel.oui.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.obderel.oui.common.style.IOUIAlpha
import com.obderel.oui.common.style.IOUILayout
import com.obderel.oui.common.style.IOUIStyleProvider
import com.obderel.oui.common.style.OUIAlphaHelper
import com.obderel.oui.common.style.OUIEffectHelper
import com.obderel.oui.common.style.OUILayoutHelper
import com.obderel.oui.common.style.OUIStyleProvider

/**
 * OUIRelativeLayout与常规的 RelativeLayout 基本相同, 扩展了一些额外的属性.
 *
 * 可以在布局中使用它定义一个常规的 RelativeLayout. 在OUI库中也可以支持 setRadius 和类似的属性.
 *
 */
open class OUIRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    provider: OUIStyleProvider = OUIStyleProvider(context, attrs, defStyleAttr, 0)
) : RelativeLayout(context, attrs), IOUIAlpha by provider.alphaHelper, IOUILayout by provider.layoutHelper, IOUIStyleProvider by provider {

    // 以下字段可能在父类构造期间被回调访问, 此时尚未赋值, 因此均为可空
    private var mLayoutHelper: OUILayoutHelper? = null
    private var mAlphaHelper: OUIAlphaHelper? = null
    private var mOUIEffectHelper: OUIEffectHelper? = null

    init {
        provider.initView(this)
        // These casts expect the provider's concrete helper classes; any other implementation
        // throws ClassCastException here during construction.
        mLayoutHelper = layoutHelper as OUILayoutHelper
        mAlphaHelper = alphaHelper as OUIAlphaHelper
        mOUIEffectHelper = effectHelper
        // Runs after all three fields are set, so setVibrateEnabled and setSoundEffectEnabled
        // reach the effect helper instead of being skipped by its null check.
        init(context, attrs, defStyleAttr)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        setChangeAlphaWhenPress(true)
        setChangeAlphaWhenDisable(true)
        setVibrateEnabled(false)
        setSoundEffectEnabled(false)

        // ViewGroup 默认不调用 draw, 这里强制开启, 以便 mLayoutHelper 在 draw 中进行绘制
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no helper yet, the view measures exactly as RelativeLayout would.
        val layoutHelper = mLayoutHelper ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The helper may rewrite the incoming specs, for example to apply a width or height limit,
        // before the first measure pass.
        val widthMeasureSpec1 = layoutHelper.getMeasuredWidthSpec(widthMeasureSpec)
        val heightMeasureSpec1 = layoutHelper.getMeasuredHeightSpec(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1)
        // The minimum-size checks work from the size just measured; a second pass runs only when
        // either spec changed, so the usual case measures once.
        var widthSpec = layoutHelper.handleMiniWidth(widthMeasureSpec1, measuredWidth)
        var heightSpec = layoutHelper.handleMiniHeight(heightMeasureSpec1, measuredHeight)
        if (widthMeasureSpec1 != widthSpec || heightMeasureSpec1 != heightSpec) {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     * @return 宽度上限是否改变
     */
    override fun setWidthLimit(widthLimit: Int): Boolean {
        // Before the helper exists this returns false and requests no layout.
        if (mLayoutHelper == null) return false
        // Relayout and redraw happen only when the helper reports a change, so setting the same
        // limit again costs nothing.
        if (mLayoutHelper!!.setWidthLimit(widthLimit)) {
            requestLayout()
            invalidate()
            return true
        }
        return false
    }

    /**
     * @return 高度上限是否改变
     */
    override fun setHeightLimit(heightLimit: Int): Boolean {
        // Same flow as setWidthLimit, applied to height.
        if (mLayoutHelper == null) return false
        if (mLayoutHelper!!.setHeightLimit(heightLimit)) {
            requestLayout()
            invalidate()
            return true
        }
        return false
    }

    override fun draw(canvas: Canvas) {
        // The helper draws first, so super.draw paints the background and children over its
        // output.
        mLayoutHelper?.draw(canvas)
        super.draw(canvas)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Dividers and the round border are drawn after the children, so they stay on top of them.
        mLayoutHelper?.drawDividers(canvas, width, height)
        mLayoutHelper?.dispatchRoundBorderDraw(canvas)
    }

    override fun setPressed(pressed: Boolean) {
        mOUIEffectHelper?.setPressed(pressed)
        super.setPressed(pressed)
        // The alpha helper is called after super.setPressed, once the view's pressed state has
        // been updated.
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
        // The helper sees every event first, but only super's result is returned, so the helper
        // cannot consume the event.
        mOUIEffectHelper?.dispatchGenericMotionEvent(event)
        return super.dispatchGenericMotionEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        mOUIEffectHelper?.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    fun setVibrateEnabled(enabled: Boolean) {
        // Does nothing while the effect helper is null.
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
