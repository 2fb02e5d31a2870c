/*
 * Shows the devices of the user passed as mainUserId. initDevices reads that intent extra and
 * loads the user's devices and the recent device from UserDevicesManager2 in a coroutine. It then
 * fills the adapter and toggles between the list and the no-data image. The load runs once from
 * initData and again every time EVENT_REFRESH_DEVICE is posted on LiveDataBus. initView draws edge
 * to edge and pushes the back button below the status bar.
 */
package com.selsarix.agent.butler.user.family.devices

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.databinding.ActivityFamilyDevicesBinding
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import app.player.log.Logger2

/**
 * 设备列表
 */
class FamilyDevicesActivity : BaseVBActivity<ActivityFamilyDevicesBinding>() {
    companion object {
        const val TAG = "FamilyDevicesActivity"

        /**
         * Posting Unit under this key while the screen is observing reloads the device list.
         */
        const val EVENT_REFRESH_DEVICE = "EVENT_REFRESH_DEVICE"

        fun start(
            context: Context,
            mainUserId: String
        ) {
            val intent = Intent(context, FamilyDevicesActivity::class.java)
            intent.putExtra("mainUserId", mainUserId)
            context.startActivity(intent)
        }
    }

    private val rvAdapter by lazy {
        FamilyDeviceAdapter(this)
    }


    override fun initData() {
        launch {
            initDevices()
        }

    }

    private suspend fun initDevices() {
        // Without the extra the load ends here, leaving the adapter and the empty-state views as
        // they were.
        val mainUserId =   intent.getStringExtra("mainUserId") ?: return
        val list = UserDevicesManager2.getUserDevices(mainUserId)
        val recentDevices = UserDevicesManager2.getRecentDevice()
        rvAdapter.devicesList.clear()
        // A null result is treated as no devices, which leads to the no-data image below.
        rvAdapter.devicesList.addAll(list ?: arrayListOf<UserDevicesBean>())
        // Only the first recent device is used; a null or empty result sets recentDevice to null.
        rvAdapter.recentDevice = recentDevices?.getOrNull(0)
        // A full rebind also renews each row's click listener with current positions.
        rvAdapter.notifyDataSetChanged()

        if (rvAdapter.itemCount <= 0) {
            binding.rvFamilyDevices.visibility = View.GONE
            binding.ivNoDataTips.visibility = View.VISIBLE
        } else {
            binding.ivNoDataTips.visibility = View.GONE
            binding.rvFamilyDevices.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Observation is tied to this activity's lifecycle, and each event starts a separate
        // reload coroutine.
        val data = LiveDataBus.get().with(EVENT_REFRESH_DEVICE, Unit::class.java)
        data.observe(this) {
            launch {
                initDevices()
            }
        }


    }

    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        with(window) {
            statusBarColor = Color.TRANSPARENT
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = true
        }

        // The top margin is 14.dp2 plus the status-bar inset; with an inset of 80 it becomes
        // 14.dp2 + 80, and it is recomputed on each inset dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarHeight =
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            Logger2.i("MarkdownWebViewDialog", "initView: statusBarHeight: $statusBarHeight")
            with(binding.ivBack) ivBack@{
                with(this.layoutParams as ConstraintLayout.LayoutParams) {
                    topMargin = 14.dp2 + statusBarHeight
                    this@ivBack.layoutParams = this
                }
            }
            insets
        }



        binding.rvFamilyDevices.apply {
            adapter = rvAdapter
            layoutManager = LinearLayoutManager(this@FamilyDevicesActivity)
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    12.dp2, false
                )
            )
        }
    }
}
