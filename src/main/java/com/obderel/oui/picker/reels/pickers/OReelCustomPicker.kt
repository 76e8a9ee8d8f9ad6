/*
 * Builds a two-reel picker in which each reel shows an index range of a string list. The Builder
 * gathers the lists, bounds, selections, height and listener. build() creates the reel view and
 * returns a picker that reads its selection and view back from that builder. ReelChangedListener
 * turns each reel-relative index into an absolute list index, stores it in mSelected and hands
 * mSelected to the change listener.
 */
package com.obderel.oui.picker.reels.pickers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obderel.oui.picker.OPicker
import com.obderel.oui.picker.reels.OReelPicker
import com.obderel.oui.picker.reels.views.OReelPickerThreeReels
import java.util.function.Consumer

class OReelCustomPicker : OPicker<OReelCustomPicker.CustomData> {

    private var mBuilder: Builder? = null

    override val picked
        get() = mBuilder?.mSelected

    override fun asView(): View? = mBuilder?.mBuilt?.asView()

    /**
     * Ids given to each Reel and matched in onReelChanged.
     */
    private object Reels {
        const val REEL_LEFT = 0
        const val REEL_RIGHT = 1
    }

    /**
     * In mSelected, down and up are the left and right picked indices; in mLeft and mRight, they
     * are the inclusive min and max.
     */
    data class CustomData(var down: Int = 0, var up: Int = 0)

    class Builder : OReelPickerBuilder<OReelCustomPicker, CustomData> {

        private val rcListener = ReelChangedListener()
        inner class ReelChangedListener : OReelPicker.ReelChangedListener {
            // -1 marks a field to leave unchanged, so one reel's event never overwrites the other
            // reel's value.
            private fun onTimeChanged(down: Int = -1, up: Int = -1) {
                if (down >= 0) mSelected.down = down
                if (up >= 0) mSelected.up = up
                notifyChange()
            }

            private fun notifyChange() {
                if (mChangedListener != null)
                    // Passes the live mSelected instance, the same object that picked returns.
                    mChangedListener!!.accept(mSelected)
            }

            // selectedIndex counts from the start of the filtered slice, so the min is added back:
            // with min 2, reel index 3 stores 5.
            override fun onReelChanged(reelId: Int, selectedIndex: Int) {
                when (reelId) {
                    Reels.REEL_LEFT -> onTimeChanged(selectedIndex + mLeft.down, -1)
                    Reels.REEL_RIGHT -> onTimeChanged(-1, selectedIndex + mRight.down)
                }
            }
        }

        var mBuilt: OReelPicker? = null
        private var mChangedListener: Consumer<CustomData>? = null

        private var mShowValue = true
        private var mShowUnit = true
        private var mHeightMode = OReelPicker.HeightMode.FIVE_LINES

        var leftString = ArrayList<String>()
        var rightString = ArrayList<String>()
        var leftTag = ""
        var rightTag = ""

        internal var mSelected = CustomData()
        internal var mLeft = CustomData()
        internal var mRight = CustomData()

        /**
         * selected is an absolute index into leftString; it and the bounds are read in build, so
         * call this before build.
         */
        fun setShowLeftWheel(show: Boolean, selected: Int = 0, max: Int = 0, min: Int = 0): Builder {
            mShowValue = show
            mSelected.down = selected
            mLeft.up = max
            mLeft.down = min

            return this
        }

        fun setShowRightWheel(
            show: Boolean,
            selected: Int = 0,
            max: Int = 0,
            min: Int = 0
        ): Builder {
            mShowUnit = show
            mSelected.up = selected
            mRight.up = max
            mRight.down = min

            return this
        }

        private fun buildLeftReel(context: Context): OReelPicker.Reel? {
            if (!mShowValue) return null

            // keep only the entries whose index lies within [min, max]
            val pickerItem = leftString.filterIndexed { index, _ ->
                index >= mLeft.down && index <= mLeft.up
            }
            // selectedIndex is made relative to the slice: with min 2, max 5 and selected 4, the
            // reel shows indices 2 to 5 with its third entry selected.
            return OReelPicker.Reel(
                Reels.REEL_LEFT, pickerItem,
                leftTag, selectedListener = rcListener, selectedIndex = mSelected.down - mLeft.down,
            )
        }

        private fun buildRightReel(context: Context): OReelPicker.Reel? {
            if (!mShowUnit) return null
            val pickerItem = rightString.filterIndexed { index, _ ->
                index >= mRight.down && index <= mRight.up
            }
            return OReelPicker.Reel(
                Reels.REEL_RIGHT, pickerItem,
                rightTag, selectedIndex = mSelected.up - mRight.down, selectedListener = rcListener
            )
        }

        /**
         * Read only in build, so it must be set before build to take effect.
         */
        override fun setHeightMode(heightMode: OReelPicker.HeightMode) {
            mHeightMode = heightMode
        }

        /**
         * Looked up on each reel change rather than at build, so it may also be set afterwards.
         */
        override fun setOnChangedListener(listener: Consumer<CustomData>) {
            mChangedListener = listener
        }

        override fun build(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): OReelCustomPicker {

            val rpBuilder =
                OReelPickerThreeReels.Builder(mHeightMode.heightInDp)
            buildLeftReel(context)?.let { rpBuilder.addReel(it) }
            buildRightReel(context)?.let { rpBuilder.addReel(it) }

            val built = rpBuilder.build(context, attributeSet, defStyleAttr)

            return OReelCustomPicker().also { picker ->
                mBuilt = built
                picker.mBuilder = this
            }
        }
    }
}
