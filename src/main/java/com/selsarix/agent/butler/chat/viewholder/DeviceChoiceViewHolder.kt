package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.bean.DeviceChoiceBean
import com.selsarix.agent.butler.chat.itemdata.DeviceChoiceData
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import kotlinx.coroutines.Job
import app.player.log.Logger2

/**
 * Chat message that fetches the user's devices and shows them as a horizontal list of buttons.
 */
class DeviceChoiceViewHolder(context: Context) :
    BaseLeftViewHolder<DeviceChoiceData>(context) {
    private val lm by lazy { createLinearLayoutManager(context) }
    private val layout by lazy { Companion.createLayout(context) }
    /**
     * The RecyclerView pulls in lm and rvAdapter when it is created. The adapter is built with
     * that same lm.
     */
    private val rvDevices by lazy { Companion.createDevicesRecyclerView(context, this) }
    private val llContainer by lazy { Companion.createContainer(context) }
    private val rvAdapter by lazy { Companion.createRvAdapter(this) }
    private var deviceJob: Job? = null
    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        // -1/-2 are MATCH_PARENT width and WRAP_CONTENT height.
        layout.addView(rvDevices, ConstraintLayout.LayoutParams(-1,-2))
    }

    override fun recycle() {
        super.recycle()
        // Cancelling here stops a fetch that is still running from filling this holder after it
        // has been rebound to another message.
        deviceJob?.cancel()
        llContainer.removeAllViews()
    }

    override fun bindData(data: DeviceChoiceData) {
        // data.data may be null. In that case botStateId stays null and businessType becomes 0.
        val myData = data.data as DeviceChoiceBean?
        Logger2.i("DeviceChoiceViewHolder", "bindData: botStateId: ${myData?.botStateId}")
        // Devices load asynchronously, and the list shows its previous contents until they arrive.
        // A null result leaves the list unchanged.
        deviceJob = launch {
            val devices = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())
            Logger2.i("DeviceChoiceViewHolder", "initData: devices: $devices")
            devices?.let {
                rvAdapter.devicesList.clear()
                rvAdapter.devicesList.addAll(it)
                // This is set before notifyDataSetChanged, but only device holders created after
                // this point pick up the new businessType.
                rvAdapter.businessType = (data.data as DeviceChoiceBean?)?.businessType ?: 0
                rvAdapter.botStateId = (data.data as DeviceChoiceBean?)?.botStateId
                rvAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun deviceClick(device: UserDevicesBean) {

    }
    companion object {
        private fun createLinearLayoutManager(context: Context): LinearLayoutManager {
            return LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
        }

        private fun createLayout(context: Context): ConstraintLayout {
            return ConstraintLayout(context).apply {
                id = View.generateViewId()
                isFocusable = false
                isFocusableInTouchMode = false
                // Lets children such as button shadows draw outside this layout's bounds.
                clipChildren = false
                clipToPadding = false
            }
        }

        fun createDevicesRecyclerView(
            context: Context,
            holder: DeviceChoiceViewHolder
        ): RecyclerView {
            return RecyclerView(context).apply {
                id = View.generateViewId()
                layoutManager = holder.lm
                adapter = holder.rvAdapter
                // The end padding leaves 16dp after the last item. Because clipToPadding is false,
                // items still draw into that padding while scrolling.
                setPadding(0, 0, 16.getDp2(), 0)
                clipToPadding = false
                addItemDecoration(
                    SpaceItemDecoration(
                        16.getDp2(),
                        0, 4.getDp2(), 0,
                        true
                    )
                )
            }
        }

        private fun createContainer(context: Context): LinearLayout {
            return LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            }
        }

        fun createRvAdapter(holder: DeviceChoiceViewHolder): DeviceAdapter {
            return DeviceAdapter(holder.lm)
        }
    }

}
