package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ItemDeviceBinding
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

/**
 * One device entry: an icon chosen by device type, the name, an optional recent marker and a send
 * button.
 */
class DeviceButtonLayout(
    val context: Context, val businessType: Int = 0,
    val binding: ItemDeviceBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        recent: Boolean,
        device: UserDevicesBean,
        onClick: ( (UserDevicesBean) -> Unit)? = null
    ) {

        // The type match is exact and case-sensitive. A null or unknown type falls back to the TV
        // icon.
        if ("TV".equals(device.device_type)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_tv)
                .into(binding.ivAlbum)
        } else if ("Mobile".equals(device.device_type)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_mobile)
                .into(binding.ivAlbum)
        } else if ("Pad".equals(device.device_type)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_pad)
                .into(binding.ivAlbum)
        } else if ("bestie".equals(device.device_type)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_bestie)
                .into(binding.ivAlbum)
        } else {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_tv)
                .into(binding.ivAlbum)
        }
        // The button text is replaced only for business type 1. Other types keep the layout's
        // text.
        if(businessType == 1) {
            binding.ivSend.text = "截屏"
        }
        binding.tvName.text = device.device_name
        // A TextView with marquee ellipsizing scrolls only while it is selected.
        binding.tvName.isSelected = true
        binding.ivRecent.visibility = if (recent) View.VISIBLE else View.GONE

        binding.ivSend.background = CCDefultBackground(context).apply {
            setBgColorRes(R.color.brand_text2)
            setRadius(32f.getDp())
        }
        binding.ivSend.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        // The listener is replaced on every bind, so a reused holder reports the device it was
        // last bound to. A null onClick makes the tap do nothing.
        binding.ivSend.setOnClickListener {
            onClick?.invoke(device)
        }

    }
}
