/*
 * Banner data whose holder key selects StubViewHolder, which binds nothing.
 */
package com.obderel.oui.banner

class StubBannerData : BannerData {
  override val holderKey: String
    get() = StubViewHolder.key
}
