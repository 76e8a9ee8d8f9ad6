/*
 * Holds the inflated o_dialog_common layout and its four TextViews, each looked up by id once when
 * the binding is constructed.
 */
package com.obderel.oui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obderel.common.oui.R

class ODialogCommonBinding(var root: View) {
    var dialogTitle: TextView = root.findViewById(R.id.dialog_title)
    var dialogMessage: TextView = root.findViewById(R.id.dialog_message)
    var cancel: TextView = root.findViewById(R.id.cancel)
    var confirm: TextView = root.findViewById(R.id.confirm)

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ): ODialogCommonBinding {
            // With a null container and attachToRoot false, inflate returns the layout's own root
            // view rather than a parent.
            val root = inflater.inflate(R.layout.o_dialog_common, container, attachToRoot)
            return ODialogCommonBinding(root)
        }
    }
}
