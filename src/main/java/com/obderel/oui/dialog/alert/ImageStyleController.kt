package com.obderel.oui.dialog.alert

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.obderel.oui.dialog.alert.view.IOImageLoadDelegate

/**
 * The top image of an [OAlertDialog]: type 0 an icon centred at its size, 1 a banner across
 * the dialog. The image is a drawable, or comes from the caller's loader or URL delegate.
 */
class ImageStyleController(context: Context, @OAlertDialogStyle.ImageStyleType private val type: Int) : StyleController {

    private val imageView = ImageView(context).apply {
        scaleType = if (type == 1) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
    }
    private var width: Int? = null
    private var height: Int? = null
    private var topImageLoader: OAlertDialogBuilder.IImageLoader? = null
    private var imageUrl = ""
    private var imageLoadDelegate: IOImageLoadDelegate? = null

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setSize(width: Int?, height: Int?) {
        this.width = width
        this.height = height
    }

    fun setTopImageLoader(loader: OAlertDialogBuilder.IImageLoader) {
        topImageLoader = loader
    }

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    fun setImageUrlLoadDelegate(delegate: IOImageLoadDelegate) {
        imageLoadDelegate = delegate
    }

    override fun attachToParent(context: Context, parent: FrameLayout) {
        val defaultWidth = if (type == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val params = FrameLayout.LayoutParams(
            width ?: defaultWidth, height ?: ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
        )
        parent.addView(imageView, params)
        topImageLoader?.loadTopImg(imageView)
        if (imageUrl.isNotEmpty()) {
            imageLoadDelegate?.loadImage(imageView, imageUrl)
        }
    }
}
