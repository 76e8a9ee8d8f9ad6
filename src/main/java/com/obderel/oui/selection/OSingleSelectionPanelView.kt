package com.obderel.oui.selection

import android.content.Context
import android.util.AttributeSet

/**
 * A panel where one item is chosen: a tap marks that row alone and tells the listeners.
 */
class OSingleSelectionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : OSelectionPanelView(context, attrs, defStyleAttr) {

    fun interface OnItemSelectListener {
        fun onItemSelected(itemView: OSelectionPanelItemView, index: Int)
    }

    private val listeners = ArrayList<OnItemSelectListener>()

    fun registerItemSelectListener(listener: OnItemSelectListener) {
        listeners.add(listener)
    }

    override fun onItemClicked(itemView: OSelectionPanelItemView, index: Int) {
        itemViews.forEach { it.isSelected = it === itemView }
        listeners.toList().forEach { it.onItemSelected(itemView, index) }
    }
}
