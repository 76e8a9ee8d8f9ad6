/*
 * Shows a list of options in a popover under a trigger view and keeps the picked option as the
 * current value. start saves the text callback, builds a menu whose checked row matches the
 * current value, then pops it, which also stores how to dismiss it. Choosing a row updates value,
 * passes the option's text back, swaps the trigger icon for IconItem options, and closes the
 * popover.
 */
package com.obderel.oui.dropdown

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obderel.common.oui.R
import com.obderel.oui.popover.OPopover
import com.obderel.oui.popover.menu.OPopoverEntranceMenuView
import com.obderel.oui.popover.showPopoverSmartly
import java.util.ArrayList
import java.util.function.Consumer
import kotlin.math.roundToInt

/**
 * 展示弹窗组件
 * 点击某选项后更新当前选中值
 */
open class ODropdownRatio<V>(
        private val options: List<V>, defaultOption: Int = 0
) : ODropdown {

    /**
     * 默认屏幕边距间距
     */
    private val PADDING_SCREEN_MARGIN = 12

    /**
     * 选中值变化的监听者
     */
    val valueChangeObservers: List<Consumer<V>> = ArrayList()

    /**
     * 当前配置内容
     */
    var value: V = options[defaultOption]
        private set(t) {
            // Setting an equal value is ignored, so observers are notified, in list order, only
            // when the value really changes.
            if (field == t) return
            field = t
            valueChangeObservers.forEach { it.accept(t) }
        }

    /**
     * 自动消失时间（毫秒）
     */
    var autoDismissMs = 10000L

    /**
     * 是否对齐header组件宽度 默认不对齐
     */
    var alignTriggerWidth = false

    private lateinit var onTextChanged: (CharSequence) -> Unit
    private lateinit var dismiss: () -> Unit

    protected fun popMenu(
            dropdown: ODropdownTrigger, activity: Activity, menuView: OPopoverEntranceMenuView,
            onDismiss: () -> Unit,
    ): OPopover {
        // The popover auto-dismisses after autoDismissMs, calls onDismiss from its dismiss
        // listener, opens below the trigger and follows the trigger's vertical translation.
        val oPop: OPopover =
                OPopover.Builder(activity)
                        .setUseDefaultView(false)
                        .setView(menuView)
                        .setAutoDismissDelayMillis(autoDismissMs)
                        .alignArrowPadding(true)
                        .setOnDismissListener(object : OPopover.OnBubbleDismissListener {
                            override fun bubbleDismiss() {
                                onDismiss()
                            }
                        }
                        )
                        .setBgColor(ContextCompat.getColor(activity, R.color.BGPopoverDefault))
                        .build()
        // The row handlers read dismiss only when clicked, and by then this assignment has run,
        // even though the menu is built first.
        dismiss = { oPop.dismiss() }
        oPop.showPopoverSmartly(
                dropdown,
                Gravity.BOTTOM,
                followYTranslation = true,
        )
        return oPop
    }


    protected fun generateMenu(activity: Activity, caller: ODropdownTrigger): OPopoverEntranceMenuView {
        OPopoverEntranceMenuView.Builder(activity).apply {
            enableOption()
            if (alignTriggerWidth) {
                // Rows match the trigger width less 12dp, converted with system display metrics;
                // for example, a 300px trigger at density 2 gives 276px.
                setItemWidth(caller.measuredWidth - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        PADDING_SCREEN_MARGIN.toFloat(),
                        Resources.getSystem().displayMetrics
                ).roundToInt())
            }
            for (option in options) {
                // Options that are not IconItem get icon 0, and each row's title is the option's
                // toString.
                addPopoverRightOptionItem(
                        if (option is IconItem) option.iconRes else 0,
                        title = option.toString(),
                        checked = option != null && option == value) { _, index ->
                    val newValue = options[index]
                    // The index from the clicked row maps into options because the rows are added
                    // in that same order.
                    value = newValue
                    onTextChanged(options[index].toString())
                    if (newValue is IconItem) { // icon 展示改变
                        caller.value.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                newValue.iconRes, 0, 0, 0,
                        )
                    }
                    dismiss()
                }
            }
        }.let {
            return it.build()
        }
    }

    override fun start(
            caller: ODropdownTrigger, activity: Activity, onDismiss: () -> Unit, onTextChanged: (CharSequence) -> Unit
    ) {
        // This callback is stored before the menu is built because row clicks call it; a later
        // start replaces it.
        this.onTextChanged = onTextChanged
        popMenu(caller, activity, generateMenu(activity, caller), onDismiss)
    }
}
