package com.obderel.oui.dialog.alert.view

import android.widget.ImageView

/** Loads the image at a URL into an image view (the app brings its own image loader). */
interface IOImageLoadDelegate {
    fun loadImage(imageView: ImageView, url: String)
}
