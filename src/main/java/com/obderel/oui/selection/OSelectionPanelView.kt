package com.obderel.oui.selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.common.util.dp2px

/**
 * A panel of choices, one [OSelectionPanelItemView] per item, optionally with dividers.
 */
open class OSelectionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    data class SelectionItemData(val icon: Drawable?, val title: String, val description: String?)

    protected val itemViews = ArrayList<OSelectionPanelItemView>()

    init {
        orientation = VERTICAL
        minimumHeight = dp2px(MIN_HEIGHT_DP)
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.oui_divider)
    }

    fun showDividers(show: Boolean) {
        showDividers = if (show) SHOW_DIVIDER_MIDDLE else SHOW_DIVIDER_NONE
    }

    fun setItems(items: List<SelectionItemData>) {
        removeAllViews()
        itemViews.clear()
        items.forEachIndexed { index, item ->
            val itemView = OSelectionPanelItemView(context)
            itemView.setData(item)
            itemView.isSelected = false
            itemView.setOnClickListener { onItemClicked(itemView, index) }
            itemViews.add(itemView)
            addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun removeMinHeightConstraint() {
        minimumHeight = 0
    }

    protected open fun onItemClicked(itemView: OSelectionPanelItemView, index: Int) {}

    companion object {
        private const val MIN_HEIGHT_DP = 120
    }
}
