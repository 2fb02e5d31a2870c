/*
 * Provides the shared base for chat list rows. It holds the bound item, a lazily built selection
 * checkbox, a click event post, and a long-press context menu shown in a PopupWindow. Subclasses
 * supply their content through getContentLayout and initView, and must bind through bindData so
 * that currentData is set, because showContextMenu reads it and returns early when it is null.
 * showContextMenu picks the item's text, builds a list of labels, turns each label into a
 * focusable row (some followed by a divider) inside a PopupLayout, measures the layout and places
 * it over the anchor. The companion's @JvmStatic functions repeat the menu click bodies so that
 * Java code can call them as statics.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.chat.ChatItemMenuListener
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.view.PopupLayout
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.player.log.Logger2

/**
 * T is bounded by ChatData<*>, so bindData receives a typed item while the menu code only needs
 * the ChatData members text, data and type.
 */
abstract class AbsChatViewHolder<T : ChatData<*>>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The row is a new ConstraintLayout of [context]. */
    constructor(context: Context) : this(ConstraintLayout(context))

    
    // 存储当前绑定的数据
    var currentData: T? = null

    /**
     * When null, menu clicks still dismiss the popup, but the safe calls make the listener step a
     * no-op.
     */
    var menuListener: ChatItemMenuListener? = null

    /**
     * Created on first access. bindSelectionState touches it, so the first selection bind creates
     * the view even when multi-select is off.
     */
    val checkBox: CheckBox by lazy {
        CheckBox(itemView.context).apply {
            id = View.generateViewId()
            // With the button drawable removed, the circular_checkbox background is the only
            // visual, so it must show both the checked and unchecked states.
            buttonDrawable = null
            setBackgroundResource(R.drawable.circular_checkbox)
        }
    }

    abstract fun getContentLayout(): View
    
    abstract fun initView()
    
    @CallSuper
    open fun bindData(data: T) {
        currentData = data
    }

    /**
     * The checked state is set even while the box is GONE, so a row that is already selected shows
     * as checked as soon as multi-select mode turns on.
     */
    open fun bindSelectionState(isMultiSelectMode: Boolean, isSelected: Boolean) {
        checkBox.visibility = if (isMultiSelectMode) View.VISIBLE else View.GONE
        checkBox.isChecked = isSelected
    }

    /**
     * Posts the item as a ChatData value on the "EVENT_CHAT_ITEM_CLICK" channel of LiveDataBus, so
     * any observer of that key receives it.
     */
    fun itemCLick(d: ChatData<*>) {
        LiveDataBus.get().with("EVENT_CHAT_ITEM_CLICK", ChatData::class.java).value = d
    }

    // Do nothing now
    open fun recycle() {}

    /**
     * Empty by default. The MENU_SELECT_TEXT row and onSelectTextClick call it, so subclasses that
     * support text selection override it.
     */
    open fun selectText() {
    }

    /**
     * selectPosition is not used to build the menu. It is only passed through to the share,
     * complaint and collect callbacks, and defaults to 0.
     */
    fun showContextMenu(anchorView: View, selectPosition: Int = 0) {
        // Without a bound item there is no text or payload to act on, so the method logs and shows
        // nothing.
        val data = currentData ?: run {
            Logger2.i("AbsChatViewHolder", "showContextMenu: currentData is null!!!!!!")
            return
        }
        val context = itemView.context

        // Local helper that builds one row. Each row is a focusable CCTextView whose icon sits at
        // the start, with 8dp between icon and text and 8dp/4dp padding.
        fun createMenuItemView(
            context: Context,
            text: String,
            icon: Drawable?
        ): View {
            return CCTextView(context).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
                textSize = 12f
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                compoundDrawablePadding = 8.dp2
                setPadding(8.dp2, 4.dp2, 8.dp2, 4.dp2)
                this.text = text
                // Focus is requested on ACTION_DOWN so the rounded highlight appears as soon as
                // the finger lands. Returning false leaves the event unconsumed, so the click
                // listener still fires.
                setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        v.requestFocus()
                    }
                    false
                }
                // 获得焦点时显示圆角背景
                setOnFocusChangeListener { v, hasFocus ->
                    v.background = if (hasFocus) {
                        // A fresh background is built on each focus gain and dropped on focus
                        // loss, so only the focused row shows the highlight.
                        CCDefultBackground(context).apply {
                            setRadius(VerifyUtils.applyBackgroundColor("#F5F5FA", this, 12))
                            setBorderWidth(0)
                        }
                    } else {
                        null
                    }
                }
            }
        }
        
        // An empty text falls back to the first stream content of an AIBean payload. For example,
        // text "" with an AIBean payload uses getStreamContentStr(0), while text "" with any other
        // payload gives null.
        val clickTextList = if (!data.text.isNullOrEmpty()) {
            data.text
        } else {
            (data.data as? AIBean)?.getStreamContentStr(0)
        }
        
        val menuList = mutableListOf<String>()
        val hasClickText = !clickTextList.isNullOrEmpty()
        // READ and COPY are added when there is text, or when the type is 28 even without text. In
        // that second case clickTextList is null, so their click handlers skip the listener call.
        if (hasClickText || data.type == 28) {
            menuList.add(MENU_READ)
            menuList.add(MENU_COPY)
        }
        // SHARE, COMPLAINT and DELETE are always added, so the menu holds three or five rows, in
        // the order READ, COPY, SHARE, COMPLAINT, DELETE.
        menuList.add(MENU_SHARE)
        menuList.add(MENU_COMPLAINT)
        menuList.add(MENU_DELETE)
        val popupLayout = PopupLayout(context)
        // The last argument makes the window focusable, which lets the rows take focus and lets an
        // outside touch close the window.
        val popupWindow = PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menuList.forEach { type ->
            when (type) {
                MENU_READ -> {
                    createMenuItemView(context, 
                        type,
                        getDrawable(R.drawable.ic_chat_menu_read)
                    ).apply {
                        // Each row fills the popup width at a fixed 32dp height, with 4dp margins
                        // on the left, right and top.
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, false)
                        // The row takes focus and the popup is dismissed before the listener runs,
                        // so the listener never sees the menu still open.
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            if (clickTextList != null) {
                                // position is read when the click happens, not when the menu was
                                // built, so it reflects the holder's position at click time.
                                menuListener?.onRead(position, clickTextList)
                            }
                        }
                    }
                    //分隔线
                    View(context).apply {
                        // Divider is 1dp high and inset 12dp on each side. Divider calls pass true
                        // as the last addMenuItem argument, and row calls pass false.
                        setBackgroundColor(Color.parseColor("#26000000"))
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.dp2
                        ).apply {
                            leftMargin = 12.dp2
                            rightMargin = 12.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, true)
                    }
                }
                MENU_SELECT_TEXT -> {
                    createMenuItemView(context,
                        type,
                        getDrawable(R.drawable.ic_chat_menu_select_text)
                    ).apply {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, false)
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            selectText()
                        }
                    }
                    //分隔线
                    View(context).apply {
                        setBackgroundColor(Color.parseColor("#26000000"))
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.dp2
                        ).apply {
                            leftMargin = 12.dp2
                            rightMargin = 12.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, true)
                    }
                }
                MENU_COPY -> {
                    createMenuItemView(context, 
                        type,
                        getDrawable(R.drawable.ic_chat_menu_copy)
                    ).apply {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, false)
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            if (clickTextList != null) {
                                menuListener?.onCopy(position, clickTextList)
                            }
                        }
                    }
                    //分隔线
                    View(context).apply {
                        setBackgroundColor(Color.parseColor("#26000000"))
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.dp2
                        ).apply {
                            leftMargin = 12.dp2
                            rightMargin = 12.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, true)
                    }
                }
                MENU_DELETE -> {
                    createMenuItemView(context,
                        type,
                        getDrawable(R.drawable.ic_chat_menu_del)
                    ).apply {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        // The DELETE and COMPLAINT rows and COMPLAINT's divider pass false as the
                        // third argument, while every other row and divider passes true.
                        popupLayout.addMenuItem(this, params, false, false)
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            menuListener?.onDelete(position)
                        }
                    }
                }
                MENU_SHARE -> {
                    createMenuItemView(context,
                        type,
                        getDrawable(R.drawable.ic_chat_menu_share)
                    ).apply {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, false)
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            // Unlike read and copy, share hands over the whole bound item, not
                            // just its text, plus the selectPosition given to showContextMenu.
                            menuListener?.onShare(position, data, selectPosition)
                        }
                    }
                }
                MENU_COMPLAINT -> {
                    createMenuItemView(context,
                        type,
                        getDrawable(R.drawable.ic_chat_menu_complaint)
                    ).apply {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, false, false)
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            // Complaint is the only callback that gets no adapter position, only
                            // the item and selectPosition.
                            menuListener?.onComplaint(data, selectPosition)
                        }
                    }
                    //分隔线
                    View(context).apply {
                        setBackgroundColor(Color.parseColor("#26000000"))
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.dp2
                        ).apply {
                            leftMargin = 12.dp2
                            rightMargin = 12.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, false, true)
                    }
                }
                MENU_COLLECT -> {
                    createMenuItemView(context,
                        type,
                        getDrawable(R.drawable.ic_chat_menu_share)
                    ).apply {
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp2).apply {
                            leftMargin = 4.dp2
                            rightMargin = 4.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, false)
                        setOnClickListener { v ->
                            v.requestFocus()
                            popupWindow.dismiss()
                            menuListener?.onCollect(position, data, selectPosition)
                        }
                    }
                    //分隔线
                    View(context).apply {
                        setBackgroundColor(Color.parseColor("#26000000"))
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.dp2
                        ).apply {
                            leftMargin = 12.dp2
                            rightMargin = 12.dp2
                            topMargin = 4.dp2
                        }
                        popupLayout.addMenuItem(this, params, true, true)
                    }
                }
            }
        }
        // Together with the focusable flag, a non-null background drawable lets touches outside
        // the popup dismiss it. A transparent drawable keeps PopupLayout's own look.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window has no size before it is shown, so the layout is measured with UNSPECIFIED
        // specs to get its natural size for placement.
        popupLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popupLayout.measuredWidth
        val popupHeight = popupLayout.measuredHeight
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)

        // Centers the popup horizontally on the anchor. Example: anchor x 100, width 200, popup
        // width 120 gives 100 + 100 - 60 = 140.
        val x = location[0] + anchorView.width / 2 - popupWidth / 2 // 居中
        var y = location[1]

        val screenHeight = itemView.context.resources.displayMetrics.heightPixels
        // Example: screen height 2000, anchor top 1900, popup height 300; since 2200 > 2000, y
        // becomes 1700 and the popup's bottom lines up with the screen bottom.
        if (y + popupHeight > screenHeight) {
            y = screenHeight - popupHeight
        }

        // 确保y不小于0
        y = if (y < 0) 0 else y

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        // Called after showAtLocation, once the window is on screen.
        popupLayout.showShadow()
    }

    /**
     * Each label string is both the key matched in showContextMenu's when and the text shown on
     * its row.
     */
    companion object {
        const val MENU_SELECT_TEXT = "选文字"
        const val MENU_READ = "朗读"
        const val MENU_COPY = "复制"
        const val MENU_SHARE = "分享"
        const val MENU_COMPLAINT = "投诉"
        const val MENU_DELETE = "删除"
        const val MENU_COLLECT = "收藏"

        // The bodies of showContextMenu's listeners, called by the Java classes AbsChatTouchListener,
        // AbsChatPopupClickListener, AbsChatWindowClickListener and ChatDataPopupClickListener.
        @JvmStatic fun requestFocusOnTouch(v: View, event: MotionEvent): Boolean { if (event.action == MotionEvent.ACTION_DOWN) v.requestFocus(); return false }
        /**
         * Same order as the inline handler: focus, dismiss, then forward. A null text skips the
         * listener call, and h.position is read at call time.
         */
        @JvmStatic fun onReadClick(pw: PopupWindow, text: String?, h: AbsChatViewHolder<*>, v: View) { v.requestFocus(); pw.dismiss(); if (text != null) h.menuListener?.onRead(h.position, text) }
        @JvmStatic fun onCopyClick(pw: PopupWindow, text: String?, h: AbsChatViewHolder<*>, v: View) { v.requestFocus(); pw.dismiss(); if (text != null) h.menuListener?.onCopy(h.position, text) }
        @JvmStatic fun onSelectTextClick(pw: PopupWindow, h: AbsChatViewHolder<*>, v: View) { v.requestFocus(); pw.dismiss(); h.selectText() }
        /**
         * Forwards only the holder's current position. Removing the row is left to the listener.
         */
        @JvmStatic fun onDeleteClick(pw: PopupWindow, h: AbsChatViewHolder<*>, v: View) { v.requestFocus(); pw.dismiss(); h.menuListener?.onDelete(h.position) }
        @JvmStatic fun onCollectClick(pw: PopupWindow, h: AbsChatViewHolder<*>, data: ChatData<*>, selectPosition: Int, v: View) { v.requestFocus(); pw.dismiss(); h.menuListener?.onCollect(h.position, data, selectPosition) }
        @JvmStatic fun onShareClick(pw: PopupWindow, h: AbsChatViewHolder<*>, data: ChatData<*>, selectPosition: Int, v: View) { v.requestFocus(); pw.dismiss(); h.menuListener?.onShare(h.position, data, selectPosition) }
        /**
         * Like the inline complaint handler, this sends the item and selectPosition but no adapter
         * position.
         */
        @JvmStatic fun onComplaintClick(pw: PopupWindow, h: AbsChatViewHolder<*>, data: ChatData<*>, selectPosition: Int, v: View) { v.requestFocus(); pw.dismiss(); h.menuListener?.onComplaint(data, selectPosition) }
    }
}
