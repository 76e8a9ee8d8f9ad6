/*
 * Fades ViewPager and ViewPager2 pages by raising the alpha of a solid-colour foreground drawable
 * as a page slides off centre. Each transformPage call installs that drawable the first time it
 * sees a view, then sets the drawable's alpha from the page's position range.
 */
package com.obderel.oui.banner

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.obderel.common.oui.R
import kotlin.math.abs

/**
 * Page transformer that fades pages through a tinted foreground overlay.
 */
class OFadingPageTransformer
constructor(@ColorRes val transformColor: Int = R.color.Transparent)
  : ViewPager.PageTransformer, ViewPager2.PageTransformer {

  override fun transformPage(view: View, position: Float) {
    checkSdk({
      // Created once per view and starting invisible, so later calls only adjust its alpha.
      if (view.foreground == null) {
        view.foreground = GradientDrawable().apply {
          alpha = 0
          setColor(ContextCompat.getColorStateList(view.context, transformColor))
        }
      }
    }, {
      /**[Nothing]**/
    })

    if (position < -1) { // [-Infinity,-1)
      // This page is way off-screen to the left.
      checkSdk({
        view.foreground?.alpha = 0
      }, {
        view.alpha = 0F
      })
    } else if (position <= 1) { // [-1,1]
      // Distance from centre, floored at MIN_ALPHA: position 0.25 gives 0.75, and position 0.8
      // gives 0.5.
      val fadeRelativeToPos = Math.max(
        MIN_ALPHA,
        1 - abs(position)
      )
      checkSdk({
        // Inverts the fade into overlay opacity: 0.75 gives (0.25*255).toInt() = 63, and the 0.5
        // floor caps it at 127.
        view.foreground!!.alpha = ((1 - fadeRelativeToPos) * FOREGROUND_ALPHA).toInt()
      }, {
        view.alpha = fadeRelativeToPos
      })
    } else { // (1,+Infinity]
      checkSdk({
        view.foreground?.alpha = 0
      }, {
        view.alpha = 0F
      })
    }
  }

  // Always runs the target-API action; the lower-API action is never invoked.
  private fun checkSdk(actionWithTargetApi: () -> Unit, actionWithLowerApi: () -> Unit) {
    actionWithTargetApi.invoke()
  }


  companion object {
    private const val MIN_ALPHA = 0.5F
    private const val FOREGROUND_ALPHA = 255
  }

}
