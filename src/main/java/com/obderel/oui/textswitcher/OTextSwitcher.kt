/*
 * A TextSwitcher that rotates through a list of strings on a timer, animating each change. build()
 * stores a TextSwitcherSpec, creates the child views through a factory, and sets the in and out
 * animations. startAfterBuild() then starts a Timer whose task posts back to the main thread to
 * show the next item. stopAnim() cancels that timer, and it also runs when the view leaves the
 * window. build() must come before startAfterBuild(), because startAfterBuild() reads the stored
 * spec and returns at once if there is no text list.
 */
package com.obderel.oui.textswitcher

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextSwitcher
import android.widget.ViewSwitcher
import com.obderel.common.oui.R
import com.obderel.oui.common.util.printLog
import com.obderel.oui.text.OTextView
import java.util.Timer
import java.util.TimerTask

class OTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs), IOTextSwitcher {

    /**
     * Set by build(). The default factory reads it each time it creates a child view, so text
     * style and marquee follow the latest spec.
     */
    private var oTextSwitcherSpec: TextSwitcherSpec? = null

    /**
     * The timer runs its task on a background thread, so each tick posts to mUiHander before
     * touching any view.
     */
    private var mOTextSwitcherTimer: Timer? = null
    private val mUiHander: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var hadStart = false

    /**
     * default TextView component
     */
    private val defaultViewFactory: ViewSwitcher.ViewFactory by lazy {
        ViewSwitcher.ViewFactory {
            val mTextView = OTextView(context)

            val mTextSpec = oTextSwitcherSpec?.textSpec
            mTextSpec?.let { showSpec ->
                showSpec.textColor?.run {
                    mTextView.setTextColor(this)
                }

                showSpec.textSizeDp?.run {
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this)
                }

                val padding = showSpec.paddingDp
                // Padding is applied only when exactly four values are given, in the left, top,
                // right, bottom order of setPadding. Any other size leaves the padding unchanged.
                if (padding.size == 4) {
                    mTextView.setPadding(padding[0], padding[1], padding[2], padding[3])
                }
            }

            mTextView.apply {
                this.setGravity(Gravity.CENTER_VERTICAL)
                this.setSingleLine(true)
                // A marquee scrolls only while the view is selected. A repeat limit of -1 makes it
                // loop without end.
                if (oTextSwitcherSpec != null && oTextSwitcherSpec!!.isSupportMarquee) {
                    this.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                    this.setMarqueeRepeatLimit(-1)
                    this.setSelected(true)

                    this.setHorizontallyScrolling(true)
                    this.setFocusableInTouchMode(true)
                } else {
                    this.setEllipsize(TextUtils.TruncateAt.END)
                }
            }
        }
    }

    private val textSwitcherOnAttachStateChangeListener: OnAttachStateChangeListener =
        object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                printLog("the o textview switcher component had attach to window")
            }

            // Detaching cancels the timer, but attaching again does not restart it. The caller
            // must call startAfterBuild() again.
            override fun onViewDetachedFromWindow(v: View) {
                printLog("the o textview switcher component had detach to window")
                stopAnim()
            }
        }

    override fun build(spec: TextSwitcherSpec) {
        this.oTextSwitcherSpec = spec;
        // clear view
        if (this.childCount > 0) {
            // ViewSwitcher accepts at most two children, and setFactory adds two more, so a second
            // build() without this removal would fail.
            removeAllViews()
        }
        oTextSwitcherSpec?.run {
            try {
                this.viewFactory?.run {
                    setFactory(this)
                } ?: run {
                    setFactory(defaultViewFactory)
                }
            } catch (ex: Exception) {
                printLog("Try exception occur ${ex.message}")
                printLog("viewFratory exception occur, error msg = ${ex.message}")
            }

            this.animationSpec?.inAnimation?.run {
                setInAnimation(this)
            } ?: kotlin.run {
                setInAnimation(context, R.anim.o_textswitcher_vertical_in)
            }

            this.animationSpec?.outAnimation?.run {
                setOutAnimation(this)
            } ?: kotlin.run {
                setOutAnimation(context, R.anim.o_textswitcher_vertical_out)
            }
        }


        // Removing the listener before adding it keeps repeated build() calls from registering it
        // twice.
        removeOnAttachStateChangeListener(textSwitcherOnAttachStateChangeListener)
        addOnAttachStateChangeListener(textSwitcherOnAttachStateChangeListener)

    }

    override fun startAfterBuild() {
        val dataArrayList: ArrayList<String> = oTextSwitcherSpec?.dataSpec?.textList ?: return

        // A single line with switching disabled is shown once without animation, and no timer is
        // started. If triggerSpec is null the comparison is false, so a single line still rotates
        // on the timer.
        if (dataArrayList.size == 1 &&
            oTextSwitcherSpec?.triggerSpec?.isOneLineNeedSwitch == false
        ) {
            mUiHander.post {
                try {
                    val firstLine = dataArrayList[0]
                    this.setCurrentText(firstLine)
                } catch (ex: Exception) {
                    printLog("Try exception occur ${ex.message}")
                }
            }

            return
        }

        // 开始滚动
        var index = oTextSwitcherSpec?.dataSpec?.fromIndex ?: 0

        // index is captured by the task and changed only inside the posted block, which runs on
        // the main thread.
        val timerTask = object : TimerTask() {
            override fun run() {
                mUiHander.post {
                    try {
                        val dataCnt = dataArrayList.size
                        if (dataCnt <= 0) {
                            return@post
                        }
                        // 如果dataCnt 发生变化， 就需要校正下index
                        if (index >= dataCnt) {
                            // This also clamps a fromIndex past the end. For example, fromIndex 5
                            // with 3 items shows item 2, then item 0.
                            index = index % dataCnt
                        }

                        var showItem = dataArrayList[index]
                        safeUpdateText(showItem)

                        index = (index + 1) % dataCnt
                    } catch (ex: Exception) {
                        printLog("Try exception occur ${ex.message}")
                    }
                }
            }
        }

        val startDelayMs =  oTextSwitcherSpec?.triggerSpec?.startDelayMs ?: 0
        // The defaults are no start delay and one update every 1000 ms, run as a fixed-delay
        // schedule.
        val intervalMs =  oTextSwitcherSpec?.triggerSpec?.showInternalMs ?: 1000

        try {
            // Cancelling any earlier timer stops a second call from running two rotations at once.
            mOTextSwitcherTimer?.cancel()
            mOTextSwitcherTimer = null

            mOTextSwitcherTimer = Timer()
            mOTextSwitcherTimer?.schedule(timerTask, startDelayMs, intervalMs)
        } catch (ex: Exception) {
            printLog("Try exception occur ${ex.message}")
        }
    }

    /**
     * update show text
     */
    internal fun safeUpdateText(text: String) {
        // setText puts the text on the hidden child and switches to it, which plays the in and out
        // animations.
        try {
            // 开始设置真的更新
            setText(text)
        } catch (ex: Exception) {
            printLog("Try exception occur ${ex.message}")
        }
    }

    override fun stopAnim() {
        hadStart = false

        try {
            this.clearAnimation()
            // Cancelling stops future ticks, but an update that was already posted to the handler
            // may still run once.
            mOTextSwitcherTimer?.cancel()
            mOTextSwitcherTimer = null
        } catch (e: Exception) {
            printLog("Try exception occur ${e.message}")
        }

    }
}
