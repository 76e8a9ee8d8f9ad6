/*
 * Builds a three-reel picker with one reel for dates within a range, one for hours and one for
 * minutes, and reports a LocalDateTime. The Builder holds the selection in mSelectedTime, which is
 * always read back with seconds and nanoseconds set to zero. build() creates the reels from that
 * selection and stores the built view. The inner listener then changes only the part of the
 * selection that belongs to the moved reel, and calls the consumer. The returned
 * OReelPickerDateTime reads its view and its picked value through the builder.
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
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.function.Consumer

/**
 * A picker with 3 reels for displaying and setting a date and a time.
 *
 */
class OReelPickerDateTime: OPicker<LocalDateTime> {
    /**
     * Only Builder.build sets this, so otherwise asView and picked return null.
     */
    private var mBuilder: Builder? = null

    override fun asView(): View? {
        return mBuilder?.mBuilt?.asView()
    }

    override val picked: LocalDateTime?
        get() = mBuilder?.mSelectedTime

    /**
     * A builder to create instances of OUI reel date-time picker
     */
    class Builder: OReelPickerBuilder<OReelPickerDateTime, LocalDateTime> {

        /**
         * Both defaults are computed when the builder is created: from today to one year later.
         */
        private var mFromDate : LocalDate = LocalDate.now()
        private var mToDate : LocalDate = LocalDate.now().plusYears(1)

        private fun toCoarse(time: LocalDateTime): LocalDateTime {
            return time.withSecond(0).withNano(0)
        }

        private var mHeightMode : HeightMode = HeightMode.FIVE_LINES

        // always read with seconds and nanos dropped
        internal var mSelectedTime : LocalDateTime = LocalDateTime.now()
            get() = toCoarse(field)

        internal var mBuilt : OReelPicker? = null

        private var mChangedListener : Consumer<LocalDateTime>? = null

        private val rcListener: ReelChangedListener = ReelChangedListener()

        /**
         * Set the range of dates to display.
         */
        fun setDateRange( from: LocalDate, to: LocalDate) : Builder{
            // A reversed range is ignored, and the previous bounds stay.
            if (from <= to) {
                mFromDate = from
                mToDate = to
            }
            return this
        }

        /** Set the date selected initially */
        fun setSelected( selected: LocalDateTime): Builder {
            // No range check is done here; buildDateReel clamps only the reel index.
            this.mSelectedTime = selected
            return this
        }

        private fun formatDate(context: Context, date: LocalDate, fmt: DateTimeFormatter): String {
            val weekday = context.getString(Utils.toShortRepr( date.dayOfWeek ))
            // Each entry is the formatted month and day, a space, and the localized short weekday
            // name.
            return fmt.format(date) + ' ' + weekday
        }

        private fun buildDateReel(context: Context): Reel {
            // only show month and day
            val pattern = DateTimeFormatter.ofPattern( context.getString(R.string.oui_reel_picker_month_day_pattern) )

            val entries = Utils.generateDateRange(mFromDate, mToDate, { inst -> formatDate (context, inst, pattern) })

            val selected = mSelectedTime.toLocalDate()

            // A date before the range gives index 0. A date inside [from, to) gives the day
            // difference, for example from 1 March to 4 March gives 3. A date on or after mToDate
            // gives the last entry. mSelectedTime itself is not changed here.
            val newSelection =
                if (selected.isBefore(mFromDate)) { 0 }
                else if (selected.isBefore(mToDate)) {
                    ChronoUnit.DAYS.between(mFromDate, selected).toInt()
                }
                else entries.size - 1

            return Reel(Reels.REEL_DATE, entries,
                widthDp = 148F,
                selectedIndex = newSelection,
                listener = rcListener)
        }

        private fun buildHourReel(): Reel {
            // The entries start at 0, so the index equals the hour; the minute reel works the same
            // way.
            val entries = Utils.generateRange(0, 23, window = 2)
            return Reel(Reels.REEL_HOUR, entries, widthDp = 74F,
                selectedIndex = mSelectedTime.hour,
                listener = rcListener)
        }

        private fun buildMinuteReel(): Reel {
            val entries = Utils.generateRange(0, 59, window = 2)
            return Reel(Reels.REEL_MINUTE, entries, widthDp = 74F,
                selectedIndex = mSelectedTime.minute,
                listener = rcListener)
        }

        override fun setHeightMode(heightMode: HeightMode) {
            this.mHeightMode = heightMode
        }

        override fun setOnChangedListener(listener: Consumer<LocalDateTime>){
            mChangedListener = listener
        }

        /**
         * Build the date-time reel picker
         */
        override fun build(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): OReelPickerDateTime {
            val builder = OReelPickerThreeReels.Builder(mHeightMode.heightInDp)
            builder.addReel(buildDateReel(context))
            builder.addReel(buildHourReel())
            builder.addReel(buildMinuteReel())

            // No context is kept, because none of these reels is ever rebuilt.
            mBuilt = builder.build(context, attributeSet, defStyleAttr)
            return OReelPickerDateTime().also { it.mBuilder = this }
        }


        /**
         * Local reel change listener
         */
        inner class ReelChangedListener: OReelPicker.ReelChangedListener {
            private fun onDateChanged(dayOffset: Int) {
                // The offset is added to the start date, for example 30 March plus 3 gives 2
                // April. The year is set first, so that day 366 is only applied once the target
                // leap year is in place; withDayOfYear throws when the day does not exist in the
                // current year.
                val value = mFromDate.plusDays(dayOffset.toLong())
                mSelectedTime = mSelectedTime.withYear(value.year).withDayOfYear(value.dayOfYear)
                notifyChange()
            }

            /**
             * The default of -1 means "leave this field unchanged", so each call changes only the
             * argument it names.
             */
            private fun onTimeChanged(hour:Int = -1, minute: Int = -1) {
                if (hour >= 0) mSelectedTime = mSelectedTime.withHour(hour)
                if (minute >= 0) mSelectedTime = mSelectedTime.withMinute(minute)
                notifyChange()
            }

            private fun notifyChange() {
                // The getter has already set seconds and nanoseconds to zero, so withSecond(0)
                // does not change the value.
                mChangedListener?.accept(mSelectedTime.withSecond(0))
            }

            override fun onReelChanged(reelId: Int, selectedIndex: Int) {
                // An unknown id matches no branch, so no notification is sent for it.
                when(reelId) {
                    Reels.REEL_DATE -> onDateChanged(selectedIndex)
                    Reels.REEL_HOUR -> onTimeChanged(hour = selectedIndex)
                    Reels.REEL_MINUTE -> onTimeChanged(minute = selectedIndex)
                }
            }

        }
    }

    /** Reel arrange for this picker */
    private object Reels {
        /**
         * These ids are given to each Reel and matched in onReelChanged, and build adds the reels
         * in this same order.
         */
        const val REEL_DATE = 0
        const val REEL_HOUR = 1
        const val REEL_MINUTE = 2
    }
}
