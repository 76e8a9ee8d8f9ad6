package com.obderel.oui.common.style

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Creates the alpha, layout and effect helpers of a view before the view exists;
 * [initView] binds them to it once it is constructed.
 */
class OUIStyleProvider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : IOUIStyleProvider {

    private val alpha = OUIAlphaHelper()
    private val layout = OUILayoutHelper(context)
    private val effect = OUIEffectHelper()

    fun initView(view: View) {
        alpha.attach(view)
        layout.attach(view)
        effect.attach(view)
    }

    override fun getAlphaHelper(): IOUIAlpha = alpha

    override fun getLayoutHelper(): IOUILayout = layout

    override fun getEffectHelper(): OUIEffectHelper = effect
}
