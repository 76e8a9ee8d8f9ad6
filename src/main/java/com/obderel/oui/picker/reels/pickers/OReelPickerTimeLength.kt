/*
 * Wraps a reel picker for a time length made of hours, minutes and seconds. The nested Builder
 * records which units to show, along with their selected, minimum and maximum values. It turns
 * each shown unit into a Reel whose entries run from min to max, and hands the reels to an
 * OReelPickerThreeReels builder in hour, minute, second order. When a wheel reports a new index,
 * the shared ReelChangedListener adds that unit's minimum to get the value, stores it in the
 * builder's mSelected and passes mSelected to the registered listener. The picker object reads
 * both its view and its picked value through the builder that created it.
 */
package com.obderel.oui.picker.reels.pickers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obderel.oui.picker.OPicker
import com.obderel.oui.picker.reels.OReelPicker
import com.obderel.oui.picker.reels.OReelPicker.HeightMode
import com.obderel.oui.picker.reels.OReelPicker.Reel
import com.obderel.oui.picker.reels.views.OReelPickerThreeReels
import java.util.function.Consumer

class OReelPickerTimeLength: OPicker<OReelPickerTimeLength.TimeLength> {
    /**
     * Null until build has attached the builder, since build is the only place that sets mBuilder.
     */
    override fun asView(): View? = mBuilder?.mBuilt?.asView()
    private var mBuilder: Builder? = null
    /**
     * Returns the builder's live mSelected instance, so its fields keep changing as the wheels
     * stop on new entries.
     */
    override val picked: TimeLength?
        get() = mBuilder?.mSelected

    data class TimeLength(
        var hour: Int = 0,
        var minute: Int =0,
        var second: Int = 0
    )

    class Builder :
        OReelPickerBuilder<
                OReelPickerTimeLength,
                TimeLength
                > {

        // By default only minutes and seconds are shown; the hour reel appears only after
        // setShowHour(true).
        private var mShowHour: Boolean = false
        private var mShowMinute: Boolean = true
        private var mShowSecond: Boolean = true
        private var mHeightMode: HeightMode = HeightMode.FIVE_LINES
        private var mChangedListener : Consumer<TimeLength>? = null
        internal var mBuilt: OReelPicker? = null
        // Holds unit values, not reel indexes; a reel index equals the value minus that unit's
        // field in mMin.
        internal var mSelected =
            TimeLength()
        internal var mMin =
            TimeLength()
        internal var mMax =
            TimeLength()

        // Every call overwrites selected, max and min, even when hiding the unit, so
        // setShowHour(false) also resets the hour range to 0..23. The selected value is not
        // clamped to min..max here.
        fun setShowHour(show: Boolean, selected: Int = 0, max: Int = 23, min: Int = 0): Builder {
            mShowHour = show
            mSelected.hour = selected
            mMax.hour = max
            mMin.hour = min
            return this
        }

        fun setShowMinute(show: Boolean, selected: Int = 0, max: Int = 59, min: Int = 0): Builder {
            mShowMinute = show
            mSelected.minute = selected
            mMax.minute = max
            mMin.minute = min
            return this
        }

        fun setShowSecond(show: Boolean, selected: Int = 0, max: Int = 59, min: Int = 0): Builder {
            mShowSecond = show
            mSelected.second = selected
            mMax.second = max
            mMin.second = min
            return this
        }

        private fun buildHourReel(context: Context): Reel?{
            if(!mShowHour)
                return null
            val entries = Utils.generateRange(mMin.hour, mMax.hour)
            // selectedIndex is measured from the start of the range: with min 5 and selected 8 the
            // wheel starts at index 3. A selected value below min gives a negative index, which
            // the three-reel view does not apply.
            return Reel(
                Reels.REEL_HOUR,
                entries,
                "时",
                reelChangedListener = rcListener,
                selectedIndex = mSelected.hour-mMin.hour
            )
        }

        private fun buildMinuteReel(context: Context): Reel?{
            if(!mShowMinute)
                return null
            val entries = Utils.generateRange(mMin.minute, mMax.minute)
            return Reel(
                Reels.REEL_MINUTE,
                entries,
                "分",
                reelChangedListener = rcListener,
                selectedIndex = mSelected.minute-mMin.minute
            )
        }

        private fun buildSecondReel(context: Context): Reel?{
            if(!mShowSecond)
                return null
            val entries = Utils.generateRange(mMin.second, mMax.second)
            return Reel(
                Reels.REEL_SECOND,
                entries,
                "秒",
                reelChangedListener = rcListener,
                selectedIndex = mSelected.second-mMin.second
            )
        }

        override fun setHeightMode(heightMode: HeightMode) {
            mHeightMode = heightMode
        }

        override fun setOnChangedListener(listener: Consumer<TimeLength>) {
            mChangedListener = listener
        }



        // Reels are added hour, minute, second, and the view assigns columns in that order, so
        // with hour hidden the minute reel takes column 0. Every picker built here reads its view
        // from this builder's mBuilt, so a second build replaces the view for earlier pickers as
        // well.
        override fun build(
            context: Context,
            attributeSet: AttributeSet?,
            defStyleAttr: Int
        ): OReelPickerTimeLength {
            val rpBuilder = OReelPickerThreeReels.Builder(mHeightMode.getHeightInDp())
            this.buildHourReel(context)?.let { rpBuilder.addReel(it) }
            this.buildMinuteReel(context)?.let { rpBuilder.addReel(it) }
            this.buildSecondReel(context)?.let { rpBuilder.addReel(it) }
            val reelPickerView = rpBuilder.build(context, attributeSet, defStyleAttr)

            val timeLength = OReelPickerTimeLength()
            mBuilt = reelPickerView
            timeLength.mBuilder = this
            return timeLength
        }

        // Reel ids that onReelChanged uses to tell which unit a stopped wheel belongs to.
        private object Reels{
            const val REEL_HOUR = 0
            const val REEL_MINUTE = 1
            const val REEL_SECOND = 2
        }

        // One listener instance is shared by all reels, which it tells apart by reelId.
        private val rcListener = ReelChangedListener()

        inner class ReelChangedListener: OReelPicker.ReelChangedListener{

            // A negative argument means leave that unit unchanged, so each call updates only the
            // unit that was named.
            private fun onTimeChanged(hour: Int = -1, minute: Int = -1, second: Int = -1){
                if(hour >= 0) mSelected.hour = hour
                if(minute >= 0) mSelected.minute = minute
                if(second >= 0) mSelected.second = second
                notifyChange()
            }

            private fun notifyChange(){
                // Passes the same mutable mSelected object on every call rather than a copy.
                mChangedListener?.accept(mSelected)
            }

            // Example: with a minute range of 5..59, a wheel stopping at index 3 sets minute to 8.
            // Ids other than the three Reels constants are ignored.
            override fun onReelChanged(reelId: Int, selectedIndex: Int) {
                when(reelId){
                    Reels.REEL_HOUR -> {
                        onTimeChanged(hour = selectedIndex+mMin.hour)}
                    Reels.REEL_MINUTE -> {
                        onTimeChanged(minute = selectedIndex+mMin.minute)}
                    Reels.REEL_SECOND -> {
                        onTimeChanged(second = selectedIndex+mMin.second)}
                }
            }

        }
    }


}
