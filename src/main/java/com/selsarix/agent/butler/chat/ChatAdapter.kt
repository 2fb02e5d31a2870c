/*
 * Backs a chat RecyclerView with one mutable list of ChatData items. TimeItemData separators are
 * inserted into that list when neighbouring messages are farther apart than getMinute2mill(5).
 * History is prepended by addDataToBottom and messages are appended by insertData. setData either
 * updates an existing item, merging streamed AIBean fields into it, or appends the item. Most
 * change notifications are posted through the attached RecyclerView, so they run after the list
 * has already changed and are skipped while no view is attached. Multi-select state is kept in
 * selectedItems and isMultiSelectMode and synced with each holder's checkbox during binding.
 */
package com.selsarix.agent.butler.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getMinute2mill
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.bean.AIBean
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.TimeItemData
import com.selsarix.agent.butler.chat.viewholder.AbsChatViewHolder
import com.selsarix.agent.butler.chat.viewholder.ChatViewHolderFactory
import app.player.log.Logger2 as Logger

class ChatAdapter<T : ChatData<*>>(val context: Context) : RecyclerView.Adapter<AbsChatViewHolder<T>>(),
    ChatItemMenuListener {

    /**
     * Uses ChatData's equals and hashCode. Every call to setMultiSelectMode clears it.
     */
    val selectedItems = mutableSetOf<T>()
    var isMultiSelectMode = false
        private set
    var itemMenuListener: ChatItemMenuListener? = null
    /**
     * Although it is typed as T, it is cast to hold TimeItemData separators, so elements read back
     * as T may be separators.
     */
    internal val dataList = mutableListOf<T>()
    /**
     * Non-null only between the attach and detach callbacks. Posted notifications go through it.
     */
    private var recyclerView: RecyclerView? = null

    private fun getItem(position: Int): T? = dataList.getOrNull(position)

    /**
     * Removing null data does nothing, and null is never added.
     */
    private fun toggleSelection(data: T?, isChecked: Boolean) {
        Logger.i("ChatAdapter", "toggleSelection: isSelected: $isChecked data: $data")
        if (isChecked) {
            if (data != null) selectedItems.add(data)
        } else selectedItems.remove(data)
        Logger.i("ChatAdapter", "toggleSelection: selectedItems: $selectedItems")
    }

    /**
     * Inserts at index 0, ahead of the current items, and returns the number of rows added,
     * separators included.
     */
    fun addDataToBottom(historyData: List<T>): Int {
        val historyDataList = mutableListOf<ChatData<*>>()
        historyData.forEachIndexed { index, it ->
            historyDataList.add(it)
            // Despite its name, lastData is the following element. A separator goes after an item
            // that is more than getMinute2mill(5) newer than the next one. Example: [A, B], with A
            // far newer than B, becomes [A, time(A), B] and returns 3.
            val lastData = historyData.getOrNull(index + 1)
            if (lastData != null && it.timestamp - lastData.timestamp > getMinute2mill(5)) {
                val timeData = TimeItemData(it.timestamp)
                historyDataList.add(timeData)
            }
        }

        // Empty history returns 0 without changing the list or notifying.
        if (historyDataList.isEmpty()) return 0
        (dataList as MutableList<ChatData<*>>).addAll(0, historyDataList)
        val addSize = historyDataList.size

        // Posted, so the notification runs from the view's message queue after this method
        // returns.
        recyclerView?.post ChatAdapterIndexTask@{
            notifyItemRangeInserted(0, addSize)
        }

        return addSize
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Returns -1 for an out-of-range position.
     */
    override fun getItemViewType(position: Int): Int = dataList.getOrNull(position)?.type ?: -1

    fun insertData(data: T) {
        val dataSize = dataList.size
        val item = dataList.getOrNull(dataSize - 1)

        // Compares the last item's timestamp minus the new one's. When the gap exceeds the
        // threshold, a separator stamped with the new message's time is appended first, with its
        // own posted notification.
        if (item != null && (item.timestamp - data.timestamp) > getMinute2mill(5)) {
            (dataList as MutableList<ChatData<*>>).add(TimeItemData(data.timestamp))

            recyclerView?.post ChatAdapterHolderTask@{ notifyItemInserted(dataList.size - 1) }
        }

        dataList.add(data)
        recyclerView?.post ChatAdapterHolderTask@{ notifyItemInserted(dataList.size - 1) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCollect(position: Int, chatData: ChatData<*>, selectPosition : Int) { itemMenuListener?.onCollect(position, chatData, selectPosition) }

    override fun onComplaint(chatData: ChatData<*>, selectPosition : Int) { itemMenuListener?.onComplaint(chatData, selectPosition) }

    override fun onCopy(position: Int, text: String) {itemMenuListener?.onCopy(position, text) }

    /**
     * Delete and share first switch to multi-select with every item sharing the tapped item's
     * dialogId selected. Only then do they forward to itemMenuListener.
     */
    override fun onDelete(position: Int) {
        setMultiSelectMode(position, true)
        itemMenuListener?.onDelete(position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onRead(position: Int, text: String) { itemMenuListener?.onRead(position, text) }

    override fun onShare(position: Int, chatData: ChatData<*>, selectPosition : Int) {
        setMultiSelectMode(position, true)
        itemMenuListener?.onShare(position, chatData, selectPosition)
    }

    /**
     * Matches on dialogId and type together, so items of different types in one dialog stay
     * separate rows. Only the first match is used.
     */
    fun setData(data: T) {
        var position = -1

        for ((index, item) in dataList.withIndex()) {
            if (item.dialogId == data.dialogId && item.type == data.type) {
                position = index
                break
            }
        }

        VerifyUtils.logInfoWithNumber(position, "setData: ", "ConversationPresenter")

        if (position >= 0) {
            // The text is always replaced. In an AIBean, titles change only when the incoming
            // value is non-empty, thinking is appended, and thinkingDown can only go from false to
            // true.
            dataList[position].text = data.text

            if (data.type == ChatData.TYPE_AI) {
                val ourData = dataList[position].data as? AIBean
                val serviceData = data.data as? AIBean
                if (ourData != null && serviceData != null) {

                    if (!serviceData.firstTitle.isNullOrEmpty()) ourData.firstTitle = serviceData.firstTitle

                    if (serviceData.thinkingTitle.isNotEmpty()) ourData.thinkingTitle = serviceData.thinkingTitle

                    if (serviceData.thinking.isNotEmpty()) {
                        ourData.thinking += serviceData.thinking
                        ourData.addThinking(serviceData.thinking)
                    }

                    if (serviceData.thinkingDown) ourData.thinkingDown = true

                    ourData.addMateInfo(serviceData.mateInfo)

                    Logger.i("ConversationPresenter", "setData: data.text: ${data.text}")
                    if (data.text.isNotEmpty()) ourData.updateStreamContent(data.text)
                }
            }

            recyclerView?.post ChatAdapterIndexTask@{ notifyItemChanged(position) }

        } else {
            // The rows to insert before data, which is at most one separator.
            val addList = mutableListOf<Any>()

            val item = dataList.getOrNull(dataList.lastIndex)
            if (item != null && data.timestamp - item.timestamp > getMinute2mill(5)) { addList.add(TimeItemData(data.timestamp)) }

            val part3Data = dataList.getOrNull(dataList.lastIndex)
            // part3Data is the same last element as item.
            if (part3Data?.type == ChatData.TYPE_REC_WORDS || part3Data?.type == ChatData.TYPE_AI_VIDEO) {
                if (part3Data?.dialogId == data.dialogId) {
                    // A TYPE_REC_WORDS or TYPE_AI_VIDEO tail from the same dialog stays last, and
                    // the new rows go just before it. Example: with size 5 and one separator,
                    // startPosition is 4, the separator lands at 4 and data at 5, the tail moves
                    // to 6, and 2 rows are reported from 4.
                    val startPosition = dataList.size - 1
                    (dataList as MutableList<Any>).addAll(startPosition, addList)
                    val addListSize = addList.size
                    dataList.add(startPosition + addListSize, data)

                    recyclerView?.post {
                        notifyItemRangeInserted(startPosition, addList.size + 1)
                    }

                } else {
                    // A tail of those types from a different dialog is removed before appending.
                    // Example: with size 5, index 4 is removed, leaving 4 rows, so the new rows
                    // are reported from index 4.
                    val position = dataList.size - 1
                    dataList.removeAt(position)
                    val addListSize = dataList.size
                    (dataList as MutableList<Any>).addAll(addList)
                    dataList.add(data)

                    recyclerView?.post {
                        notifyItemRemoved(position)
                        notifyItemRangeInserted(addListSize, addList.size + 1)
                    }
                }
            } else {
                // Plain append: position is the old size, and one or two rows are reported from
                // there.
                val position = dataList.size
                (dataList as MutableList<Any>).addAll(addList)
                dataList.add(data)

                recyclerView?.post {
                    notifyItemRangeInserted(position, addList.size + 1)
                }
            }
        }
    }

    /**
     * Replaces the contents and notifies synchronously. selectedItems is left untouched.
     */
    fun setDataList(l: List<T>) {
        dataList.clear()
        dataList.addAll(l)
        notifyDataSetChanged()
    }

    /**
     * Enabling selects every item whose dialogId equals that of the item at position. For an
     * out-of-range position the item is null, so only items whose dialogId equals null are
     * selected.
     */
    fun setMultiSelectMode(position: Int = 0, enabled: Boolean) {
        isMultiSelectMode = enabled

        if (enabled) {
            selectedItems.clear()
            val item = getItem(position)
            dataList.forEach {
                if (it.dialogId == item?.dialogId) {
                    toggleSelection(it, true)
                }
            }

        } else selectedItems.clear()

        // Rebinds every row so each checkbox reflects the new mode and selection.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AbsChatViewHolder<T>, position: Int) {
        val item = getItem(position)
        item?.let { holder.bindData(it) }

        // A null item, or one missing from selectedItems, binds as unselected.
        holder.bindSelectionState(isMultiSelectMode, item?.let { selectedItems.contains(it) } == true)

        holder.menuListener = this

        // In multi-select mode a tap flips the checkbox, which fires the checked-change listener
        // and so toggleSelection. Otherwise the tap reaches the holder only if the holder
        // implements View.OnClickListener.
        holder.getContentLayout().setOnClickListener { view ->
            if (isMultiSelectMode) {
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            } else {
                (holder as? View.OnClickListener)?.onClick(view)
            }
        }

        // item is captured at bind time, so a toggle acts on the item this holder last bound.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            toggleSelection(item, isChecked)
        }
    }

    /**
     * initView runs once for each created holder, before any binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsChatViewHolder<T> =
        ChatViewHolderFactory.createViewHolder<T>(context, parent, viewType).apply { initView() }

    override fun onViewRecycled(holder: AbsChatViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    // The bodies of the posted notifications, called by the Java task classes (ChatAdapterTask, ...).
    companion object {
        /**
         * These read the last index when called, so they report whichever row is last at that
         * moment.
         */
        @JvmStatic fun notifyInsertedAtEnd(a: ChatAdapter<*>) = a.notifyItemInserted(a.dataList.size - 1)
        @JvmStatic fun notifyTailInserted(a: ChatAdapter<*>) = a.notifyItemInserted(a.dataList.size - 1)
        @JvmStatic fun notifyBottomRangeInserted(a: ChatAdapter<*>, addSize: Int) = a.notifyItemRangeInserted(0, addSize)
        @JvmStatic fun notifyItemChangedAt(a: ChatAdapter<*>, position: Int) = a.notifyItemChanged(position)
        @JvmStatic fun notifyHistoryRangeInserted(a: ChatAdapter<*>, position: Int, addList: List<*>) = a.notifyItemRangeInserted(position, addList.size + 1)
        @JvmStatic fun notifyRangeInserted(a: ChatAdapter<*>, position: Int, addList: List<*>) = a.notifyItemRangeInserted(position, addList.size + 1)
    }
}
