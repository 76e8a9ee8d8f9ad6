package com.obderel.oui.dialog.alert

import androidx.annotation.IntDef

class OAlertDialogStyle {
    /** How the top image shows: 0 an icon, 1 a banner across the dialog. */
    @IntDef(0, 1)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ImageStyleType
}
