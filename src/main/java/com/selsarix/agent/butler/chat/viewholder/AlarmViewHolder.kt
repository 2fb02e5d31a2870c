/*
 * Renders one alarm reminder as a chat card with an on/off switch. initView styles the switch, the
 * rounded white background, the margins and the link to the alarm list. bindData fills in the
 * title, description and removed state, and wires up the switch. A tap on the switch first waits
 * for calendar permission. It then either adds the reminder again and rewrites the stored record
 * and chat history on the IO dispatcher, or deletes the reminder. Both branches publish an
 * eventID-to-data pair on "EVENT_ALARM_ITEM_SWITCH".
 */
package com.selsarix.agent.butler.chat.viewholder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import app.ui.util.setAppendIcon
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.selsarix.agent.butler.activity.AlarmListActivity
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.chat.itemdata.AlarmData
import com.selsarix.agent.butler.databinding.LayoutChatAlarmBinding
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2

class AlarmViewHolder(private val context: Context) :
    BaseLeftViewHolder<AlarmData>(context) {

    private var curData: AlarmData? = null
    internal val binding: LayoutChatAlarmBinding = LayoutChatAlarmBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Lazy, so the drawable is built the first time initView assigns it.
     */
    private val bgAnswerDrawable: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            this.setBgColor(Color.WHITE)
            this.setRadius(getDp(12f))
        }
    }

    override fun getContentLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()

        // The switch starts checked until bindData applies the item's real state.
        binding.st.isChecked = true
        binding.st.apply {
            setLayoutType("small")
            setThumbDrawableRes(com.selsarix.engine.ui.R.drawable.focus1)
            setBgColor(
                "#E54A59FF".getColor(),
                "#1A000000".getColor()
            )
        }

        binding.root.background = bgAnswerDrawable

        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = getDp(110)
            leftMargin = getDp(16)
            rightMargin = getDp(16)
        }
        binding.root.setPadding(getDp(12), getDp(12), getDp(12), getDp(12))
        binding.tvMore.setOnClickListener {
            context.startActivity(Intent(context, AlarmListActivity::class.java))
        }
        // The leading space keeps the text apart from the icon placed before it.
        binding.tvEmpty.text = " 该提醒已失效"
        binding.tvEmpty.setPreIcon(
            com.selsarix.agent.butler.R.drawable.ic_alarm_item_empty,
            width = getDp(16),
            height = getDp(16)
        )
    }

    override fun recycle() {
        super.recycle()
    }

    val repo by lazy { ChatHistoryRepository(context) }
    override fun bindData(data: AlarmData) {
        super.bindData(data)
        curData = data

        // A null item or null isChecked shows the switch as off.
        binding.st.setChecked(data.data?.isChecked ?: false, false)
        // When isRemoved is null, both this group and tvEmpty are hidden.
        binding.gp.visibility = if (data.data?.isRemoved == false) View.VISIBLE else View.GONE
        binding.tvEmpty.visibility = if (data.data?.isRemoved == true) View.VISIBLE else View.GONE

        // The listener is replaced on every bind and captures that bind's data, so a reused holder
        // acts on its current item.
        binding.st.setOnClickListener {
            launch {
                var activity = binding.st.context as FragmentActivity
                val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                // Show the permission explanation and wait for the calendar permission result
                val flag = suspendCancellableCoroutine<Boolean> { continuation ->
                    ResultRouter.requestPermission(
                        continuation,
                        PermissionDescDialog.show(activity, "日历权限说明", "请允许使用日历,以便管理提醒事项"),
                        "请允许使用日历,以便管理提醒事项",
                        XXPermissions.with(activity).permission(permissions)
                    )
                }
                // If permission is denied, the switch and the item stay as they were.
                if (!flag) {
                    return@launch
                }

                // An unchecked switch is treated as a request to turn the reminder on.
                if (!binding.st.isChecked) {
                    var alarmItem = data.data ?: return@launch
                    var repeatConfig = alarmItem.payload ?: return@launch
                    // addRemind runs on the launching coroutine before the IO block starts, and
                    // its result becomes the new eventID.
                    val addRemind = repeatConfig.addRemind()

                    alarmItem.isChecked = true
                    binding.st.isChecked = true
                    launchIO {
                        // This still reads the old eventID, because data.data is only updated
                        // further down; a missing ID becomes -1.
                        val id = data.data?.eventID ?: -1L
                        val byEventID = Reminder.queryRecord(id)
                        Logger2.i(TAG, "bindData() id: ${data.data?.eventID}, byEventID: $byEventID")
                        // With no stored record, nothing is persisted, although the switch and
                        // isChecked were already set to on above.
                        if (byEventID == null) {
                            return@launchIO
                        }
                        byEventID.eventID = addRemind
                        Reminder.updateRecord(byEventID)
                        data.data?.eventID = addRemind
                        // A null payload or a null repeat list counts as not repeating.
                        val isRepeat = data.data?.payload?.repeat?.isNotEmpty() ?: false
                        if (isRepeat) {
                            // Point every stored entry of the old event to the new one
                            val chatHistory = repo.getHistoryByType<AlarmData>(
                                "personal_adult_agent",
                                AgentUseApi.getOpenId(),
                                37
                            )
                            // Cards are matched by the old id, so every stored card of the same
                            // event moves to the new eventID together.
                            chatHistory.filter { it.data?.eventID == id }.forEach { item ->
                                item.data?.eventID = addRemind
                                item.data?.isChecked = true
                                repo.insert(
                                    "personal_adult_agent",
                                    AgentUseApi.getOpenId(),
                                    item
                                )
                            }
                            // postValue is used because this runs inside launchIO. The pair
                            // carries the old id, so receivers can find the affected items.
                            LiveDataBus.get().with("EVENT_ALARM_ITEM_SWITCH", Pair::class.java)
                                .postValue(id to data)
                        } else {
                            // A one-off reminder stores only this card, which now has the new
                            // eventID.
                            repo.insert(
                                "personal_adult_agent",
                                AgentUseApi.getOpenId(),
                                data
                            )
                        }
                    }


                } else {
                    // Without an eventID, the tap does nothing.
                    val eventID = data.data?.eventID ?: return@launch
                    Reminder.deleteRemind(eventID)

                    data.data?.isChecked = false
                    binding.st.isChecked = false
                    // The value is set directly from the launching coroutine. eventID is not
                    // cleared, so the pair's first element is the ID that was just deleted.
                    LiveDataBus.get().with("EVENT_ALARM_ITEM_SWITCH", Pair::class.java)
                        .value = (data.data?.eventID ?: -1L) to data
                }
            }
        }


        binding.tvTitle.text = data.data?.title
        binding.tvDesc.text = data.data?.desc


        // The trailing space separates the text from the arrow icon appended after it.
        binding.tvMore.text = "查看我的日程 "
        binding.tvMore.setAppendIcon(
            com.selsarix.agent.butler.R.drawable.ic_alarm_more_arrow,
            width = getDp(14),
            height = getDp(14)
        )
    }

    companion object {
        const val TAG = "AlarmViewHolder"
    }
}
