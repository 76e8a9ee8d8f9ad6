/*
 * Builds an entrance popover menu: a vertical view with an optional top view above a single flat
 * level of rows, each described by a PopoverItem as a plain row, an option row with a radio on the
 * left or right, or a divider. Callers fill a Builder, whose add methods check each item against
 * the chosen option mode. build() copies every setting into a new view and only then calls
 * initView, which inflates the container and creates one row view per item. Each row's click
 * toggles its own radio and reports the row's position among non-divider rows, and
 * itemLayoutProcess can restyle every finished row.
 */
package com.obderel.oui.popover.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.obderel.common.oui.R
import com.obderel.oui.divider.ODivider
import com.obderel.oui.radio.ORadio
import com.obderel.oui.text.OTextView
import kotlin.jvm.internal.Ref

/**
 *
 * @description 入口浮窗菜单
 * 仅支持一层子节点
 */
class OPopoverEntranceMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OPopoverMenuView(context, attrs, defStyleAttr) {

    /*
        顶部视图自定义
     */
    private var topView: View? = null

    /**
     * Zero means "not set": a topViewHeight of 0 makes the top container wrap content, and an
     * itemHeight of 0 lets addPopoverItems pick a default height based on whether the row has a
     * subtitle.
     */
    private var topViewHeight: Int = 0
    private var itemHeight: Int = 0
    private var itemWidth = 200.dp
    private var topDividerVisibility = false

    /*
        子项布局样式配置
     */
    private var itemLayoutProcess: (View) -> Unit = { }

    /**
     * Filled by Builder.build before initView runs; the shared PopoverItem.DIVIDER instance in
     * this list marks a separator instead of a row.
     */
    private var items = ArrayList<PopoverItem>()
    /**
     * Both getters receive the item's icon resource id; when a getter is null, the ImageView loads
     * that id itself.
     */
    private var imgGetter: ((Int) -> Drawable?)? = null /* 图片获取器 */
    private var tailImgGetter: ((Int) -> Drawable?)? = null /* 尾图标图片获取器 */

    /* 是否带有选项（单选、复选） */
    internal var isOption: Int = 0

    /**
     * Reads topView, itemWidth, topViewHeight and items, so it must run after build() has assigned
     * them; the same padding is applied to all four sides.
     */
    private fun initView() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.o_view_popover_menu_type, this, true)
        val padding = context.resources.getDimensionPixelSize(R.dimen.oui_p_container_tiny_2)
        setPadding(padding, padding, padding, padding)

        /* 设置顶部视图 */
        topView?.let {
            // The top view fills its container's width, and the container is set to itemWidth, so
            // the top view lines up with the rows.
            findViewById<ViewGroup>(R.id.top_container).apply {
                addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                layoutParams.width = itemWidth
                layoutParams.height = if (topViewHeight != 0) topViewHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        addPopoverItems()
    }

    /**
     * Creates one view per item in list order and appends it to popover_container; dividers and
     * rows share that container.
     */
    private fun addPopoverItems() {
        val popoverContainer: LinearLayout =
            findViewById(R.id.popover_container)
        /* 非分割线子项的位置 */
        val tagPosition = Ref.IntRef()
        // Counts only non-divider rows, so the position passed to onClick skips separators.
        items.forEachIndexed { index, item ->
            /* 分割线 */
            if (item == PopoverItem.DIVIDER) {
                // Only the shared DIVIDER instance matches, because PopoverItem is a plain class
                // and == compares identity; a fresh PopoverItem() with the same defaults becomes
                // an ordinary row. The divider is 0.5.dp tall, inset by the list-item dimension on
                // both sides and by 6.dp above and below.
                val divider = ODivider(context)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0.5.dp)
                layoutParams.leftMargin = context.resources.getDimensionPixelSize(R.dimen.oui_p_list_item_1)
                layoutParams.topMargin = 6.dp
                layoutParams.rightMargin = layoutParams.leftMargin
                layoutParams.bottomMargin = layoutParams.topMargin
                popoverContainer.addView(divider, layoutParams)
                return@forEachIndexed
            }

            /* 是否为选项（可单选或多选） */
            val isOptionItem = item.isLeftRadio() || item.isRightRadio()
            // Inflating with the container as parent without attaching gives the row LayoutParams,
            // which the height assignments below depend on; the row is attached only after all
            // styling is done.
            val popoverMenuItem: PopoverMenuLinearLayout = if (isOptionItem)
                LayoutInflater.from(context).inflate(R.layout.o_item_popover_menu_filter, popoverContainer, false) as PopoverMenuLinearLayout
            else
                LayoutInflater.from(context).inflate(R.layout.o_item_popover_menu_type, popoverContainer, false) as PopoverMenuLinearLayout

            val itemContainer: LinearLayout = popoverMenuItem.findViewById(R.id.item_container)
            val imgView: ImageView = popoverMenuItem.findViewById(R.id.iv_popover_action)
            val tailImgView: ImageView = popoverMenuItem.findViewById(R.id.iv_popover_tail_image)
            val actionView: OTextView = popoverMenuItem.findViewById(R.id.tv_popover_action)
            val actionSubView: OTextView = popoverMenuItem.findViewById(R.id.tv_popover_action_sub)
            val valueView: OTextView = popoverMenuItem.findViewById(R.id.tv_popover_value)
            var radio: ORadio? = null

            if (isOptionItem) {
                // Only option rows look up the radio; for other rows it stays null, so the click
                // toggle and the radio styling are skipped.
                radio = popoverMenuItem.findViewById(R.id.popover_menu_radio)
            }

            // The counter value is copied here so each listener keeps its own position: for [A,
            // DIVIDER, B], A reports 0 and B reports 1.
            val currPos = tagPosition.element
            // Flips only this row's radio, before onClick runs; the radios of other rows are not
            // touched by this listener.
            popoverMenuItem.setOnClickListener { view ->
                radio?.let { it.isChecked = !it.isChecked }
                item.onClick?.invoke(view, currPos)
            }
            itemContainer.layoutParams.width = itemWidth
            // Example: with itemHeight 0, a row without a subtitle takes the oui_h_list_item_menu
            // dimension and a row with one takes 56.dp. Any non-zero itemHeight is used for both
            // kinds of row.
            if (item.subTitle == null) {
                actionSubView.visibility = View.GONE
                val height = itemHeight.takeIf { it != 0 }
                    ?: context.resources.getDimension(R.dimen.oui_h_list_item_menu).toInt()
                popoverMenuItem.layoutParams.height = height
            } else {
                actionSubView.visibility = View.VISIBLE
                val height = itemHeight.takeIf { it != 0 }
                    ?: 56.dp
                popoverMenuItem.layoutParams.height = height
            }
            // Subtitle and value text are assigned even when null.
            actionSubView.text = item.subTitle
            valueView.text = item.value
            // FIRST and LAST are chosen from the raw list index, which counts dividers, and middle
            // rows get no call. For [A, B, DIVIDER], A is FIRST and B gets no position, because
            // the last index belongs to the divider.
            when {
                items.size == 1 -> {
                    popoverMenuItem.setIndexPos(PopoverMenuLinearLayout.Index.ONLY_ONE)
                }
                index == 0 -> {
                    popoverMenuItem.setIndexPos(PopoverMenuLinearLayout.Index.FIRST)
                }
                index == items.size - 1 -> {
                    popoverMenuItem.setIndexPos(PopoverMenuLinearLayout.Index.LAST)
                }
            }
            registerPressedCallback(popoverMenuItem)
            // An imageRes of 0 hides the leading icon; when imgGetter is set, it takes precedence
            // over loading the resource directly.
            if (item.imageRes != 0) {
                imgView.visibility = View.VISIBLE
                imgGetter?.let {
                    imgView.setImageDrawable(it(item.imageRes))
                } ?: run {
                    imgView.setImageResource(item.imageRes)
                }
            } else {
                imgView.visibility = View.GONE
            }
            if (item.tailImageRes != 0) {
                tailImgView.visibility = View.VISIBLE
                tailImgGetter?.let {
                    tailImgView.setImageDrawable(it(item.tailImageRes))
                } ?: run {
                    tailImgView.setImageResource(item.tailImageRes)
                }
            } else {
                tailImgView.visibility = View.GONE
            }
            // A null title leaves whatever text the inflated layout already has.
            item.title?.let {
                actionView.text = it
            }

            // resTint is passed straight to ColorStateList.valueOf, so it is a color value rather
            // than a resource id, and 0 means no tint for either icon.
            if (item.resTint != 0) {
                imgView.imageTintList = ColorStateList.valueOf(item.resTint)
                tailImgView.imageTintList = ColorStateList.valueOf(item.resTint)
            }
            // Forced dark recolors only the title and the leading icon; the tail icon, subtitle
            // and value keep their colors.
            if (forceDark) {
                val textColor = ContextCompat.getColor(context, R.color.ConstTextInverse2)
                actionView.setTextColor(textColor)
                imgView.imageTintList = ColorStateList.valueOf(textColor)
                popoverMenuItem.forceDark = true
            }

            /* 凸显操作 */
            if (item.isHighlighted) {
                // Applied after the forced-dark colors, so a highlighted row shows the Negative
                // color even in forced dark.
                val textColor = ContextCompat.getColor(context, R.color.Negative)
                actionView.setTextColor(textColor)
                imgView.imageTintList = ColorStateList.valueOf(textColor)
            }

            radio?.let {
                // The radio uses resTint when it is set and the accent color otherwise.
                CompoundButtonCompat.setButtonTintList(
                    it,
                    ColorStateList.valueOf(
                        if (item.resTint != 0) item.resTint else ContextCompat.getColor(context, R.color.oui_accent_fg)
                    )
                )
                it.visibility = View.VISIBLE
                it.isChecked = item.isRadioChecked()
                // A right radio loses its start margin, gets 8.dp at its end and is re-added to
                // itemContainer so that it becomes the last child there.
                if (item.isRightRadio()) {
                    val layoutParams = it.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.let {
                        it.marginStart = 0
                        it.marginEnd = 8.dp
                    }
                    itemContainer.removeView(it)
                    itemContainer.addView(it)
                }
            }

            // Runs after all default styling and before the row is attached, so the callback can
            // override anything set above.
            itemLayoutProcess(popoverMenuItem)

            popoverContainer.addView(popoverMenuItem)
            // Reached only for non-divider rows, because dividers return from the lambda early.
            tagPosition.element++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Holds the data for one row; icon ids and resTint use 0 to mean absent.
     */
    internal class PopoverItem(
        /**
         * 是否可选择：
         * 1. 0：不可选
         * 2. #MASK_RADIO_POS_LEFT、#MASK_RADIO_POS_RIGHT 表示 Radio 在左侧或右侧；
         * 3. Radio是否选中状态，只看 #MASK_RADIO_CHECKED 这个标志位是否有设置。
         */
        var radioOption : Int = 0,
        /* 头部图标 */
        var imageRes: Int = 0,
        /* 尾部图标 */
        var tailImageRes: Int = 0,
        /* 着色，作用于头部图标、尾部图标及 Radio */
        var resTint: Int = 0,
        /* 主标题 */
        var title: CharSequence? = "",
        /* 副标题 */
        var subTitle: CharSequence? = null,
        /* 尾部文案 */
        var value: CharSequence? = null,
        /* 凸显操作 */
        var isHighlighted: Boolean = false,
        var onClick: ((view: View, position: Int) -> Unit)? = null
    ) {

        /**
         * Bit tests on radioOption. Example: a checked right option has 2 or 4 = 6, so
         * isRightRadio and isRadioChecked are true and isLeftRadio is false.
         */
        fun isRadioChecked(): Boolean = (radioOption and MASK_RADIO_CHECKED) != 0
        fun isLeftRadio(): Boolean = (radioOption and MASK_RADIO_POS_LEFT) != 0
        fun isRightRadio(): Boolean = (radioOption and MASK_RADIO_POS_RIGHT) != 0

        companion object {
            /**
             * The one instance that addPopoverItems treats as a divider; it is compared by
             * identity.
             */
            val DIVIDER = PopoverItem()
            const val MASK_RADIO_POS_LEFT = 1
            const val MASK_RADIO_POS_RIGHT = 2
            const val MASK_RADIO_CHECKED = 4
            /**
             * Used both as the Builder's option mode and as an item's optionPos; their values
             * equal the left and right masks, so left-option items get a left radio and
             * right-option items a right radio.
             */
            const val SINGLE_OPTION = 1
            const val MULTI_OPTION = 2
        }
    }

    /**
     * Collects settings and items, then creates a fully built view in one step through build().
     */
    class Builder(var context: Context) {
        private val popoverItems = ArrayList<PopoverItem>()
        private var pressedWithArrow = false
        private var topViewHeight: Int = 0
        private var itemHeight: Int = 0
        private var itemWidth = 200.dp
        private var forceDark = false
        private var topDividerVisibility = false
        private var topView: View? = null
        private var imgGetter: ((Int) -> Drawable?)? = null /* 图片获取器 */
        private var tailImgGetter: ((Int) -> Drawable?)? = null /* 尾图标图片获取器 */

        /**
         * No-op by default, so rows keep their default styling unless a process is set.
         */
        private var itemLayoutProcess: (View) -> Unit = { }

        /* 是否带有选项（单选、复选） */
        private var isOption: Int = 0

        fun getForceDark(): Boolean {
            return forceDark
        }

        fun setForceDark(forceDark: Boolean) {
            this.forceDark = forceDark
        }

        fun setImgGetter(getter: (Int) -> Drawable?) {
            imgGetter = getter
        }

        fun setTailImgGetter(getter: (Int) -> Drawable?) {
            tailImgGetter = getter
        }

        /* 开启单选 */
        fun enableOption() {
            // Must be called before any option item is added; otherwise addPopoverItem rejects
            // that item.
            isOption = PopoverItem.SINGLE_OPTION
        }

        /* 开启复选 */
        fun enableMultiOption() {
            isOption = PopoverItem.MULTI_OPTION
        }

        fun addTopView(view: View) {
            topView = view
        }

        fun addItemDivider() {
            // Adds the shared DIVIDER instance and bypasses the option-mode check, so dividers are
            // allowed in both modes.
            popoverItems.add(PopoverItem.DIVIDER)
        }

        /**
         * 添加子项，箭头向右
         */
        fun addPopoverItemWithArrow(
            imageRes: Int? = 0,
            resTint: Int? = 0,
            title: CharSequence? = "",
            subTitle: CharSequence? = null,
            value: CharSequence? = null,
            isHighlighted: Boolean = false,
            onClick: ((view: View, position: Int) -> Unit)? = null
        ) = addPopoverItem(
            imageRes = imageRes,
            tailImageRes = R.drawable.o_ic_popmenu_arrow,
            resTint = resTint,
            title = title,
            subTitle = subTitle,
            value = value,
            isHighlighted = isHighlighted,
            onClick = onClick
        )

        /**
         * 添加子项
         */
        fun addPopoverItem(
            imageRes: Int? = 0,
            tailImageRes: Int? = 0,
            resTint: Int? = 0,
            title: CharSequence? = "",
            subTitle: CharSequence? = null,
            value: CharSequence? = null,
            isHighlighted: Boolean = false,
            onClick: ((view: View, position: Int) -> Unit)? = null
        ) = addPopoverItem(
            0, imageRes, tailImageRes, resTint, title, subTitle, value, isHighlighted, onClick
        )

        /**
         * 添加左选项子项。
         */
        fun addPopoverLeftOptionItem(
            imageRes: Int? = 0,
            tailImageRes: Int? = 0,
            resTint: Int? = 0,
            title: CharSequence? = "",
            subTitle: CharSequence? = null,
            isHighlighted: Boolean = false,
            checked: Boolean = false,
            onClick: ((view: View, position: Int) -> Unit)? = null
        ): Builder = addPopoverItem(
            optionPos = if (checked) (PopoverItem.SINGLE_OPTION or PopoverItem.MASK_RADIO_CHECKED)
            else PopoverItem.SINGLE_OPTION,
            imageRes = imageRes,
            tailImageRes = tailImageRes,
            resTint = resTint,
            title = title,
            subTitle = subTitle,
            value = null,
            isHighlighted = isHighlighted,
            onClick = onClick
        )

        /**
         * 添加右选项菜单项，Radio靠右。
         */
        fun addPopoverRightOptionItem(
            imageRes: Int? = 0,
            tailImageRes: Int? = 0,
            resTint: Int? = 0,
            title: CharSequence? = "",
            subTitle: CharSequence? = null,
            isHighlighted: Boolean = false,
            checked: Boolean = false,
            onClick: ((view: View, position: Int) -> Unit)? = null
        ): Builder = addPopoverItem(
            optionPos = if (checked) (PopoverItem.MULTI_OPTION or PopoverItem.MASK_RADIO_CHECKED)
            else PopoverItem.MULTI_OPTION,
            imageRes = imageRes,
            tailImageRes = tailImageRes,
            resTint = resTint,
            title = title,
            subTitle = subTitle,
            value = null,
            isHighlighted = isHighlighted,
            onClick = onClick
        )

        /**
         * 通用添加菜单项方法，禁止外部直接调用。
         * 要求：
         * 1. 配置type-option，即此isOption是否为1或2；
         *    1.1 如果不是，则只能使用addPopoverItem()方法；
         *    1.2 如果是，则只能使用addPopoverRightOptionItem() 或 addPopoverLeftOptionItem()方法。
         */
        private fun addPopoverItem(
            optionPos: Int = 0,
            imageRes: Int? = 0,
            tailImageRes: Int? = 0,
            resTint: Int? = 0,
            title: CharSequence? = "",
            subTitle: CharSequence? = null,
            value: CharSequence? = null,
            isHighlighted: Boolean = false,
            onClick: ((view: View, position: Int) -> Unit)? = null
        ): Builder {
            // Option mode is on after enableOption or enableMultiOption. In that mode, rows with
            // optionPos 0 (including those added through addPopoverItem and
            // addPopoverItemWithArrow) throw, and in plain mode, option rows throw.
            val hasOption = isOption > 0
            if (hasOption && optionPos == 0) {
                throw IllegalArgumentException("option menu item 请使用addPopoverLeftOptionItem() 或者 addPopoverRightOptionItem()")
            }
            if (!hasOption && optionPos != 0) {
                throw IllegalArgumentException("menu item 请不要使用addPopoverLeftOptionItem() 或者 addPopoverRightOptionItem()")
            }
            // Null icon ids and a null tint become 0, which the view treats as "none".
            popoverItems.add(
                PopoverItem(
                    optionPos,
                    imageRes ?: 0, tailImageRes ?: 0, resTint ?: 0,
                    title, subTitle, value, isHighlighted, onClick
                )
            )
            return this
        }

        fun setTopViewHeight(topViewHeight: Int) {
            this.topViewHeight = topViewHeight
        }

        fun setItemWidth(itemWidth: Int) {
            this.itemWidth = itemWidth
        }

        fun setItemHeight(itemHeight: Int) {
            this.itemHeight = itemHeight
        }

        fun setTopDividerVisibility(topDividerVisibility: Boolean) {
            this.topDividerVisibility = topDividerVisibility
        }

        /**
         * 添加高亮单项
         */
        fun addHighlightPopoverItem(
            imageRes: Int?,
            title: CharSequence?,
            onClick: ((view: View, position: Int) -> Unit)?
        ): Builder {
            // Adds a non-option row without the mode check, so it is accepted even in option mode.
            popoverItems.add(
                PopoverItem(
                    imageRes = imageRes ?: 0,
                    title = title,
                    isHighlighted = true,
                    onClick = onClick
                )
            )
            return this
        }

        fun pressedWithArrow(enable: Boolean) {
            this.pressedWithArrow = enable
        }

        fun forceDark(isDark: Boolean) {
            this.forceDark = isDark
        }

        fun setItemLayoutProcess(
            process: (root: View) -> Unit
        ): Builder {
            this.itemLayoutProcess = process
            return this
        }

        /**
         * All settings are assigned before initView, because initView reads them while creating
         * the rows.
         */
        fun build(): OPopoverEntranceMenuView {
            return OPopoverEntranceMenuView(context).apply {
                // The view takes the builder's own list; rows are created only once in initView,
                // so items added after build() produce no rows.
                items = popoverItems
                setPressedWithArrow(this@Builder.pressedWithArrow)
                setForceDark(this@Builder.forceDark)
                itemLayoutProcess = this@Builder.itemLayoutProcess
                topDividerVisibility = this@Builder.topDividerVisibility
                topViewHeight = this@Builder.topViewHeight
                itemHeight = this@Builder.itemHeight
                itemWidth = this@Builder.itemWidth
                topView = this@Builder.topView
                isOption = this@Builder.isOption
                imgGetter = this@Builder.imgGetter
                tailImgGetter = this@Builder.tailImgGetter
                initView()
            }
        }
    }

}
