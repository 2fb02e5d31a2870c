/*
 * Inflates one device row and fills it from a UserDevicesBean in bind. The row shows an icon
 * chosen by device type, the device name, a recent marker, and a send button whose click hands the
 * device back to the caller.
 */
package com.selsarix.agent.butler.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ItemDeviceBinding
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

class ItemDeviceLayout: ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs)

    private val binding: ItemDeviceBinding = ItemDeviceBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(recent: Boolean, device: UserDevicesBean, onClick: ((UserDevicesBean)->Unit)?=null){
        // Device types are matched ignoring case, and any type not listed here falls back to the
        // TV icon.
        if ("TV".equals(device.device_type, true)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_tv).into(binding.ivAlbum)
        } else if ("Mobile".equals(device.device_type, true)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_mobile).into(binding.ivAlbum)
        } else if ("Pad".equals(device.device_type, true)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_pad).into(binding.ivAlbum)
        } else if ("bestie".equals(device.device_type, true)) {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_bestie).into(binding.ivAlbum)
        } else {
            ImageLoaderHolder.loader.with(context).load(R.drawable.ic_device_tv).into(binding.ivAlbum)
        }
        binding.tvName.text = device.device_name
        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        binding.tvName.isSelected = true
        binding.ivRecent.visibility = if(recent) View.VISIBLE else View.GONE

        // A new background is built on every bind, so reused rows always get the same brand colour
        // and 32dp corners.
        binding.ivSend.background = CCDefultBackground(context).apply {
            setBgColorRes(R.color.brand_text2)
            setRadius(32f.dp)
        }
        binding.ivSend.setTextWeight(CCTextView.TextWeight.T_STRONG_M)

        // With the default null onClick, the button still takes taps but does nothing.
        binding.ivSend.setOnClickListener {
            onClick?.invoke(device)
        }
    }

}
