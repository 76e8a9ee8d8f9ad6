/*
 * Builds a three-reel year, month and day picker and reports the chosen date as a LocalDate. The
 * Builder holds the selection in mSelected, which it shares with its inner ReelChangedListener.
 * build() creates the reels from that selection and stores the context and the built view, so the
 * day reel can be rebuilt later. A reel change goes to the listener, which updates mSelected,
 * clamps the day and rebuilds the day reel when the month length changes, then calls the consumer.
 * The returned OReelPickerDate reads both its view and its picked date through the builder.
 */
package com.obderel.oui.picker.reels.pickers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obderel.common.oui.R
import com.obderel.oui.picker.OPicker
import com.obderel.oui.picker.reels.OReelPicker
import com.obderel.oui.picker.reels.OReelPicker.HeightMode
import com.obderel.oui.picker.reels.OReelPicker.Reel
import com.obderel.oui.picker.reels.views.OReelPickerThreeReels
import java.time.LocalDate
import java.util.function.Consumer
import kotlin.math.max
import kotlin.math.min

/**
 * A picker with 3 reels, year, month and day, for user to select a date
 *
 * <p>
 * It can be used directly in layout XML files and also used in programmatically generated views.
 * </p>
 */
class OReelPickerDate: OPicker<LocalDate> {
    /**
     * The year, month and day of a date
     */
    data class SelectionDate(var year: Int, var month : Int, var day: Int) : Cloneable {

        /**
         * Object.clone makes a field-by-field copy, and all three fields are Ints, so the copy
         * does not change when the listener later edits mSelected.
         */
        public override fun clone() = super.clone() as SelectionDate

        /** Returns true if the year is a leap year */
        fun isLeapYear() = Utils.isLeapYear(year)

        /** Render this object to a LocalDate instance */
        fun toLocalDate() = LocalDate.of(year, month, day)
    }


    /**
     * Only Builder.build sets this, so on an instance created any other way, asView and picked
     * return null.
     */
    private var mBuilder: Builder? = null

    override fun asView(): View? {
        return mBuilder?.mBuilt?.asView()
    }

    override val picked: LocalDate?
        get() = mBuilder?.mSelected?.toLocalDate()


    /**
     * A builder to create instances of the reel date picker
     */
    class Builder: OReelPickerBuilder<OReelPickerDate, LocalDate> {
        private var mContext : Context? = null
        private var mFromYear : Int = 1900 // inclusive
        private var mToYear : Int = 2100 // inclusive

        private var mHeightMode : HeightMode = HeightMode.FIVE_LINES

        // This starts as today and is only clamped to the year range when buildYearReel runs.
        internal var mSelected : SelectionDate = toSelection(LocalDate.now())

        internal var mBuilt : OReelPicker? = null

        private var mChangedListener : Consumer<LocalDate>? = null

        private val rcListener: ReelChangedListener = ReelChangedListener()


        private fun toSelection(date: LocalDate): SelectionDate {
            return SelectionDate(date.year, date.monthValue, date.dayOfMonth)
        }

        /**
         * Set the range of calendar year display.
         */
        fun setYearRange( from: Int, to:Int) : Builder{
            // A reversed range such as (2000, 1990) is ignored, and the previous bounds stay.
            if (to >= from) {
                mFromYear = from
                mToYear = to
            }
            return this
        }

        /** Set the date selected initially */
        fun setSelected( selected: LocalDate) {
            // This replaces the whole object, and the listener always reads mSelected through the
            // builder, so it sees the new value.
            this.mSelected = toSelection(selected)
        }

        private fun buildYearReel(context: Context): Reel {
            val from = mFromYear
            val to = mToYear
            val suffix = context.getString(R.string.oui_reel_picker_year_tag)
            val entries = Utils.generateRange(from, to, suffix)
            // The selected year is clamped into the range. With 1900–2100 and a year of 2150, the
            // index is min(250, 200) = 200, which gives 2100; a year of 1850 gives index 0, which
            // gives 1900. The result is written back so that mSelected matches the reel.
            val newIndex = (min( max(mSelected.year - mFromYear, 0), mToYear - mFromYear))
            mSelected.year = mFromYear + newIndex

            return Reel(Reels.REEL_YEAR, entries, selectedIndex = newIndex, // allow default width,
                listener= rcListener)
        }

        private fun buildMonthReel(context: Context): Reel {
            val suffix = context.getString(R.string.oui_reel_picker_month_tag)
            val entries = Utils.generateRange(1, 12, suffix, 1)
            // Months 1–12 map to indexes 0–11.
            return Reel(Reels.REEL_MONTH, entries, selectedIndex = mSelected.month - 1, // allow default width,
                listener = rcListener)
        }

        private fun buildDayReel(context: Context, month: Int, leap: Boolean): Reel {
            // The number of entries follows the month and the leap flag, and the index is
            // mSelected.day - 1, so the day must already fit the month; updateSelection clamps it
            // before any rebuild.
            val dayCount = Utils.dayCount(month, leap)
            val suffix = context.getString(R.string.oui_reel_picker_day_tag)
            val entries = Utils.generateRange(1, dayCount , suffix, 1)

            return Reel(Reels.REEL_DAY, entries, selectedIndex = mSelected.day - 1,  // allow default width,
                listener = rcListener)
        }

        override fun setHeightMode(heightMode: HeightMode) {
            this.mHeightMode = heightMode
        }

        override fun setOnChangedListener(listener: Consumer<LocalDate>){
            mChangedListener = listener
        }

        /**
         * Build the calendar reel pickers
         */
        override fun build(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): OReelPickerDate {
            // The reels are added in the same order as the Reels ids. The context and the view are
            // saved after the build, so rebuildDaysReel does nothing until build has run.
            val builder = OReelPickerThreeReels.Builder(mHeightMode.heightInDp)
            builder.addReel(buildYearReel(context))
            builder.addReel(buildMonthReel(context))
            builder.addReel(buildDayReel(context, mSelected.month, mSelected.isLeapYear()))

            val reel = builder.build(context, attributeSet, defStyleAttr)
            this.mContext = context
            this.mBuilt = reel
            return OReelPickerDate().also { it.mBuilder = this }
        }


        /**
         * Local reel change listener
         */
        inner class ReelChangedListener() : OReelPicker.ReelChangedListener {

            private fun onYearChanged(changedToYear: Int) {
                // This snapshot is needed because updateSelection changes mSelected in place, and
                // the old year is still needed for the leap check.
                val old = mSelected.clone()
                updateSelection(changedToYear, old.month, old.day)
                // Only February's length depends on the year. For example, going from 2024 to 2023
                // changes February from 29 to 28 days, so the reel is rebuilt after the day has
                // been clamped from 29 to 28.
                if ((old.month == 2) && (Utils.isLeapYear(old.year) != Utils.isLeapYear(changedToYear))) {
                    rebuildDaysReel(old.month, Utils.isLeapYear(changedToYear))
                }
            }

            private fun onMonthChanged(changedToMonth: Int) {
                val old = mSelected.clone()
                updateSelection(old.year, changedToMonth, old.day)
                val leap = Utils.isLeapYear(old.year)
                // Lengths are compared within the same year. January (31) to April (30) rebuilds
                // the day reel, while January to March (31 and 31) keeps the current one.
                if (Utils.dayCount(changedToMonth, leap) != Utils.dayCount(old.month, leap)) {
                    rebuildDaysReel(changedToMonth, leap)
                }
            }

            private fun onDayChanged(changedToDay: Int) {
                updateSelection(mSelected.year, mSelected.month, changedToDay)
            }

            /**
             * The Boolean parameter is passed to buildDayReel as its leap flag. configure replaces
             * the reel that has the REEL_DAY id.
             */
            private fun rebuildDaysReel(month: Int, year: Boolean) {
                mContext?.let { context ->
                    this@Builder.mBuilt?.configure(Reels.REEL_DAY, buildDayReel(context, month, year) )
                }
            }

            private fun updateSelection(year: Int, month: Int, day: Int) {
                mSelected.year = year
                mSelected.month = month
                // This keeps the day valid for the new month, for example day 31 becomes 30 when
                // the month changes to April.
                mSelected.day = min(day, Utils.dayCount(month, mSelected.isLeapYear()))
            }

            private fun notifyChange() {
                mChangedListener?.accept(mSelected.toLocalDate())
            }

            override fun onReelChanged(reelId: Int, selectedIndex: Int) {
                when(reelId) {
                    // The year index is an offset from mFromYear, for example index 5 with a start
                    // of 1900 gives 1905. Months and days are 1-based, so index + 1 gives their
                    // value.
                    Reels.REEL_YEAR -> onYearChanged(mFromYear + selectedIndex)
                    Reels.REEL_MONTH -> onMonthChanged(selectedIndex + 1)
                    Reels.REEL_DAY -> onDayChanged(selectedIndex + 1)
                }

                // This runs for any reelId, including an id that matched no branch.
                notifyChange()
            }

        }
    }


    /**
     * Reel arrange for this picker
     */
    private object Reels {
        /**
         * These ids are given to each Reel and matched in onReelChanged, and build adds the reels
         * in this same order.
         */
        const val REEL_YEAR = 0
        const val REEL_MONTH = 1
        const val REEL_DAY = 2
    }
}
