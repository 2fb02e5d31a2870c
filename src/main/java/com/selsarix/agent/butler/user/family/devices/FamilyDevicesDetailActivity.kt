/*
 * Shows one user device's details and lets the family administrator rename it. start() puts the
 * serializable device inside a nested Bundle, and initData unpacks it from there. initData picks
 * an icon and a type label from device_type. Inside launch it then loads the account to decide
 * admin status, and builds the rows back on the main context through withMain. A confirmed rename
 * calls UserDevicesManager2, posts a refresh event on LiveDataBus, then updates the name row.
 * initView styles the window and both card containers.
 */
package com.selsarix.agent.butler.user.family.devices

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.util.JsonUtil
import com.ralvifen.cooui.component.event.LiveDataBus
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ActivityFamilyDeviceDetailBinding
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyContentItem
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class FamilyDevicesDetailActivity : BaseVBActivity<ActivityFamilyDeviceDetailBinding>() {
     /**
      * Stays null when the intent has no bundle or its "device" entry is not a UserDevicesBean;
      * initData then adds no rows at all.
      */
     private var curDevice: UserDevicesBean? = null
    override fun initData() {
        intent.getBundleExtra("device")?.let {
            // The class-typed getSerializable overload exists only from API 33, so older releases
            // use the untyped call with a safe cast.
            curDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("device", UserDevicesBean::class.java)
            } else {
                it.getSerializable("device") as? UserDevicesBean
            }
        }

        // Stays empty for any device_type other than exactly "TV", "bestie" or "Pad"
        // (case-sensitive), so the type row shows a blank value and the icon keeps whatever the
        // layout sets.
        var brandName = ""
        curDevice?.let {curDevice->
            if ("TV".equals(curDevice!!.device_type)) {
                brandName = "电视"
                binding.ivDeviceIcon.setImageDrawable(com.ralvifen.cooui.component.ext.getDrawable(R.drawable.ic_device_tv))
            } else if ("bestie".equals(curDevice?.device_type)){
                brandName = "闺蜜机"
                binding.ivDeviceIcon.setImageDrawable(com.ralvifen.cooui.component.ext.getDrawable(R.drawable.ic_device_bestie))
            } else if("Pad".equals(curDevice?.device_type)){
                brandName = "学习机"
                binding.ivDeviceIcon.setImageDrawable(com.ralvifen.cooui.component.ext.getDrawable(R.drawable.ic_device_pad))
            }

            launch {
                val account = AgentUseApi.getAccountInfo()
                val familyInfo = JsonUtil.parseObject<FamilyGroupBean>(account.groupBean, object : TypeToken2<FamilyGroupBean>() {}.type)
                // True when the account's openId equals the openId of the first member with isMain
                // == 1. If the group JSON yields no such member, the left side is null, so the
                // result is false unless account.openId is null too.
                val isAdmin = familyInfo?.detailList?.find { it.isMain == 1 }?.openId == account.openId

                // All rows are created here, so none appear until the account lookup inside launch
                // has finished.
                withMain {
                    val nickItemView = FamilyContentItem(context = this@FamilyDevicesDetailActivity)
                    nickItemView.subNameView.also {
                        // Caps the name text at 260 dp so a long device name cannot stretch the
                        // row.
                        it.maxWidth = getDp2(260)
                    }
                    // The last argument passes isAdmin, so the item appears editable only when it
                    // also gets a click listener below.
                    nickItemView.setItemData("名称", curDevice.device_name, false, isAdmin)
                    if (isAdmin) {
                        nickItemView.setOnClickListener {
                            launch {
                                SingleInputDialog.show(
                                    this@FamilyDevicesDetailActivity,
                                    "修改设备名称",
                                    "设备名称可用于语音控制对应设备",
                                    "请输入修改的设备名称",
                                    "确定",
                                    hasPreStep = false,
                                    onConfirm = {
                                        launch {
                                            // The refresh event and the row update run after
                                            // deviceReName returns. curDevice itself is not
                                            // changed, so its device_name keeps the old value.
                                            UserDevicesManager2.deviceReName(curDevice.owner_id, curDevice.device_id, it)
                                            LiveDataBus.with("EVENT_REFRESH_DEVICE", Unit::class.java).value = Unit
                                            nickItemView.setItemData("名称", it, false, true)
                                        }
                                    }
                                )
                            }
                        }
                    }
                    // Every row is full width and a fixed 54 dp tall.
                    binding.ivSettingContent.addView(nickItemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))

                    val nameView = FamilyContentItem(context = this@FamilyDevicesDetailActivity)
                    // The brand value is a fixed string, not read from the device.
                    nameView.setItemData("品牌名称", "创维", true, false)
                    binding.ivDeviceInfoContent.addView(nameView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))

                    val deviceTypeNameView = FamilyContentItem(context = this@FamilyDevicesDetailActivity)
                    deviceTypeNameView.setItemData("设备类型", brandName, true, false)
                    binding.ivDeviceInfoContent.addView(deviceTypeNameView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))

                    val modelView = FamilyContentItem(context = this@FamilyDevicesDetailActivity)
                    modelView.setItemData("设备型号", curDevice.device_model, false, false)
                    binding.ivDeviceInfoContent.addView(modelView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp2(54)))
                }
            }
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initView() {
        // Lets content draw behind the system bars. The transparent status bar and
        // light-status-bar flag then show dark icons over the light window background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        val decorView = window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.isAppearanceLightStatusBars = true//状态栏文本着色

        // Both containers get the same white background with a 16 dp corner radius.
        binding.ivSettingContent.background = CCDefultBackground(this).apply {
            setRadius(getDp2(16).toFloat())
            setBgColor(Color.parseColor("#FFFFFF"))
        }

        binding.ivDeviceInfoContent.background = CCDefultBackground(this).apply {
            setRadius(getDp2(16).toFloat())
            setBgColor(Color.parseColor("#FFFFFF"))
        }
    }

    companion object {
        const val TAG = "FamilyDevicesDetailActivity"
        /**
         * The bundle key and the extra key must both stay "device", because initData reads them
         * back through getBundleExtra and then getSerializable.
         */
        fun start(context: Context, device: UserDevicesBean) {
            val intent = Intent(context, FamilyDevicesDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("device", device)
            intent.putExtra("device", bundle)
            context.startActivity(intent)
        }
    }
}
