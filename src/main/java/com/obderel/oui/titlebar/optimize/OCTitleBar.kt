/*
 * Lays out a fixed-height title bar as a RelativeLayout with three regions: one center child, a
 * left chain of views and a right chain of views. The center holds either the generated bold title
 * TextView or a caller's view. The subtitle TextView is added separately below it, and once both
 * exist the title is moved up from dead center. Each side keeps a list in display order plus a
 * reference to its last view, and every add or remove rewrites the RIGHT_OF/LEFT_OF rules of
 * neighbouring views so each view stays anchored to the one before it. XML attributes are read
 * once at construction, in this order: title, back button, subtitle, then horizontal padding.
 */
package com.obderel.oui.titlebar.optimize

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obderel.common.oui.R
import com.obderel.oui.button.OButton
import com.obderel.oui.titlebar.OCTitleBar.TitlePosition

/**
 * 标题栏组件 , Android页面窗口中顶部可视的区域
 * 这个标题栏默认显示标题标题文字，副标题文字，左侧返回按钮
 * 标题栏包含左侧区域，中间区域，右侧区域，其中中间区域支持使用 [setCenterView] 添加自定义控件
 * 标题栏包含标题文字view和副标题文字view，title可以包含副标题，副标题存在时 title会显示在上面文字尺寸大，中间区域的中轴线偏上的位置， sub-Title会显示在下面文字尺寸小，，中间区域的中轴线 偏下的区域
 * 通过 [setCenterView] 可以给中间区域添加自定义控件
 * 通过 [setCenterText] 可以将标题文字内容填充到中心区域的title文字控件中，通过 [setCenterSubText] 可以将副标题文字内容填充到副标题的控件上
 * 左侧区域标题栏默认显示返回图标和返回区域
 */
class OCTitleBar @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        val BACK_ICON_RES = R.drawable.o_ic_titlebar_back

        // 以下资源都是本界面使用的特定资源
        val TITLE_TEXT_COLOR = R.color.oui_text_1
        val SUB_TITLE_TEXT_COLOR = R.color.oui_text_3b

        /**
         * These values are assigned through the textSize property, so they are scaled-pixel sizes.
         */
        const val TITLE_TEXT_SIZE = 16f
        const val SUB_TITLE_TEXT_SIZE = 12.5f
    }

    // region 成员变量
    // 标题文字控件 和 副标题文字控件的引用，在中间区域选择添加这两个控件中使用
    var mTitleView: TextView? = null
    /**
     * The subtitle view is never stored in mCenterView. It is added straight to the layout, so
     * replacing or removing the center view leaves it in place.
     */
    var mSubTitleView: TextView? = null
    // 中间区域的子控件的引用，在布局过程中就是标题文字控件 或者 自定的其他标题控件,这个控件只能存在一个
    var mCenterView: View? = null

    // 保存两侧的控件列表，Null代表没有 view 被添加
    var mRightViewList: MutableList<View>? = null
    /**
     * Each list is created by the first add on its side and is only cleared afterwards, never
     * reset to null. Index 0 is the view nearest the parent edge on that side.
     */
    var mLeftViewList: MutableList<View>? = null

    // 两侧最后添加的控件，记录控件的链式结构
    var mRightLastView: View? = null
    /**
     * Each holds the last view of its list, the one farthest from its edge, which is the anchor
     * for appends. Null means the side is empty, and the add methods test this to detect a first
     * insert.
     */
    var mLeftLastView: View? = null

    // 返回按钮
    var mLeftActionBack: OButton? = null
    // endregion

    // region 成员属性
    // var类型，可更改对应布局控件中标题文字内容
    var titleText: String? = null
        set(value) {
            field = value
            // The value goes through getTitleViewOrCreate, so assigning a title removes any custom
            // center view and puts the title view back in the center.
            setCenterText(value)
        }
    // var类型，可更改对应布局控件中标题的副标题文字内容
    var subTitleText: String? = null
        set(value) {
            field = value
            // The subtitle view is created on first use, and then the title is re-positioned above
            // it.
            setCenterSubText(value)
        }

    // endregion

    /**
     * 获取副标题文字控件
     * 如果副标题文字控件不存在，创建一个并添加到界面
     */
    private fun getSubtitleViewOrCreate(): TextView {
        // The view is created once and reused by later calls. It is centered horizontally 30.dp
        // from the top instead of vertically, leaving the upper part of the bar to the title.
        return mSubTitleView ?: generateSubTitleView().apply {
            mSubTitleView = this
            // 添加到界面，保证层次正确
            val params = generateDefaultLayoutParams() as RelativeLayout.LayoutParams
            params.apply {
                addRule(CENTER_HORIZONTAL)
                topMargin = 30.dp
            }
            addView(this, params)
        }
    }

    /**
     * 获取标准属性的标题文字控件
     * 如果标准的标题TextView 存在直接返回
     * 未找到时会创建一个 生成对应布局属性，替换掉 当前的中心区域的子控件，并且将自己作为中心区域的唯一存在的子控件
     */
    private fun getTitleViewOrCreate(): TextView {
        // There are three cases. If the center already holds mTitleView, that view is returned. If
        // another view holds the center, it is removed and the call recurses once, now reaching
        // the empty-center branch. If the center is empty, the title view (created or reused) is
        // added with CENTER_IN_PARENT params.
        return mCenterView?.let {
            return if (it === mTitleView) {
                it as TextView
            } else {
                // 中心区域是其他控件，先移除
                removeCenterView()
                getTitleViewOrCreate()
            }
        } ?: run {
            // 未找到 创建并且添加到中间区域
            mTitleView ?: run {
                // 未创建的时候，创建一个
                mTitleView = generateTitleView()
            }
            mCenterView?.let {
                removeCenterView()
            }
            // 中心区域没存在其他控件 ，标题用自己的控件进行布局
            addView(mTitleView, generateCenterViewLayoutParams())
            // This must be set so that the identity check above recognises the title view on later
            // calls and returns it without adding it again.
            mCenterView = mTitleView
            // This is needed when the subtitle was set first: adjustTitlePosition returned early
            // at that time because no title view existed yet.
            adjustTitlePosition()
            return mTitleView!!
        }
    }

    /**
     * The list is created lazily, and the returned list is the same instance stored in the field.
     */
    private fun getRightViewListOrCreate(): MutableList<View> {
        return mRightViewList ?: run {
            // 列表为空的时候进行创建
            mRightViewList = mutableListOf()
            mRightViewList!!
        }
    }

    private fun getLeftViewListOrCreate(): MutableList<View> {
        return mLeftViewList ?: run {
            mLeftViewList = mutableListOf()
            mLeftViewList!!
        }
    }

    init {
        // Attributes are read only when an AttributeSet is passed, so a bar created with the
        // one-argument constructor starts with no title, no back button and no padding.
        attrs?.let { initAttrs(it) }
    }

    private fun initAttrs(attrs: AttributeSet) {
        // xml属性定义在这里获取使用
        // 获取自定义属性
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.OCTitleBar, 0, 0)
        // The attribute value is used as an index into TitlePosition.values(). The default is
        // FIXED_CENTER's value.
        val pos = typeArray.getInt(R.styleable.OCTitleBar_oui_title_pos, TitlePosition.FIXED_CENTER.value)
        var position = TitlePosition.values()[pos]
        // 主标题导入界面
        val titleText = typeArray.getString(R.styleable.OCTitleBar_oui_title_text)
        titleText?.let {
            // 标注了主标题 ，设置到主标题的文字控件上
            setCenterText(it)
        }
        // 左侧返回按钮显示处理
        val useBackIcon = typeArray.getBoolean(R.styleable.OCTitleBar_oui_useBackIcon, true)
        if (useBackIcon) {
            // The back button is added through the append overload, so it becomes left index 0 and
            // the left tail. Later views chain to its right unless they are inserted at index 0.
            mLeftActionBack = createTransButton(context).apply {
                setButtonSourceBitmap(BACK_ICON_RES)
                setText(R.string.oui_back)
            }
            addLeftView(mLeftActionBack!!)
        }
        // 副标题导入界面
        val subTitleText = typeArray.getString(R.styleable.OCTitleBar_oui_sub_title_text)
        // The subtitle is read after the title, so when both attributes are present
        // adjustTitlePosition finds both views and moves the title up.
        subTitleText?.let {
            // 标注了副标题，填充到副标题文字控件上
            setCenterSubText(it)
        }
        // Only horizontal padding is applied; the height comes from the fixed value in onMeasure.
        val defPadding = context.resources.getDimension(R.dimen.oui_p_title_bar_default).toInt()
        setPadding(defPadding, 0, defPadding, 0)
    }

    /**
     * 如果view不为null，将填充到中心区域，并且替换所有，成为唯一的中心区域显示控件
     * <p>ps:
     * 之后再通过 [setCenterText] 设置标题文字时，会替换掉当前的中心控件，
     * 当前标题栏只会以[mTitleView]作为中心唯一子控件进行显示
     */
    fun setCenterView(view: View?) {
        // A null view is ignored and the current center view stays.
        view ?: return
        // 生成位置参数
        setCenterView(view, findLayoutParams(view, true))
    }

    private fun setCenterView(view: View, params: RelativeLayout.LayoutParams) {
        // 将移除实体控件和实体控件 对应的引用
        if (mCenterView == view) return
        // This also removes mTitleView when it is the center. The title instance is still held in
        // mTitleView and is reused by getTitleViewOrCreate.
        removeCenterView()
        mCenterView = view
        addView(view, params)
    }

    /**
     * 标题栏中心区域 插入标题文字，影响的就是 mTitleView
     */
    fun setCenterText(resId: Int) {
        setCenterText(context.getString(resId))
    }

    private fun setCenterText(title: String?) {
        getTitleViewOrCreate().text = title
    }

    private fun setCenterSubText(title: String?) {
        getSubtitleViewOrCreate().text = title
        adjustTitlePosition()
    }

    private fun adjustTitlePosition() {
        // This runs only when both views exist. The title switches from CENTER_IN_PARENT to
        // horizontal centering 9.dp from the top, above the subtitle placed at 30.dp.
        mTitleView ?: return
        mSubTitleView ?: return
        // 副标题填充的的时候，调整标题的位置
        // 主标题 中线从中线位置上方开始
        val params = mTitleView!!.layoutParams as LayoutParams
        params.apply {
            removeRule(CENTER_IN_PARENT)
            addRule(CENTER_HORIZONTAL)
            topMargin = 9.dp
        }
    }

    private fun removeCenterView() {
        // Only the view is detached and the reference cleared. mTitleView and mSubTitleView are
        // left untouched.
        mCenterView?.let {
            removeView(it)
            mCenterView = null
        }
    }

    private fun generateTitleView(): TextView {
        return TextView(context).apply {
            // The title is a single line with the overflow cut off and ended with an ellipsis.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = TITLE_TEXT_SIZE
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(this.context.resources.getColor(TITLE_TEXT_COLOR))
            setLineHeight(22.dp)
        }
    }

    private fun generateSubTitleView(): TextView {
        return TextView(context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = SUB_TITLE_TEXT_SIZE
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(this.context.resources.getColor(SUB_TITLE_TEXT_COLOR))
            setLineHeight(16.dp)
        }
    }


    // region 子view布局参数创建
    // 默认 中间居中显示
    private fun generateCenterViewLayoutParams(): RelativeLayout.LayoutParams {
        return (generateDefaultLayoutParams() as RelativeLayout.LayoutParams).apply {
            addRule(CENTER_IN_PARENT)
        }
    }
    // endregion

    // region 兼容老式的添加方法
    fun addLeftView(view: View) {
        // Appends to the left chain: it passes the current list size (0 when there is no list) and
        // a left margin of 0, instead of the default 8.dp.
        addLeftView(view, findLayoutParams(view, false), mLeftViewList?.size ?: 0, 0)
    }

    fun addLeftView(view: View, index: Int) {
        // The view gets the default 8.dp left margin.
        addLeftView(view, findLayoutParams(view, false), index)
    }

    fun addLeftView(view: View, index: Int, marginLeft: Int) {
        addLeftView(view, findLayoutParams(view, false), index, marginLeft)
    }

    // region 复杂逻辑
    fun addLeftView(view: View, layoutParams: LayoutParams, index: Int, marginLeft: Int = 8.dp) {
        // Any index from -1 downward, or at or beyond the list size, is treated as an append
        // below. An index inside the range inserts the view before the view currently at that
        // index.
        var index = index
        // 要添加的时候 添加到默认的顺序中
        layoutParams.apply {
            alignWithParent = true
            leftMargin = marginLeft
        }
        // 生成唯一的id
        view.id = generateViewId()
        // First insert: the view takes the left edge and becomes both index 0 and the tail,
        // whatever index was passed.
        if (mLeftLastView == null) {
            // 当前不存在 最左侧的控件引用
            // 当前按钮的位置上是第一个添加的
            index = 0
            // 当前是第一个添加的位置是在最左侧的位置上
            layoutParams.addRule(ALIGN_PARENT_LEFT)
        } else if (index in 0 until mLeftViewList!!.size) {
            // 下标范围正确的时候，添加到下标对应的位置
            // 获取控件在原始index的控件的引用
            if (index == 0) {
                // The new view takes the left edge, and the old first view is re-anchored to its
                // right by replacing ALIGN_PARENT_LEFT with RIGHT_OF.
                layoutParams.addRule(ALIGN_PARENT_LEFT)
                // 原先的第一个控件，要变成新控件的右边 ，获取原第一个控件的位置信息
                val layoutParams = mLeftViewList!![index].layoutParams as LayoutParams
                layoutParams.apply {
                    removeRule(ALIGN_PARENT_LEFT)
                    addRule(RIGHT_OF, view.id)
                }
            } else {
                // 下标大于0
                // 要中间添加，那么原先控件的右边不能有其他控件，需要进行插入
                // 下标大于0的控件，左边的控件就是当前下标-1的view
                val left = mLeftViewList!![index - 1]
                // For example, with [A, B] and index 1, the new view C gets RIGHT_OF A, and B's
                // RIGHT_OF is overwritten to point at C, giving A, C, B. The tail does not change.
                val right = mLeftViewList!![index]
                // 当前添加的控件要在左边控件的右边
                layoutParams.addRule(RIGHT_OF, left.id)
                val layoutParams = right.layoutParams as LayoutParams
                layoutParams.apply {
                    addRule(RIGHT_OF, view.id)
                }
            }
        } else {
            // 超过边界添加到最后
            index = mLeftViewList!!.size
            // 放在当前最后一个控件的右边
            layoutParams.addRule(RIGHT_OF, mLeftLastView!!.id)
        }
        // Every side view is centered vertically, whichever branch ran above.
        layoutParams.addRule(CENTER_VERTICAL)
        // 修改链表结构
        if (mLeftViewList == null) {
            // 刚刚被添加的控件就是最后一个被添加的控件
            mLeftLastView = view
        } else if (index == mLeftViewList!!.size) {
            // 当前插在当前列表的最后面，改变链表结构
            mLeftLastView = view
        }
        // 添加进列表，控件已经在添加的位置准备好了
        getLeftViewListOrCreate().add(index, view)
        // 应用当前的更改，并且添加到布局
        addView(view, layoutParams)
    }

    /**
     * 隐藏所有左侧的控件
     * 这里发现拿到view的引用之后可以直接进行控制
     */
    fun hideAllLeftView() {
        // INVISIBLE keeps each view's space and its place in the chain. hasLeftView and
        // getLeftViewCount still count these views, since they only skip GONE.
        mLeftViewList?.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    // endregion

    fun removeAllLeftViews() {
        // Each view is removed with removeViewInLayout, followed by a single requestLayout. The
        // list object is kept but emptied, so the next add takes the first-insert path because
        // mLeftLastView is null.
        mLeftViewList?.let {
            it.forEach {
                // 直接将所有的已经存在的试图移除
                removeViewInLayout(it)
            }
            // 恢复默认状态
            mLeftLastView = null
            mLeftViewList!!.clear()
            // 请求布局
            requestLayout()
        }
    }

    fun removeLeftView(index: Int) {
        // A negative index, an index past the end, or a missing list returns without changes.
        if (index < 0 || index >= (mLeftViewList?.size ?: 0)) {
            return
        }
        // The neighbour is re-anchored before removal. When index 0 is removed, the next view
        // takes the left edge. When a middle view is removed, the next view is attached to the
        // previous one; for example, removing B from [A, B, C] leaves C with RIGHT_OF A. Removing
        // the tail only moves mLeftLastView back one view.
        if (index == 0) {
            // 最左边，移除控件的右侧控件，要靠到最左边，看看是不是最后一个了，是的话要储存一下新的最后一个控件的引用
            if (index + 1 < mLeftViewList!!.size) {
                // 原第一个控件的右侧控件的布局参数
                val nextVisibility = mLeftViewList!![index + 1]
                val reVisibilityParams = nextVisibility.layoutParams as LayoutParams
                reVisibilityParams.apply {
                    removeRule(RIGHT_OF)
                    addRule(ALIGN_PARENT_LEFT)
                }
            } else {
                // 没有右侧控件，当前控件是唯一的控件
                mLeftLastView = null
            }
        } else if (index == mLeftViewList!!.size - 1) {
            // 当前控件是最后一个控件，需要改变链表结构，为新的最后一个控件重新储存一个引用
            mLeftLastView = mLeftViewList!![index - 1]
        } else {
            // 普通的中间的一个控件
            val left = mLeftViewList!![index - 1]
            val right = mLeftViewList!![index + 1]
            val layoutParams = right.layoutParams as LayoutParams
            layoutParams.apply {
                addRule(RIGHT_OF, left.id)
            }
        }
        // 将控件移除
        removeView(mLeftViewList!![index])
        // 移除控件列表
        mLeftViewList!!.removeAt(index)
    }

    /**
     * This only changes visibility, so the views keep their chain positions and still count as
     * present.
     */
    fun hideAllRightView() {
        mRightViewList?.forEach {
            it.visibility = View.INVISIBLE
        }
    }
    // 右侧的新增方法也是老的方法

    fun addRightView(view: View) {
        // Index 0 on this side means nearest the right edge, so each call pushes earlier views
        // leftward. For example, adding A and then B leaves B at the edge, A with LEFT_OF B, and
        // the list as [B, A], with A still the tail.
        addRightView(view, findLayoutParams(view, false), 0)
    }

    /**
     * marginRight is applied only to the view being added, and it defaults to zero. Ids and the
     * chain are handled the same way as on the left side, mirrored with LEFT_OF and
     * ALIGN_PARENT_RIGHT.
     */
    fun addRightView(view: View, layoutParams: LayoutParams, index: Int, marginRight: Int = 0.dp) {
        // 添加到右侧区域
        var index = index

        layoutParams.apply {
            alignWithParent = true
        }
        view.id = generateViewId()
        // First insert: the view takes the right edge and becomes both index 0 and the tail,
        // whatever index was passed.
        if (mRightLastView == null) {
            // 当前不存在 最右侧的控件引用
            // 当前按钮的位置上是第一个添加的，最右侧是最后面的位置，直接从右侧边界开始制定右边规划
            index = 0
            layoutParams.apply {
                rightMargin = marginRight
                addRule(ALIGN_PARENT_RIGHT)
            }
        } else if (index in 0 until mRightViewList!!.size) {
            // 下标范围正确的时候，添加到下标对应的位置
            // 那么获取控件在原始位置的引用
            if (index == 0) {
                layoutParams.apply {
                    rightMargin = marginRight
                    addRule(ALIGN_PARENT_RIGHT)
                }
                // 原第一个控件的位置信息，右侧是要添加的控件
                val targetRight = mRightViewList!![index].layoutParams as LayoutParams
                targetRight.apply {
                    removeRule(ALIGN_PARENT_RIGHT)
                    addRule(LEFT_OF, view.id)
                }
            } else {
                // 下标大于0
                // 要中间添加，现在右边的控件，和现在左边的控件中间添加
                val left = mRightViewList!![index - 1]
                // Insertion mirrors the left side: the new view goes LEFT_OF the previous view,
                // and the current view at this index is moved LEFT_OF the new one.
                val right = mRightViewList!![index]
                // 当前添加的控件要在前一个控件的左边
                layoutParams.apply {
                    addRule(LEFT_OF, left.id)
                    rightMargin = marginRight
                }
                val v = right.layoutParams as LayoutParams
                v.apply {
                    addRule(LEFT_OF, view.id)
                }
            }
        } else {
            // 超过边界添加到最后
            index = mRightViewList!!.size
            // 放在当前最后一个控件的左边
            layoutParams.apply {
                addRule(LEFT_OF, mRightLastView!!.id)
                rightMargin = marginRight
            }
        }
        // Every right view is centered vertically, whichever branch ran above.
        layoutParams.addRule(CENTER_VERTICAL)
        // 修改链表结构
        if (mRightViewList == null) {
            // 刚刚被添加的控件就是最后一个被添加的控件
            mRightLastView = view;
        } else if (index == mRightViewList!!.size) {
            // 当前插在当前列表的最后面，
            mRightLastView = view
        }
        // 添加进列表，控件已经在添加的位置准备好了
        getRightViewListOrCreate().add(index, view)
        // 应用当前的更改，并且添加到布局
        addView(view, layoutParams)
    }

    /**
     * This is the same reset as on the left side, plus an explicit invalidate.
     */
    fun removeAllRightViews() {
        mRightViewList?.let {
            it.forEach {
                removeViewInLayout(it)
            }
            // 恢复默认状态
            mRightLastView = null;
            mRightViewList!!.clear()
            requestLayout()
            invalidate()
        }
    }

    fun removeRightView(index: Int) {
        // A negative index, an index past the end, or a missing list returns without changes.
        if (index < 0 || index >= (mRightViewList?.size ?: 0)) {
            return
        }
        // This mirrors removeLeftView: the next view takes the right edge, a middle view's
        // successor is attached to its predecessor, and removing the tail moves mRightLastView
        // back one view.
        if (index == 0) {
            // 最右边，移除控件的左侧控件，要靠到最右边，看看是不是最后一个了，是的话要储存一下新的最后一个控件的引用
            if (index + 1 < mRightViewList!!.size) {
                // 原第一个控件的左侧控件的布局参数
                val nextVisibility = mRightViewList!![index + 1]
                val reVisibilityParams = nextVisibility.layoutParams as LayoutParams
                reVisibilityParams.apply {
                    removeRule(LEFT_OF)
                    addRule(ALIGN_PARENT_RIGHT)
                }
            } else {
                // 没有左侧控件，当前控件是唯一的控件
                mRightLastView = null
            }
        } else if (index == mRightViewList!!.size - 1) {
            // 当前控件是最后一个控件，需要改变链表结构，为新的最后一个控件重新储存一个引用
            mRightLastView = mRightViewList!![index - 1];
        } else {
            // 普通的中间的一个控件
            val left = mRightViewList!![index - 1]
            val right = mRightViewList!![index + 1]
            val lp = right.layoutParams as LayoutParams
            lp.apply {
                addRule(LEFT_OF, left.id)
            }
        }
        // 将控件移除
        removeView(mRightViewList!![index])
        // 移除控件列表
        mRightViewList!!.removeAt(index)
    }
    // endregion

    // region 定制功能代码，获取普通view列表的状态
    /**
     * 左侧区域 是否有显示的控件
     */
    fun hasLeftView(): Boolean {
        // INVISIBLE views count as shown here; only GONE views are excluded.
        return hasView(mLeftViewList)
    }

    /**
     * 获取左侧显示区域的个数
     */
    fun getLeftViewCount(): Int {
        return getViewCount(mLeftViewList)
    }

    /**
     * 通过左侧下标显示
     */
    fun getLeftViewByIndex(index: Int): View? {
        // The index counts only views that are not GONE, not positions in the list.
        return getViewByIndex(index, mLeftViewList)
    }

    /**
     * 右侧 是否有显示的控件
     */
    fun hasRightView(): Boolean {

        return hasView(mRightViewList)
    }

    /**
     * 获取右侧显示区域的个数
     */
    fun getRightViewCount(): Int {
        return getViewCount(mRightViewList)
    }

    /**
     * 通过右侧侧下标显示
     */
    fun getRightViewByIndex(index: Int): View? {
        return getViewByIndex(index, mRightViewList)
    }

    // region  辅助方法,判断list中是否有显示的子view
    private fun hasView(vl: List<View>?): Boolean {
        return vl?.let {
            // return@let true leaves the let as soon as a view that is not GONE is found;
            // otherwise the result falls through to the trailing false. Views that are INVISIBLE
            // count as present.
            if (vl.size > 0) {
                vl.forEach { v ->
                    // 要去掉gone的状态
                    if (v.visibility != View.GONE) {
                        return@let true
                    }
                }
            } else {
                false
            }
            // 都没有找到满足的
            false
        } ?: let {
            // 数据未准备好
            false
        }
    }

    /**
     * 获取指定下标的view,不包括gone状态的view,仅仅在外层使用,方便外层通过下标判断对应的功能控件,内部需要下标获取控件的,请查找对应对象
     */
    private fun getViewByIndex(index: Int, list: List<View>?): View? {
        // For example, with [A gone, B, C] and index 1, A is skipped, B is visible position 0 and
        // C is returned. The bound check uses the full list size, so an index past the visible
        // count falls through to null.
        var showIndex = 0
        list?.let {
            if (index >= 0 && index < list.size) {
                list.forEach {
                    if (it.visibility != View.GONE) {
                        if (index == showIndex) {
                            return it
                        }
                        ++showIndex
                    }
                }
            }
        }
        // 没有找到的
        return null
    }

    /**
     * 获取非gone状态的view的个数
     */
    private fun getViewCount(list: List<View>?): Int {
        // A null list counts as zero, and GONE views are not counted.
        var showCount = 0
        list?.let {
            list.forEach {
                if (it.visibility != View.GONE) {
                    showCount++
                }
            }
        }
        return showCount
    }
    // endregion

    // endregion

    // region 布局参数查找

    private fun findLayoutParams(view: View, isCenter: Boolean): LayoutParams {
        // When a view already carries RelativeLayout params, that same object is changed by the
        // add methods. Other views get fresh params, and center views are given CENTER_IN_PARENT.
        return if (view.layoutParams is LayoutParams) {
            view.layoutParams as LayoutParams
        } else {
            if (isCenter) {
                // 中间的样式是与其他不一样的
                generateCenterViewLayoutParams()
            } else {
                generateDefaultLayoutParams() as LayoutParams
            }
        }
    }
    // endregion

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to this dimension whatever the parent offers, while the width spec
        // is passed through unchanged.
        val h = MeasureSpec.makeMeasureSpec(context.resources.getDimension(R.dimen.oui_h_title_bar_window).toInt(), MeasureSpec.EXACTLY)
        // 高度固定为标题栏的高度
        super.onMeasure(widthMeasureSpec, h)
    }


}
