/*
 * Supplies a placeholder banner holder: its companion factory builds an empty View filling the
 * parent, and onBind leaves it untouched.
 */
package com.obderel.oui.banner

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

class StubViewHolder(view: View) : BannerViewHolder(view) {
  override fun onBind(data: BannerData) { /**[Nothing]**/
  }

  //*****************************************Factory*****************************************//
  companion object : IBannerViewHolderFactory {
    override fun newInstance(parent: ViewGroup): BannerViewHolder {
      val view = View(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
      }
      return StubViewHolder(view)
    }

    /**
     * Matched by StubBannerData.holderKey, so the key and the data must stay in step.
     */
    override val key: String = "_stub"
  }
}
