package com.obderel.oui.selection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obderel.common.oui.R

/**
 * One row of an [OSelectionPanelView]: icon, title, description and the mark of a chosen row.
 */
class OSelectionPanelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val tvDescription: TextView
    private val ivMark: ImageView

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.oui_selection_panel_item, this)
        ivIcon = findViewById(R.id.oui_selection_icon)
        tvTitle = findViewById(R.id.oui_selection_title)
        tvDescription = findViewById(R.id.oui_selection_description)
        ivMark = findViewById(R.id.oui_selection_mark)
        isClickable = true
    }

    fun setData(item: OSelectionPanelView.SelectionItemData) {
        ivIcon.setImageDrawable(item.icon)
        ivIcon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        tvTitle.text = item.title
        tvDescription.text = item.description
        tvDescription.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getTitle(): CharSequence = tvTitle.text

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        ivMark.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
