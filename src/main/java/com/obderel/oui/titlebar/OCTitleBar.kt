/*
 * Builds a title bar by inflating a container layout into this FrameLayout and keeping references
 * to its left and right action containers, three alternative title text views, a subtitle and a
 * back button. The title position decides which single title view is visible, and mTitleView
 * resolves to that view, so the title and position setters always write to the visible one. XML
 * attributes are applied once after inflation; after that, callers add images, styled buttons or
 * any views to the side containers. Every property setter touches lateinit views, so the inflation
 * in init must run before any of them.
 */
package com.obderel.oui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.obderel.common.oui.R
import com.obderel.oui.button.OButton

open class OCTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Each constant's value equals its ordinal, which initAttrs relies on when it indexes values()
     * with the XML integer.
     */
    enum class TitlePosition(val value: Int) { FIXED_CENTER(0), FLOW_WITH_ACTION(1), LEFT_IN_ACTION(2) }

    private lateinit var mFixedCenterTitleView: TextView
    private lateinit var mCenterTitleView: TextView
    private lateinit var mLeftTitleView: TextView
    private lateinit var mFixedCenterSubTitleView: TextView

    /**
     * The initializer writes the backing field without running this setter, so no view is touched
     * before init inflates the layout.
     */
    var mTitlePosition = TitlePosition.FIXED_CENTER
        set(value) {
            field = value
            when (value) {
                TitlePosition.FIXED_CENTER -> {
                    mFixedCenterTitleView.visibility = View.VISIBLE
                    mCenterTitleView.visibility = View.GONE
                    mLeftTitleView.visibility = View.GONE
                }

                TitlePosition.FLOW_WITH_ACTION -> {
                    mFixedCenterTitleView.visibility = View.GONE
                    mCenterTitleView.visibility = View.VISIBLE
                    mLeftTitleView.visibility = View.GONE
                }

                TitlePosition.LEFT_IN_ACTION -> {
                    mFixedCenterTitleView.visibility = View.GONE
                    mCenterTitleView.visibility = View.GONE
                    mLeftTitleView.visibility = View.VISIBLE
                    // Left mode always hides the back button, and the showLeftBack setter keeps it
                    // hidden for as long as this mode is active.
                    showLeftBack = false
                }
            }
            // mTitleView now resolves to the newly visible view, so the stored title is copied
            // across; a null title clears the text but leaves the view visible.
            mTitleView.text = titleText
        }

    var showLeftBack: Boolean = true
        set(value) {
            field = value
            // The requested visibility is applied and then overridden in left mode, so the field
            // can hold true while the button stays gone, e.g. oui_title_pos 2 with oui_useBackIcon
            // left at its default true.
            mLeftActionBack.visibility = if (value) View.VISIBLE else View.GONE
            if (mTitlePosition == TitlePosition.LEFT_IN_ACTION) {
                mLeftActionBack.visibility = View.GONE
            }
        }

    var subTitleText: String? = null
        set(value) {
            field = value
            if (value == null) {
                // A null subtitle uses GONE, so the subtitle gives up its space in the layout.
                mFixedCenterSubTitleView.visibility = View.GONE
            } else {
                mFixedCenterSubTitleView.visibility = View.VISIBLE
                mFixedCenterSubTitleView.text = value
            }
        }

    var titleText: String? = null
        set(value) {
            field = value
            if (value == null) {
                // A null title uses INVISIBLE rather than GONE, so the title view keeps its space
                // in the layout.
                mTitleView.visibility = View.INVISIBLE
            } else {
                mTitleView.visibility = View.VISIBLE
                mTitleView.text = value
            }
        }

    /**
     * The view is looked up from mTitlePosition on every read, so a reference kept across a
     * position change may point at a view that is now hidden.
     */
    val mTitleView: TextView
        get() = when (mTitlePosition) {
            TitlePosition.FIXED_CENTER -> mFixedCenterTitleView
            TitlePosition.FLOW_WITH_ACTION -> mCenterTitleView
            TitlePosition.LEFT_IN_ACTION -> mLeftTitleView
        }

    fun getTitleView(): TextView {
        return mTitleView
    }

    lateinit var mLeftContainer: LinearLayout
    lateinit var mCenterContainer: FrameLayout
    lateinit var mFixedCenterContainer: FrameLayout
    lateinit var mRightContainer: LinearLayout
    lateinit var mLeftActionBack: OButton

    init {
        init(context)
        // Attributes are applied only after the views are found, because each property setter
        // writes to them.
        attrs?.let { initAttrs(it) }
    }

    private fun init(context: Context) {
        inflate(context, R.layout.o_title_bar_container, this)
        mCenterTitleView = findViewById(R.id.center_title)
        mLeftTitleView = findViewById(R.id.left_title)
        mLeftContainer = findViewById(R.id.ll_left_action_container)
        mRightContainer = findViewById(R.id.ll_right_action_container)
        mCenterContainer = findViewById(R.id.fl_center_action_container)
        mFixedCenterContainer = findViewById(R.id.fl_fixed_center_action_container)
        mFixedCenterTitleView = findViewById(R.id.fixed_center_title)
        mLeftActionBack = findViewById(R.id.left_action_back)
        mFixedCenterSubTitleView = findViewById(R.id.fixed_center_sub_title)

    }

    private fun initAttrs(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.OCTitleBar, 0, 0).apply {

            try {
                // A missing attribute defaults to 0, which selects FIXED_CENTER.
                val titlePos = getInt(R.styleable.OCTitleBar_oui_title_pos, TitlePosition.FIXED_CENTER.value)
                mTitlePosition = TitlePosition.values()[titlePos]
                titleText = getString(R.styleable.OCTitleBar_oui_title_text)
                showLeftBack = getBoolean(R.styleable.OCTitleBar_oui_useBackIcon, true)
                subTitleText = getString(R.styleable.OCTitleBar_oui_sub_title_text)
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                recycle()
            }
        }

    }

    fun createNeutralButton(context: Context, root: ViewGroup): OButton {
        return createButton(context, root, R.layout.o_widget_titlebar_button_neutral)
    }

    fun createPrimaryLightButton(context: Context, root: ViewGroup): OButton {
        return createButton(context, root, R.layout.o_widget_titlebar_primarylight_button)
    }

    fun createTransButton(context: Context, root: ViewGroup): OButton {
        return createButton(context, root, R.layout.o_widget_titlebar_trans_button)
    }

    fun createPrimaryButton(context: Context, root: ViewGroup): OButton {
        return createButton(context, root, R.layout.o_widget_titlebar_primary_button)
    }

    fun createButton(context: Context, root: ViewGroup, layoutResId: Int): OButton {
        // Only the first button added to root keeps the shared id btn_titlebar, and that is how
        // this method tells whether root already has one.
        var button: OButton? = root.findViewById(R.id.btn_titlebar)
        if (button == null) {
            // View.inflate with a root attaches the layout and returns root itself, so the button
            // has to be found by id inside it.
            val buttonLayout = inflate(context, layoutResId, root)
            button = buttonLayout.findViewById<OButton>(R.id.btn_titlebar)!!
        } else {
            // A button already exists in root, so add another one without the shared id
            val layout = LayoutInflater.from(context).inflate(layoutResId, root, false)
            // The cast requires the layout's root element to be an OButton.
            button = layout as OButton

            // Clearing the id keeps findViewById on root returning the first button, so every
            // later call also takes this branch.
            button.id = View.NO_ID
            root.addView(button)
        }
        return button
    }

    fun addLeftImageView(@DrawableRes drawableId: Int): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(drawableId)
        mLeftContainer.addView(imageView)
        return imageView
    }

    fun addRightImageView(@DrawableRes drawableId: Int): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(drawableId)
        mRightContainer.addView(imageView)
        return imageView
    }

    fun addRightButton(style: Int, @StringRes stringId: Int): OButton {
        // Any style other than the three constants falls back to the primary light button, the
        // same as STYLE_HIGHLIGHT_BLUE; for example, style 5 gives a primary light button.
        val button: OButton = when (style) {
            STYLE_NORMAL -> createNeutralButton(context, mRightContainer)
            STYLE_HIGHLIGHT_BLUE -> createPrimaryLightButton(context, mRightContainer)
            STYLE_PRIMARY_BLUE -> createPrimaryButton(context, mRightContainer)
            else -> createPrimaryLightButton(context, mRightContainer)
        }

        button.setText(stringId)
        return button
    }

    fun addRightTransButton(@DrawableRes drawableId: Int): OButton {
        val button: OButton = createTransButton(context, mRightContainer)
        button.setButtonSourceBitmap(drawableId)
        return button
    }

    fun setCenterText(resId: Int) {
        // Both overloads go through the titleText setter, so they follow its visibility rules and
        // target the view for the current position.
        val str = resources.getString(resId)
        titleText = str
    }

    fun setCenterText(title: String) {
        titleText = title
    }

    fun removeAllLeftViews() {
        mLeftContainer.removeAllViews()
    }

    fun addLeftView(view: View) {
        mLeftContainer.addView(view)
    }

    fun addRightView(view: View) {
        mRightContainer.addView(view)
    }

    fun removeAllRightViews() {
        mRightContainer.removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    companion object {
        const val STYLE_NORMAL = 0
        const val STYLE_HIGHLIGHT_BLUE = 1
        const val STYLE_PRIMARY_BLUE = 2
    }
}
