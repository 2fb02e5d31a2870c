/*
 * Backs a RecyclerView of a user's devices: each row is a new FamilyDeviceItemView in a
 * FamilyDeviceItemVH, bound to one devicesList entry plus the shared recentDevice, and tapping it
 * opens FamilyDevicesDetailActivity for that device.
 */
package com.selsarix.agent.butler.user.family.devices

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.family.view.FamilyDeviceItemView

class FamilyDeviceAdapter(val context: Context): RecyclerView.Adapter<FamilyDeviceItemVH>() {

    /**
     * Compared by device_id in each row to show the recent-device marker.
     */
    var recentDevice: UserDevicesBean? = null
    val devicesList: ArrayList<UserDevicesBean> by lazy {
        arrayListOf<UserDevicesBean>()
    }

    override fun getItemCount(): Int {
        return devicesList.size
    }

    override fun onBindViewHolder(holder: FamilyDeviceItemVH, position: Int) {
        val device = devicesList[position]
        holder.bind(device, recentDevice)
        holder.itemView.setOnClickListener {
            // Reads the entry at the position captured at bind time, so list changes need a
            // rebind.
            FamilyDevicesDetailActivity.start(context, devicesList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyDeviceItemVH {
        return FamilyDeviceItemVH(FamilyDeviceItemView(context))
    }
}
