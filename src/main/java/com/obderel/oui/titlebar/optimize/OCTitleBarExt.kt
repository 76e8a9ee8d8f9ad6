/*
 * Extension helpers that build styled OButtons and ImageViews and attach them to the left or right
 * side of an OCTitleBar. The four styled create functions each pass a layout resource to
 * createButton, which inflates it against the title bar without attaching it. The add functions
 * then set an image or text, call addLeftView or addRightView, and return the new view for further
 * setup.
 */
package com.obderel.oui.titlebar.optimize

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.obderel.common.oui.R
import com.obderel.oui.button.OButton

fun OCTitleBar.createNeutralButton(context: Context) : OButton {
    return createButton(
        context,
        R.layout.o_widget_titlebar_button_neutral
    )
}

fun OCTitleBar.createPrimaryLightButton(context: Context) : OButton {
    return createButton(
        context,
        R.layout.o_widget_titlebar_primarylight_button
    )
}

fun OCTitleBar.createTransButton(context: Context) : OButton {
    return createButton(
        context,
        R.layout.o_widget_titlebar_trans_button
    )
}

fun OCTitleBar.createPrimaryButton(context: Context) : OButton {
    return createButton(
        context,
        R.layout.o_widget_titlebar_primary_button
    )
}

/**
 * Inflating with the title bar as parent but attachToRoot false gives layout params from the
 * parent type while leaving placement to the caller; the cast requires the layout root to be an
 * OButton.
 */
fun OCTitleBar.createButton(context: Context,layoutResId : Int): OButton {
    val view = LayoutInflater.from(context).inflate(
        layoutResId,
        this,
        false
    )
    val button =
        (view as OButton)
    return button
}

fun OCTitleBar.addLeftImageView(
    drawableId : Int
) : ImageView{
    val imageIconView = ImageView(context)
    imageIconView.setImageResource(drawableId)
    addLeftView(imageIconView)
    return imageIconView
}

fun OCTitleBar.addRightImageView(
    drawableId : Int
) : ImageView {
    val imageIconView = ImageView(context)
    imageIconView.setImageResource(drawableId)
    addRightView(imageIconView)
    return imageIconView
}

fun OCTitleBar.addRightButton(
     style: Int,
     stringId: Int
) : OButton {
    // Style 0 yields a neutral button, while 1 and every other value give primary-light; for
    // example, style 2 also gives primary-light.
    val button = when (style) {
        0 -> {
            createNeutralButton(context)
        }
        1 -> {
            createPrimaryLightButton(context)
        }
        else -> {
            createPrimaryLightButton(context)
        }
    }
    button.setText(stringId)
    addRightView(button)
    return button
}

fun OCTitleBar.addRightTransButton(
    drawableId : Int
) : OButton {
    val button = createTransButton(context)
    button.setButtonSourceBitmap(drawableId)
    addRightView(button)
    return button
}
