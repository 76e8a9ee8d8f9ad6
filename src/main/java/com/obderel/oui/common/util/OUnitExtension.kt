package com.obderel.oui.common.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to pixels with the system display density. */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
