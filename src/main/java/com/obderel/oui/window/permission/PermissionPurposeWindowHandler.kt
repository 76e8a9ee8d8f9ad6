/*
 * Inflates the purpose window layout and fills its title and description views from the
 * constructor strings; an empty string leaves the layout's own text in place.
 */
package com.obderel.oui.window.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obderel.common.oui.R

class PermissionPurposeWindowHandler(private val purposeTitle: String, private val purposeDesc: String) {

    private lateinit var titleTextView: TextView
    private lateinit var descTextView: TextView

    fun onCreateView(context: Context): View {
        // With a null root the view gets no layout params here, so the caller sets them before
        // adding it.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_permission_purpose_window, null)
        titleTextView = view.findViewById(R.id.permission_window_title)
        descTextView = view.findViewById(R.id.permission_window_desc)

        if(purposeTitle.isNotEmpty()) titleTextView.text = purposeTitle
        if(purposeDesc.isNotEmpty()) descTextView.text = purposeDesc

        return view
    }

}
