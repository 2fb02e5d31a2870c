package com.selsarix.agent.butler.chat.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.databinding.ItemDeviceBinding
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.player.log.Logger2

/**
 * Horizontal list of device buttons. Tapping a button asks that device for a screen capture,
 * tagged with botStateId.
 */
class DeviceAdapter(val layoutManager: LinearLayoutManager) :
    RecyclerView.Adapter<DeviceButtonLayout>() {
    val devicesList: ArrayList<UserDevicesBean> by lazy { ArrayList() }

    var botStateId: String? = null

    /**
     * 业务类型
     */
    var businessType = -1

    /**
     * Only the latest pending send is kept. A new tap cancels the previous one before it fires.
     */
    private var sendJob: Job? = null
    override fun onBindViewHolder(holder: DeviceButtonLayout, position: Int) {
        val device = devicesList.get(position)
        holder.bind(false, device, ) {
            onDeviceChecked(position, this, it)
        }
    }

    override fun getItemCount(): Int {
        return devicesList.size
    }
    companion object {

        fun onDeviceChecked(
            position: Int, adapter: DeviceAdapter,
            bean: UserDevicesBean
        ) {
            Logger2.i("DeviceAdapter", "onBindViewHolder checked: $bean  $position")
            // Cancelling first and then waiting 200 ms means taps that come quickly one after
            // another send a single command, for the last device tapped.
            adapter.sendJob?.cancel()
            adapter.sendJob = launch {
                delay(200)
                UserDevicesManager2.deviceSendCmd(
                    AgentUseApi.getOpenId(),
                    bean.device_id ?: "", "screen_capture",
                    null, false,
                    mapOf("" to (adapter.botStateId ?: ""))
                )
                ToastUtils.showShort("已发起设备截图")
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceButtonLayout {
        val inflate = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), null, false)
        // The width is fixed when the holder is created, using the list size at that moment: 328dp
        // for a single device, 312dp otherwise. Recycled holders keep this width.
        val w = if(devicesList.size == 1) {
            328.getDp2()
        } else {
            312.getDp2()
        }
        inflate.root.layoutParams = ViewGroup.MarginLayoutParams(w, -2)
        // businessType is also fixed per holder here. Changing it later affects only holders
        // created afterwards.
        return DeviceButtonLayout(parent.context, businessType, inflate)
    }


}
