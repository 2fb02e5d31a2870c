/*
 * Fills one device row: picks an icon drawable from the device type, shows the recent-device
 * marker when the row's id matches the recent device, and sets the name text.
 */
package com.selsarix.agent.butler.user.family.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.family.view.FamilyDeviceItemView
import imageloader.ImageLoaderHolder

class FamilyDeviceItemVH(
    val layout: FamilyDeviceItemView
): RecyclerView.ViewHolder(layout) {


    /**
     * Sets every view on each call, so a recycled holder never keeps the icon, marker or name of
     * its previous device.
     */
    fun bind(device: UserDevicesBean, recentDevice: UserDevicesBean?) {
        // Type names match without regard to case; any other type clears the icon here.
        if ("TV".equals(device.device_type, ignoreCase = true)) {
            // Icons go through the shared image loader bound to the row's context rather than
            // being set directly.
            ImageLoaderHolder.getLoader().with(layout.context)
                .load(R.drawable.ic_device_tv).into(layout.imgDevice)
        } else if ("bestie".equals(device.device_type, ignoreCase = true)) {
            ImageLoaderHolder.getLoader().with(layout.context)
                .load(R.drawable.ic_device_bestie).into(layout.imgDevice)
        } else if ("Mobile".equals(device.device_type, ignoreCase = true)) {
            ImageLoaderHolder.getLoader().with(layout.context)
                .load(R.drawable.ic_device_mobile).into(layout.imgDevice)
        } else if ("Pad".equals(device.device_type, ignoreCase = true)) {
            ImageLoaderHolder.getLoader().with(layout.context)
                .load(R.drawable.ic_device_pad).into(layout.imgDevice)
        } else {
            layout.imgDevice.setImageDrawable(null)
        }
        // A null recentDevice makes the right side null, which matches only a device whose
        // device_id is also null.
        if (device.device_id == recentDevice?.device_id) {
            layout.recentUserView.setVisibility(View.VISIBLE)
        } else {
            layout.recentUserView.setVisibility(View.GONE)
        }
        layout.tvDeviceName.setText(device.device_name)
    }


}
