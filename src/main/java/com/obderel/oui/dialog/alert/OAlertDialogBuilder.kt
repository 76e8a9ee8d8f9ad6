/*
 * Collects alert dialog settings through chained setters and builds one OAlertDialog from them in
 * createDialog. Each setter only stores values in private fields and returns the builder, so
 * nothing reaches a dialog until createDialog runs, and a later call that writes the same field
 * replaces the earlier value. createDialog passes the two match-parent flags to the dialog
 * constructor. It then applies the title and message, picks at most one source for the top image,
 * attaches a ButtonStyleController built from buttonStyle, decides whether the close icon shows,
 * wires the base builder's listeners and fills the three buttons.
 */
package com.obderel.oui.dialog.alert

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.obderel.oui.dialog.alert.view.IOImageLoadDelegate
import com.obderel.oui.dialog.base.AbstractDialogBuilder

/**
 * Builder for OAlertDialog. The context given here resolves string and drawable resource ids and
 * is handed to the dialog and its style controllers.
 */
open class OAlertDialogBuilder(private val context: Context) :
    AbstractDialogBuilder<OAlertDialog>(context) {

    // 0: horizontal buttons, 1: vertical buttons
    private var buttonStyle: Int = 0
    private var title: CharSequence? = null
    /**
     * When true, createDialog calls setOnlyTitleText instead of setTitleText.
     */
    private var isOnlyTitle = false
    private var message: CharSequence? = null
    /**
     * Set only by multiMessage. It makes createDialog call allowMoreThanTwoLinesMessage after
     * setting the message.
     */
    private var messageMoreThanTwoLines = false
    private var imageDrawable: Drawable? = null
    private var topImageLoader: IImageLoader? = null
    /**
     * Null means no size was given. The URL branch of createDialog applies a size only when both
     * this and imageHeight are non-null.
     */
    private var imageWidth: Int? = null
    private var imageHeight: Int? = null
    /**
     * Written by icon, banner and topImageLoader, so the last of these calls decides the image
     * style, whichever image source wins in createDialog.
     */
    private var isBanner = false
    /**
     * An empty string means no URL. A URL counts only when imageLoadDelegate is also set.
     */
    private var imageUrl = ""
    private var imageLoadDelegate: IOImageLoadDelegate? = null
    private var positiveButtonText: CharSequence? = null
    private var positiveButtonClick: DialogInterface.OnClickListener? = null
    private var positiveButtonTextColorType: ButtonStyleController.TextColorType? = null
    private var positiveButtonBgPrimary = false
    private var negativeButtonText: CharSequence? = null
    private var negativeButtonClick: DialogInterface.OnClickListener? = null
    private var customNegativeView: View? = null
    private var negativeButtonTextColorType: ButtonStyleController.TextColorType? = null
    private var neutralButtonText: CharSequence? = null
    private var neutralButtonClick: DialogInterface.OnClickListener? = null
    private var neutralButtonTextColorType: ButtonStyleController.TextColorType? = null
    /**
     * Defaults to true and is passed to setAutoDismiss on every dialog built.
     */
    private var autoDismiss = true
    private var bodyController: StyleController? = null
    private var iconController: StyleController? = null
    private var forceHideCloseIcon = false

    /**
     * Passed with widthMatchParent to the OAlertDialog constructor, not applied through a setter.
     */
    private var withBodyHeightMatchParent: Boolean = false
    private var widthMatchParent = false

    init {
        // This runs during construction, so the base builder starts non-cancelable before any
        // chained call.
        super.cancelable(false)
    }

    fun title(title: CharSequence?, onlyTitle: Boolean = false): OAlertDialogBuilder {
        isOnlyTitle = onlyTitle
        this.title = title
        return this
    }

    fun title(title: Int): OAlertDialogBuilder {
        // Resource titles are always stored with onlyTitle false, which clears an earlier
        // onlyTitle setting.
        title(context.getString(title), false)
        return this
    }

    fun message(message: CharSequence?): OAlertDialogBuilder {
        this.message = message
        return this
    }

    fun message(message: Int): OAlertDialogBuilder {
        message(context.getString(message))
        return this
    }

    /**
     * message现版式只支持两行 超过两行的 无法展示全部
     */
    fun multiMessage(message: CharSequence?): OAlertDialogBuilder {
        message(message)
        this.messageMoreThanTwoLines = true
        return this
    }

    fun icon(icon: Int): OAlertDialogBuilder {
        // The !! throws a NullPointerException if the id does not resolve to a drawable.
        return icon(AppCompatResources.getDrawable(context, icon)!!)
    }

    fun icon(drawable: Drawable): OAlertDialogBuilder {
        imageDrawable = drawable
        // Clears the banner flag, so icon after banner(url, delegate) shows this drawable as a
        // plain icon. The drawable wins over the URL in createDialog.
        isBanner = false
        return this
    }

    @Deprecated("使用imageSize代替", replaceWith = ReplaceWith("imageSize(widthPixel, heightPixel)"))
    fun iconSize(widthPixel: Int, heightPixel: Int): OAlertDialogBuilder {
        imageWidth = widthPixel
        imageHeight = heightPixel
        return this
    }

    fun imageSize(widthPixel: Int, heightPixel: Int): OAlertDialogBuilder {
        imageWidth = widthPixel
        imageHeight = heightPixel
        return this
    }

    fun banner(icon: Int): OAlertDialogBuilder {
        return banner(AppCompatResources.getDrawable(context, icon)!!)
    }

    fun banner(drawable: Drawable): OAlertDialogBuilder {
        imageDrawable = drawable
        isBanner = true
        return this
    }

    /**
     * Leaves imageDrawable as it is. A drawable set earlier still takes precedence over this URL
     * when the dialog is built.
     */
    fun banner(imageUrl: String, imageLoadDelegate: IOImageLoadDelegate): OAlertDialogBuilder {
        this.imageUrl = imageUrl
        this.imageLoadDelegate = imageLoadDelegate
        this.isBanner = true
        return this
    }

    // imageType 1 shows the image as a banner
    fun topImageLoader(loader: IImageLoader, @OAlertDialogStyle.ImageStyleType imageType: Int = 1): OAlertDialogBuilder {
        // Any value other than 1 turns the banner flag off.
        this.isBanner = imageType == 1
        this.topImageLoader = loader
        return this
    }

    @JvmOverloads
    fun verticalButton(positiveButtonBgPrimary: Boolean = false): OAlertDialogBuilder {
        this.buttonStyle = 1
        this.positiveButtonBgPrimary = positiveButtonBgPrimary
        return this
    }

    @JvmOverloads
    fun horizontalButton(positiveButtonBgPrimary: Boolean = false): OAlertDialogBuilder {
        this.buttonStyle = 0
        this.positiveButtonBgPrimary = positiveButtonBgPrimary
        return this
    }

    fun primaryButton(): OAlertDialogBuilder {
        // Same result as verticalButton(true).
        this.buttonStyle = 1
        this.positiveButtonBgPrimary = true
        return this
    }

    @JvmOverloads
    fun positiveButton(
        text: CharSequence, listener: DialogInterface.OnClickListener?,
        textColorType: ButtonStyleController.TextColorType? = null
    ): OAlertDialogBuilder {
        this.positiveButtonText = text
        this.positiveButtonClick = listener
        positiveButtonTextColorType = textColorType
        return this
    }

    /**
     * Unlike the listener overload, this leaves positiveButtonTextColorType untouched, so a color
     * type set by an earlier call survives.
     */
    fun positiveButton(
        text: CharSequence,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): OAlertDialogBuilder {
        this.positiveButtonText = text
        this.positiveButtonClick =
            DialogInterface.OnClickListener { dialog, which -> listener(dialog, which) }
        return this
    }

    @JvmOverloads
    fun positiveButton(
        text: Int,
        listener: DialogInterface.OnClickListener?,
        textColorType: ButtonStyleController.TextColorType? = null
    ): OAlertDialogBuilder {
        return positiveButton(context.getString(text), listener, textColorType)
    }

    fun positiveButton(
        text: Int,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): OAlertDialogBuilder {
        return positiveButton(context.getString(text), listener)
    }

    @JvmOverloads
    fun negativeButton(
        text: CharSequence, listener: DialogInterface.OnClickListener?,
        textColorType: ButtonStyleController.TextColorType? = null
    ): OAlertDialogBuilder {
        this.negativeButtonText = text
        this.negativeButtonClick = listener
        negativeButtonTextColorType = textColorType
        return this
    }

    fun negativeButton(
        text: CharSequence,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): OAlertDialogBuilder {
        this.negativeButtonText = text
        this.negativeButtonClick =
            DialogInterface.OnClickListener { dialog, which -> listener(dialog, which) }
        return this
    }

    /**
     * Stored on its own. createDialog applies it after setNegativeButton.
     */
    fun customNegativeButton(customView: View): OAlertDialogBuilder {
        this.customNegativeView = customView
        return this
    }

    @JvmOverloads
    fun negativeButton(
        text: Int,
        listener: DialogInterface.OnClickListener?,
        textColorType: ButtonStyleController.TextColorType? = null
    ): OAlertDialogBuilder {
        return negativeButton(context.getString(text), listener, textColorType)
    }

    fun negativeButton(
        text: Int,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): OAlertDialogBuilder {
        return negativeButton(context.getString(text), listener)
    }

    @JvmOverloads
    fun neutralButton(
        text: CharSequence, listener: DialogInterface.OnClickListener?,
        textColorType: ButtonStyleController.TextColorType? = null
    ): OAlertDialogBuilder {
        this.neutralButtonText = text
        this.neutralButtonClick = listener
        neutralButtonTextColorType = textColorType
        // 中立按钮按钮固定竖排展示
        buttonStyle = 1
        return this
    }

    fun neutralButton(
        text: CharSequence,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): OAlertDialogBuilder {
        this.neutralButtonText = text
        this.neutralButtonClick =
            DialogInterface.OnClickListener { dialog, which -> listener(dialog, which) }
        // 中立按钮按钮固定竖排展示
        buttonStyle = 1
        return this
    }

    /**
     * Always passes a null text color type, which clears any earlier neutral color type.
     */
    fun neutralButton(text: Int, listener: DialogInterface.OnClickListener?): OAlertDialogBuilder {
        return neutralButton(context.getString(text), listener, null)
    }

    fun neutralButton(
        text: Int,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): OAlertDialogBuilder {
        return neutralButton(context.getString(text), listener)
    }

    /**
     * The value is passed straight to OAlertDialog.setAutoDismiss.
     */
    fun autoDismiss(enabled: Boolean): OAlertDialogBuilder {
        this.autoDismiss = enabled
        return this
    }

    fun body(controller: StyleController): OAlertDialogBuilder {
        this.bodyController = controller
        return this
    }

    /**
     * A controller set here replaces all other top-image settings. createDialog ignores the
     * drawable, URL and loader when it is present.
     */
    fun icon(controller: StyleController): OAlertDialogBuilder {
        this.iconController = controller
        return this
    }

    /**
     * 强制隐藏关闭 按钮
     */
    fun forceHideCloseIcon(force: Boolean): OAlertDialogBuilder {
        this.forceHideCloseIcon = force
        return this
    }

    /**
     * Stored only. createDialog hands it to the OAlertDialog constructor.
     */
    fun withBodyHeightMatchParent(matchParent: Boolean): OAlertDialogBuilder {
        this.withBodyHeightMatchParent = matchParent

        return this
    }

    fun withBodyWithMatchParent(matchParent: Boolean): OAlertDialogBuilder {
        this.widthMatchParent = matchParent
        return this
    }

    override fun createDialog(): OAlertDialog {
        val builderContext = context
        // The flags go to the constructor because they are fixed when the dialog object is
        // created. Everything else in this block is applied through setters afterwards.
        return OAlertDialog(context, widthMatchParent, withBodyHeightMatchParent).apply {
            // Skipped when the title is null or empty, so neither title setter is called.
            withTextValid(title) { title ->
                if (isOnlyTitle) {
                    setOnlyTitleText(title)
                } else {
                    setTitleText(title)
                }
            }
            withTextValid(message) { message ->
                setMessage(message)
                if (messageMoreThanTwoLines) {
                    allowMoreThanTwoLinesMessage()
                }
            }
            val iconStyleController = iconController
            // Top-image precedence: iconController first, then a drawable, URL or loader source
            // through an ImageStyleController.
            if (iconStyleController != null) {
                setTopImageStyleController(iconStyleController)
            } else {
                val drawable = imageDrawable
                val loader = topImageLoader
                // Both parts are needed, for example imageUrl "x" with no delegate leaves the URL
                // unused.
                val imageUrlValid = imageUrl.isNotEmpty() && imageLoadDelegate != null
                if (drawable != null || imageUrlValid || loader != null) {
                    // 设置头图
                    val controller = ImageStyleController(builderContext, if (isBanner) 1 else 0)
                    when {
                        // Loader beats drawable beats URL. For example, banner(drawable) then
                        // topImageLoader(loader, 0) shows the loader's image in style 0 and
                        // ignores the drawable and any imageSize.
                        loader != null -> {
                            // 自定义topImageLoader 情况下 图像展示不适合统一拉伸
                            controller.setTopImageLoader(loader)
                        }

                        drawable != null -> {
                            controller.setImageDrawable(drawable)
                            // Both sizes go through even when null, unlike the URL branch, which
                            // skips setSize unless both are set.
                            controller.setSize(imageWidth, imageHeight)
                        }

                        else -> {
                            controller.setImageUrl(imageUrl)
                            imageLoadDelegate?.let { controller.setImageUrlLoadDelegate(it) }
                            val width = imageWidth
                            val height = imageHeight
                            if (width != null && height != null) {
                                controller.setSize(width, height)
                            }
                        }
                    }
                    setTopImageStyleController(controller)
                }
            }
            // Applied before the button controller is created, independent of which buttons are
            // set.
            setAutoDismiss(autoDismiss)
            // buttons
            val buttonController = ButtonStyleController(builderContext, buttonStyle).also {
                setButtonStyleController(it)
            }

            // Optional. When no body controller was given, no body controller is set.
            bodyController?.let { setBodyStyleController(it) }

            // 图文类按钮默认展示 展示关闭按钮，除非外界写死不展示，或强制不展示
            if (!showCloseIcon) {
                showCloseIcon(buttonStyle == 2)
            }
            // Checked after the default decision, so forceHideCloseIcon(true) hides the icon even
            // when the earlier step turned it on.
            if (forceHideCloseIcon) {
                showCloseIcon(false)
            }
            // listeners
            setOnShowListener(showListener)
            // showListener, dismissListener and cancelListener are fields of the base builder and
            // are copied onto each dialog as it is built.
            setOnDismissListener(dismissListener)
            setOnCancelListener(cancelListener)

            // Null text or listener values are passed through unchanged. How an unset button is
            // handled is up to ButtonStyleController.
            buttonController.setPositiveButton(
                positiveButtonText,
                positiveButtonClick,
                positiveButtonTextColorType,
                positiveButtonBgPrimary
            )
            buttonController.setNegativeButton(
                negativeButtonText,
                negativeButtonClick,
                negativeButtonTextColorType
            )
            buttonController.setNeutralButton(
                neutralButtonText,
                neutralButtonClick,
                neutralButtonTextColorType
            )
            // Runs after setNegativeButton, so the custom view is the last negative-button setting
            // applied.
            customNegativeView?.let { buttonController.setCustomNegativeButton(it) }
        }
    }

    /**
     * TextUtils.isEmpty returns true for both null and zero length, so the !! on the next lines
     * only runs on non-null text.
     */
    private fun withTextValid(text: CharSequence?, block: (text: CharSequence) -> Unit) {
        if (!TextUtils.isEmpty(text)) {
            block.invoke(text!!)
        }
    }

    private fun withIconValid(icon: Drawable?, block: (icon: Drawable) -> Unit) {
        if (icon != null) block.invoke(icon)
    }

    /**
     * Lets callers fill the top ImageView themselves. createDialog hands it to
     * ImageStyleController.setTopImageLoader, and it takes priority over any drawable or URL.
     */
    interface IImageLoader {
        fun loadTopImg(imageView: ImageView)
    }
}
