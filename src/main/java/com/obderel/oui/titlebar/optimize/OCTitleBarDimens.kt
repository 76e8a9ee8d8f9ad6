package com.obderel.oui.titlebar.optimize

import com.obderel.oui.common.util.dp2px

/** dp to pixels. */
internal val Int.dp: Int
    get() = dp2px(this)
