package com.obderel.oui.dropdown

import android.app.Activity

/**
 * 轻量级的下拉菜单，由 ODropdownTrigger 触发弹出菜单
 */
interface ODropdown {
    /**
     * @param caller 显示Trigger
     * @param onDismiss 收起时需要做的事情
     * @param onTextChanged 点击list时需要做的事情
     */
    fun start(
        caller: ODropdownTrigger,
        activity: Activity,
        onDismiss: () -> Unit = { caller.setActive(false) },
        onTextChanged: (CharSequence) -> Unit
    )
}
