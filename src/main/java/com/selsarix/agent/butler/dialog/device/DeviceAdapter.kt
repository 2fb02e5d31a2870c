/*
 * A RecyclerView adapter lists user devices with single selection, and shows a "recent" badge on
 * positions held in recentList. Callers fill devicesList and recentList directly and may preset
 * curSelectPosition. Each bind picks an icon by device type and sets the name and badge. It
 * attaches the check listener and then applies the selection state. Checking a row stores its
 * position and refreshes the previously selected row so that row shows unchecked. The selected row
 * cannot be unchecked by tapping it.
 */
package com.selsarix.agent.butler.dialog.device

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.engine.ext.dp2
import java.util.ArrayList
import imageloader.ImageLoaderHolder

class DeviceAdapter(val layoutManager: LinearLayoutManager) :
    RecyclerView.Adapter<DeviceAdapter.DeviceItemVH>() {
    val devicesList by lazy { ArrayList<UserDevicesBean>() }
    /**
     * Holds adapter positions rather than device identities, so it only stays correct while
     * devicesList keeps the same order.
     */
    val recentList by lazy { mutableSetOf<Int>() }
    /**
     * -1 means no row is selected; otherwise it is the position whose box shows checked.
     */
    var curSelectPosition = -1

    override fun onBindViewHolder(holder: DeviceItemVH, position: Int) {
        val ischeck = curSelectPosition == position
        val isRecent = recentList.contains(position)
        val bean = devicesList[position]
        holder.bind(ischeck, isRecent, bean, position)
    }

    override fun getItemCount(): Int {
        return devicesList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemVH {
        return DeviceItemVH(
            DeviceItemLayout(
                parent.context
            ).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    88.dp2
                )
            })
    }

    inner class DeviceItemVH(val layout: DeviceItemLayout) : RecyclerView.ViewHolder(layout) {
        fun bind(checked: Boolean, recent: Boolean, device: UserDevicesBean, position: Int) {
            // Any other or null device_type falls through to the TV icon.
            if ("TV".equals(device.device_type)) {
                ImageLoaderHolder.getLoader().with(layout.context)
                    .load(R.drawable.ic_device_tv).into(layout.imgDevice)
            } else if ("Mobile".equals(device.device_type)) {
                ImageLoaderHolder.getLoader().with(layout.context)
                    .load(R.drawable.ic_device_mobile).into(layout.imgDevice)
            } else if ("Pad".equals(device.device_type)) {
                ImageLoaderHolder.getLoader().with(layout.context)
                    .load(R.drawable.ic_device_pad).into(layout.imgDevice)
            } else if ("bestie".equals(device.device_type)) {
                ImageLoaderHolder.getLoader().with(layout.context)
                    .load(R.drawable.ic_device_bestie).into(layout.imgDevice)
            } else {
                ImageLoaderHolder.getLoader().with(layout.context)
                    .load(R.drawable.ic_device_tv).into(layout.imgDevice)
            }
            layout.tvDeviceName.text = device.device_name
            layout.recentUserView.isVisible = recent
            // A tap anywhere on the row toggles the box, so row taps go through the checked-change
            // listener.
            layout.setOnClickListener {
                layout.checkBox.isChecked = !(layout.checkBox.isChecked)
            }
            // This listener is attached before the box is set from checked, so setting the box
            // during bind runs it too; that only stores a position that is already selected.
            layout.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Example: row 2 is selected and the user checks row 5; row 2 is refreshed,
                    // and because curSelectPosition is already 5 when it rebinds, it shows
                    // unchecked.
                    if (position != curSelectPosition && curSelectPosition != -1) {
                        notifyItemChanged(curSelectPosition)
                    }
                    curSelectPosition = position
                } else {
                    // The selected item cannot be unchecked directly
                    if (curSelectPosition == position) {
                        // Re-checking the box fires this listener again with isChecked true, which
                        // stores the same position again.
                        layout.checkBox.isChecked = true
                    }
                }
            }
            layout.checkBox.isChecked = checked
        }
    }
}
