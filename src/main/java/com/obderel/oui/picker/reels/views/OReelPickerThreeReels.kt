/*
 * Lays out up to three WheelView columns from an inflated layout and applies generic Reel
 * descriptions to them. The nested Builder collects reels, creates the view, then configures one
 * wheel per reel in list order, hides the wheels it does not use and records the count in
 * reelsCount. Configuring a wheel sets its tag text, width weight, entries, starting index and
 * rounded corners. It also wires the wheel's stop event to the reel's own change listener, tagged
 * with the reel's id.
 */
package com.obderel.oui.picker.reels.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderel.common.oui.R
import com.obderel.oui.picker.reels.OReelPicker
import com.obderel.oui.picker.reels.OReelPicker.Reel
import java.util.ArrayList

open class OReelPickerThreeReels @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(
    context, attributeSet, defStyleAttr
), OReelPicker {
    /**
     * Inflates the three-wheel layout into this view first, so the lazy wheel lookups below can
     * find their ids.
     */
    init {
        val inflater = LayoutInflater.from(context)
               inflater .inflate(R.layout.o_reel_picker_3_reels, this)
    }
    /**
     * Set only by Builder.setReels; the public configure(col, reel) uses it to decide which column
     * is the last.
     */
    private var reelsCount: Int = 0

    private val wv1: WheelView by lazy {
        findViewById(R.id.wv_1)
    }
    private val wv2: WheelView by lazy {
        findViewById(R.id.wv_2)
    }
    private val wv3: WheelView by lazy {
        findViewById(R.id.wv_3)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }


    override fun asView(): View = this


    /**
     * Columns 0, 1 and 2 map to the three wheels; any other column yields null.
     */
    override fun getReelView(col: Int): WheelView? {
        return when(col) {
            0 -> wv1
            1 -> wv2
            2 -> wv3
            else -> null
        }
    }


    /**
     * Does nothing for columns outside 0..2. It relies on reelsCount already being set, because
     * reelsCount minus 1 decides whether this column gets right corners.
     */
    override fun configure(col: Int, reel: Reel) {
        val reelView = getReelView(col)
        if(reelView != null)
            configure(reelView, reel, col, reelsCount-1)
    }

    private fun configure(
        wheelView: WheelView,
        reel: Reel,
        colIndex: Int,
        maxColIndex: Int
    ){
        wheelView.visibility = View.VISIBLE
        reel.tag?.let { wheelView.setTagText(it) }
        // A width of 0 combined with reel.widthWeight lets a LinearLayout parent split the width
        // between the visible wheels by weight.
        wheelView.layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT,
            reel.widthWeight)

        // Only onStopped forwards, so the reel listener hears one index per settled scroll rather
        // than every intermediate change.
        wheelView.setOnWheelChangedListener(object : OnWheelChangedListener{
            override fun onChanged(oldIndex: Int, newIndex: Int) {
            }

            override fun onStopped(curIndex: Int) {
                reel.reelChangedListener?.onReelChanged(
                    reelId = reel.id,
                    selectedIndex = curIndex
                )
            }
        })


        wheelView.setEntries(reel.entries)
        // A negative index leaves the wheel's current index untouched, and a large one is clamped
        // to the last entry; for example, index 70 on 60 entries becomes 59.
        if(reel.selectedIndex >= 0){
            wheelView.setCurrentIndex(
                Math.min(reel.selectedIndex, reel.entries.size - 1)
            )
        }
        // 第一列显示左侧圆角
        if(colIndex == 0){
            wheelView.setShowTopLeftCorner(true)
            wheelView.setShowBottomLeftCorner(true)
        }
        // 中间列没有角
        if(1<=colIndex && maxColIndex > colIndex){
            wheelView.setShowTopLeftCorner(false)
            wheelView.setShowBottomLeftCorner(false)
            wheelView.setShowTopRightCorner(false)
            wheelView.setShowBottomRightCorner(false)
        }

        // With a single reel, colIndex and maxColIndex are both 0, so that column gets left
        // corners above and right corners here. With three columns, the middle one has all four
        // corners turned off.
        if(colIndex == maxColIndex){ // 最后一列
            wheelView.setShowTopRightCorner(true)
            wheelView.setShowBottomRightCorner(true)
        }
    }

    class Builder(
        private val mHeight: Int
    ) : OReelPicker.Builder {

        private val mReels = ArrayList<OReelPicker.Reel>()
        override fun addReel(reel: OReelPicker.Reel): OReelPicker.Builder {
            mReels.add(reel)
            return this
        }

        override fun build(
            context: Context,
            attributeSet: AttributeSet?,
            defStyleAttr: Int
        ): OReelPicker {
            val threeReels = OReelPickerThreeReels(context, attributeSet, defStyleAttr)
            setReels(threeReels, mReels)
            // mHeight is used unchanged as the layout height, with the width matching the parent.
            threeReels.layoutParams =
                LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    mHeight
                )
            return threeReels
        }

        private fun setReels(
            threeReels: OReelPickerThreeReels,
            reels: List<OReelPicker.Reel>
        ){
            // Switches on the size of mReels, the same list passed in as reels. With more than
            // three reels only the first three are shown; with none, no wheel is configured or
            // hidden.
            when(mReels.size){
                0 -> {
                    threeReels.reelsCount = 0
                }
                1 -> {
                    // Passing a maxColIndex of 0 makes the single wheel both the first and the
                    // last column.
                    threeReels.configure(threeReels.wv1, reels[0], 0, 0)
                    threeReels.wv2.visibility = View.GONE
                    threeReels.wv3.visibility = View.GONE
                    threeReels.reelsCount = 1
                }
                2 -> { //两列
                    threeReels.configure(threeReels.wv1, reels[0], 0, 1)
                    threeReels.configure(threeReels.wv2, reels[1], 1, 1)
                    threeReels.wv3.visibility = View.GONE
                    threeReels.reelsCount = 2
                }
                else -> { //三列
                    threeReels.configure(threeReels.wv1, reels[0], 0, 2)
                    threeReels.configure(threeReels.wv2, reels[1], 1, 2)
                    threeReels.configure(threeReels.wv3, reels[2], 2, 2)
                    threeReels.reelsCount = 3
                }
            }
        }

    }

}
