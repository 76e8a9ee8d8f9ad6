package com.obderel.oui.sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.obderel.common.oui.R
import com.obderel.oui.common.util.dp2px

/**
 * A sheet that floats over the bottom of the screen, inset from its edges: a header, the
 * content and a footer.
 */
open class OInsetSheet(context: Context) : Dialog(context) {

    /** Width of the sheet in dp; 0 is the screen width less the insets. */
    enum class PanelWidth(val widthDp: Int) {
        NARROW_WIDTH(360),
        WIDE_WIDTH(560),
        FULL_WIDTH(0),
    }

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.oui_inset_sheet, null)
    private val headerContainer: FrameLayout = rootView.findViewById(R.id.oui_sheet_header)
    private val contentContainer: FrameLayout = rootView.findViewById(R.id.oui_sheet_content)
    private val footerContainer: FrameLayout = rootView.findViewById(R.id.oui_sheet_footer)
    private var rootWidth = PanelWidth.NARROW_WIDTH
    private var clearDim = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(rootView)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val inset = dp2px(INSET_DP)
            val screenWidth = context.resources.displayMetrics.widthPixels - 2 * inset
            val width = if (rootWidth.widthDp == 0) screenWidth else minOf(dp2px(rootWidth.widthDp), screenWidth)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes = attributes.apply { y = inset }
            if (clearDim) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            else addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    fun setRootWidth(width: PanelWidth) {
        rootWidth = width
    }

    fun setHeaderView(view: View) {
        setArea(headerContainer, view)
    }

    fun setContainerView(view: View) {
        setArea(contentContainer, view)
    }

    private fun setArea(area: FrameLayout, view: View) {
        area.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        area.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Whether the screen behind the sheet stays undimmed. */
    fun setClearDimFlag(clear: Boolean) {
        clearDim = clear
    }

    fun getContentContainer(): ViewGroup = contentContainer

    fun getFooterContainer(): View = footerContainer

    companion object {
        private const val INSET_DP = 12
    }
}
