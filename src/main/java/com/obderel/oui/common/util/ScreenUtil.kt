package com.obderel.oui.common.util

import android.content.Context

fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun getScreenHeight(context: Context): Int = context.getScreenHeight()
