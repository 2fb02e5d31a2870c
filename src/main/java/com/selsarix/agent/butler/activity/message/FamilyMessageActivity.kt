/*
 * Shows a screen for recording a family message as audio or video and for choosing which devices
 * receive it. initData fills the device list in a coroutine, first from the recent devices and
 * otherwise from the devices bound to the account. It passes the whole list to the video item and
 * only the first device to the audio item. The device dialog can later replace that list. The
 * audio and video items share one area: recordAudio and recordVideo swap their visibility and
 * pause or resume whichever is hidden. Callers open the screen through start, whose extra decides
 * whether video is shown at startup.
 */
package com.selsarix.agent.butler.activity.message

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.CameraActivity
import com.selsarix.agent.butler.activity.awaitPermissionResult as requestPermission
import com.selsarix.agent.butler.databinding.ActivityFamilyMessageBinding
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.hjq.permissions.XXPermissions
import app.ui.util.setPreIcon
import app.player.log.Logger2

class FamilyMessageActivity : BaseVBActivity<ActivityFamilyMessageBinding>() {

    @JvmField
    var targetDevice: List<UserDevicesBean>? = mutableListOf()
    /**
     * The first recordVideo call initializes the video item; every later call only resumes it.
     */
    private var isFirstShowVideo = true

    override fun initData() {
        launch {
            try {
                val recentDevice = UserDevicesManager2.getRecentDevice()
                recentDevice?.let {
                    if (it.isNotEmpty()) {
                        targetDevice = it
                        binding.videoItem.targetDevice = it
                        Logger2.i(TAG, "initData: targetDevice: ${targetDevice.toString()}")
                        binding.tvDeviceName.text = it[0].device_name.toString()
                    }
                }
                // No recent device: fall back to the devices bound to the account
                if (targetDevice != null && targetDevice!!.isEmpty()) {
                    val openId = AgentUseApi.getAccountInfo().openId
                    val list = UserDevicesManager2.getUserDevices(openId)
                    list?.let {
                        targetDevice = it
                        binding.videoItem.targetDevice = it
                        // An empty list leaves the shown name as it is, and the audio item then
                        // gets no device.
                        if (it.isNotEmpty()) binding.tvDeviceName.text = it[0].device_name.toString()
                    }
                }
                // Uses whichever list was loaded last. For example, recent devices [A, B] put A's
                // name in the header and give A to the audio item.
                targetDevice?.takeIf { it.isNotEmpty() }?.let {
                    binding.audioItem.device = it[0]
                }
            } catch (e: Throwable) {
                Logger2.e(TAG, "initData()", e)
            }
        }

        // Only the exact value "video" switches to video here; "audio" or a missing extra leaves
        // the layout as it is.
        if (intent.getStringExtra(EXTRA_TYPE) == "video") recordVideo()
    }

    override fun initListener() {
        binding.tvAudioBtn.setOnClickListener {
            launch {
                // Shows the explanation dialog and waits for the permission result. Audio is
                // opened only when the result is true.
                val pass = requestPermission(
                    PermissionDescDialog.show(
                        this@FamilyMessageActivity,
                        "麦克风权限说明",
                        "请允许使用麦克风权限，以便录制音频"
                    ),
                    "请允许使用麦克风权限，以便录制音频",
                    XXPermissions.with(this@FamilyMessageActivity)
                        .permission(arrayOf(Manifest.permission.RECORD_AUDIO))
                )
                if (pass) {
                    // Passing false makes recordAudio stop the video item and resume the audio
                    // item, rather than only switching visibility.
                    recordAudio(false)
                }
            }
        }

        binding.tvVideoBtn.setOnClickListener {
            launch {
                val pass = requestPermission(
                    PermissionDescDialog.show(
                        this@FamilyMessageActivity,
                        "摄像头权限说明",
                        "请允许使用摄像头权限，以便录制视频"
                    ),
                    "请允许使用摄像头权限，以便录制视频",
                    XXPermissions.with(this@FamilyMessageActivity)
                        .permission(arrayOf(Manifest.permission.CAMERA))
                )
                if (pass) {
                    recordVideo()
                }
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.clDevice.setOnClickListener {
            launch {
                // The dialog receives the current list, and its result replaces that list even
                // when it is null or empty.
                val result = DialogMyDevices.show(this@FamilyMessageActivity, targetDevice)
                targetDevice = result
                binding.videoItem.targetDevice = result
                Logger2.i(TAG, "setOnClickListener: targetDevice： ${targetDevice.toString()}")
                // On an empty or null result, the video item gets that result, but the header name
                // and the audio device keep their old values.
                if (result?.isNotEmpty() == true) {
                    binding.tvDeviceName.text = result[0].device_name
                    binding.audioItem.device = result[0]
                }
            }
        }
    }

    override fun initView() {
        // Sets a transparent fill with a 1dp border in the given ARGB color. The first four radius
        // values are 12dp and the last four are 0.
        binding.clBtn.background = CCDefultBackground(this@FamilyMessageActivity).apply {
            setBgColor(0)
            setBorderWidth(getDp2(1))
            setBordeColor("#9EFFFFFF".getColor())
            setRadius(
                floatArrayOf(
                    getDp2(12).toFloat(),
                    getDp2(12).toFloat(),
                    getDp2(12).toFloat(),
                    getDp2(12).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        }
        binding.tvAudioBtn.setPreIcon(R.drawable.ic_audio_msg, getDp2(18), getDp2(18))
        binding.tvVideoBtn.setPreIcon(R.drawable.ic_video_msg, getDp2(18), getDp2(18))

        // The height is the sum of 560dp and 2dp, each converted separately.
        binding.videoItem.layoutParams =
            binding.videoItem.layoutParams.apply { height = getDp2(560) + getDp2(2) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display from sleeping for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        launch {
            // Clears the temporary files that CameraActivity manages before any new recording
            // starts.
            CameraActivity.clearTempFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the audio item gets a destroy call. onStop pauses both items.
        binding.audioItem.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        binding.audioItem.onStop()
        binding.videoItem.onStop()
    }

    /**
     * With the default true, this only switches visibility. Coming from the audio button, false
     * also stops video and resumes audio.
     */
    fun recordAudio(isFirst: Boolean = true) {
        binding.audioItem.visibility = View.VISIBLE
        binding.videoItem.visibility = View.GONE

        if (!isFirst) {
            binding.videoItem.stop()
            binding.audioItem.onResume()
        }
    }

    fun recordVideo() {
        binding.audioItem.visibility = View.GONE
        binding.videoItem.visibility = View.VISIBLE

        if (isFirstShowVideo) {
            binding.videoItem.initData(this)
            isFirstShowVideo = false
        } else {
            binding.videoItem.onResume()
            // Stops audio playback or recording when switching back to video after the first time.
            binding.audioItem.onStop()
        }
    }

    companion object {
        const val TAG = "FamilyMessageActivity"
        const val EXTRA_TYPE = "type"

        /**
         * With isAudio false, the extra is "video", so initData opens the video item straight
         * away.
         */
        fun start(context: Activity, isAudio: Boolean = true) {
            val intent =
                Intent(context, FamilyMessageActivity::class.java).putExtra(
                    EXTRA_TYPE,
                    if (isAudio) "audio" else "video"
                )
            context.startActivity(intent)
        }
    }
}
