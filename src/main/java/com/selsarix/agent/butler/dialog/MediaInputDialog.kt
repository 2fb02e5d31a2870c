/*
 * Previews a local audio or video recording in a bottom dialog and sends it either to one of the
 * user's devices or with typed text. initView measures the file's length, fills the time and date
 * labels, and wires the play button to the shared UserAudioPLayer, whose stream drives the
 * progress bar and icon. initData loads the user's devices and adds a row for each one. Tapping a
 * row, or submitting text in chatInput, calls uploadVideo. It uploads the file, builds a push
 * payload and an InputBean for IChatControler, and then closes the dialog whether the upload
 * worked or not.
 */
package com.selsarix.agent.butler.dialog

import android.media.MediaPlayer
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.content.DialogInterface
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIn
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.chat.audio.AudioBean
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.butler.databinding.DialogMediaInputBinding
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.ItemDeviceLayout
import com.selsarix.agent.protocol.DeviceBean
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import app.ui.util.setPreIcon
import app.player.log.Logger2
import java.io.File

/**
 * path is the local file. isAudio picks the upload routine, the media type and the analytics page
 * ids. audioText is passed on only when an audio file is uploaded.
 */
class MediaInputDialog(val path: String, val isAudio: Boolean, val audioText: String) :
    BaseVBDialog<DialogMediaInputBinding>() {

    /**
     * Whole seconds, set in initView by integer division of the millisecond length; for example,
     * 75500 ms gives 75. It feeds the time label and the stay_duration event parameter.
     */
    private var duration = 0

    /**
     * Wraps the unsent local file so the player can play it: the path is used both as the Media
     * URL and as the AudioBean source. Its duration fields stay unset until initView fills them.
     */
    private val audioData = UserAudioData("").apply {
        data = UserAudioBean(
            urlList = listOf(Media(path)),
            audioMessengerBean = null
        )
        data?.audioMessengerBean = AudioBean(null, path)
    }

    companion object {

        private const val TAG = "MediaInputDialog"

        /**
         * Builds the dialog, shows it under TAG and returns it so the caller keeps a reference.
         */
        fun show(context: FragmentActivity, path: String, isAudio: Boolean, audioText: String = ""): MediaInputDialog {
            return MediaInputDialog(path, isAudio, audioText).apply {
                show(context.supportFragmentManager, TAG)
            }
        }
    }

    /**
     * Returns the length in milliseconds, or 0 when MediaPlayer.create yields null or throws. The
     * player is released right after reading the length, so nothing stays open.
     */
    private fun getAudioDurationSimple(filePath: String): Int {
        return try {
            val player = MediaPlayer.create(context, Uri.fromFile(File(filePath)))
            val duration = player?.duration ?: 0
            player?.release()
            duration
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Handles both audio and video. device is null when the text input sends, which leaves the
     * push user list empty and the target device name blank.
     */
    private fun uploadVideo(device: UserDevicesBean?, text: String) {
        launch {
            val loading = LoadingDialog(getContextEx())
            loading.show()
            try {
                // Upload failures are caught here and logged. getOrNull then yields null, the
                // throw below reaches the outer catch, and the user sees the failure toast.
                val uploadResult = runCatching {
                    // Audio goes through uploadImage with audioText; any other file goes through
                    // uploadDocument without it. familyId falls back to an empty string when the
                    // account has no group.
                    if (isAudio) {
                        FileUploadUtil.uploadImage(
                            path,
                            openId = AgentUseApi.getAccountInfo().openId,
                            familyId = AgentUseApi.getAccountGroupBean()?.groupId?.toString()
                                ?: "",
                            role = AgentUseApi.role(),
                            audioText = audioText,
                        )
                    } else {
                        FileUploadUtil.uploadDocument(
                            path,
                            openId = AgentUseApi.getAccountInfo().openId,
                            familyId = AgentUseApi.getAccountGroupBean()?.groupId?.toString()
                                ?: "",
                            role = AgentUseApi.role()
                        )
                    }
                }
                uploadResult.exceptionOrNull()?.let { exception ->
                    Logger2.e(TAG, ": ", exception)
                }
                // This local audioData is the upload result and shadows the preview field. Its url
                // becomes the media and file URL, and its duration becomes fileDuration.
                val audioData = uploadResult.getOrNull() ?: throw Exception("上传失败...")
                val audioUrl = audioData.url ?: throw Exception("上传失败...")
                Logger2.i(TAG, "videoPath = $path, audioNetUrl  = $audioData")
                val medias = listOf(
                    Media(audioUrl, path, if (isAudio) MediaType.AUDIO else MediaType.VIDEO)
                )
                // The push targets only the tapped device's id, or nobody when no device was
                // given.
                val users = device?.device_id?.let { listOf(it) } ?: emptyList()
                val event = "voice_message"
                // fileDuration comes from the upload result, not from the local measurement done
                // in initView.
                val sourceDatas = SourceDatas(
                    deviceName = CcDeviceUtil.brand,
                    dateTime = DateUtil.parseToString(System.currentTimeMillis()),
                    fileDuration = audioData.duration,
                    fileList = mutableListOf(
                        FileItem(
                            fileUrl = audioUrl,
                            imageList = emptyList()
                        )
                    ),
                    role = AgentUseApi.role(),
                    nickname = AgentUseApi.getNickName()
                )
                val pushMessageBean =
                    PushMessageBean(sourceType = event, sourceDatas = sourceDatas)
                val agentPushBean =
                    AgentPushBean(users, pushMessageBean)
                Logger2.i("AudioMessagePresenter", "agentPushBean = $agentPushBean")
                // The serialized push payload travels inside the InputBean as mobileParams. medias
                // is set after construction because it is not a constructor argument.
                val json = JsonUtil.toJSONString(agentPushBean)
                Logger2.i("AudioMessagePresenter", "agentPushBean json = $json")

                val inputBean = InputBean(
                    text = text,
                    targetDevices = mutableListOf(DeviceBean(device?.device_name ?: "")),
                    agentType = "taskSendVoiceMessage",
                    mobileParams = json
                )
                inputBean.medias = medias
                IChatControler.get().input(inputBean)

                // Only a tapped device is saved as recent. initData reads this list on the next
                // opening to mark the last-used row.
                device?.let {
                    UserDevicesManager2.setRecentDevice(listOf(device))
                }

                // The success event reports the local duration in seconds and the device MAC,
                // which is empty for text sends.
                EventManager.getSubmitter().submitEventByte(
                    "message_sent_success",
                    EventParam()
                        .withParam("page_id_current", "5000000001")
                        .withParam("page_title_current", "示例助手主页")
                        .withParam("input_type", "voice")
                        .withParam("stay_duration", duration)
                        .withParam("ext_string1", device?.mac ?: "")
                )
            } catch (e: Exception) {
                Logger2.e(TAG, "uploadVideo()", e)
                ToastUtils.showShort("上传失败...")
            }
            // These run after success and after a caught Exception alike, so the loading dialog
            // closes and the sheet dismisses in both cases.
            loading.dismiss()
            dismiss()
        }
    }

    override fun initData() {
        super.initData()
        launch {
            try {
                // If the device list is null, the coroutine returns early: no rows are added and
                // tvSend keeps the visibility it already had.
                val devices = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId()) ?: return@launch
                Logger2.i(TAG, "initData: $devices")
                val lastChatDevice: List<UserDevicesBean> = UserDevicesManager2.getRecentDevice() ?: emptyList()
                devices.forEach { device ->
                    binding.llDevices.addView(
                        ItemDeviceLayout(getContextEx()).apply {
                            // A row counts as last used when a recent device has the same
                            // device_name; ids are not compared.
                            val isLastChatDevice = lastChatDevice.find { device.device_name == it.device_name } != null
                            bind(
                                isLastChatDevice,
                                device
                            ) {
                                // Each row uploads to its own device with a fixed message text.
                                uploadVideo(device, "音频留言到我的设备")
                            }
                        },
                        ViewGroup.MarginLayoutParams(328.dp2, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                            // Rows have a fixed width of 328 (dp2), fill the parent's height, and
                            // are spaced by a 16 dp start margin.
                            marginStart = 16.dp
                        }
                    )
                }
                // The send label shows only when at least one device row exists.
                binding.tvSend.isVisible = devices.isNotEmpty()

                // A failure in the page-view event is swallowed here without logging, so it never
                // reaches the outer catch. The page id and title depend on isAudio.
                runCatching {
                    EventManager.getSubmitter().submitEventByte(
                        "pageview_sys_enter",
                        EventParam()
                            .withParam(
                                "page_id_current",
                                if (isAudio) "5000010004" else "5000010006"
                            )
                            .withParam(
                                "page_title_current",
                                if (isAudio) "语音留言_引导step2" else "视频留言_引导step2"
                            )
                    )
                }
            } catch (ex: Throwable) {
                Logger2.e(TAG, "initData()", ex)
            }
        }
    }

    override fun initView() {
        //加载本地音频时长
        val durationSimple = getAudioDurationSimple(path)
        // Millisecond length cut to whole seconds; for example, 3725400 ms becomes 3725 s.
        duration = durationSimple / 1000
        VerifyUtils.logNumber(durationSimple, "initView() audioDurationSimple: ", TAG)
        audioData.data?.duration = durationSimple
        audioData.data?.audioMessengerBean?.duration = durationSimple
        // Formats minutes and seconds; minutes are not capped at 60, so 3725 s shows "62:05". A
        // zero or failed measurement shows "00:00".
        binding.tvTime.text = if (durationSimple > 0) {
            String.format("%02d:%02d", duration / 60, duration % 60)
        } else {
            "00:00"
        }
        // The date label uses the file's last-modified time, not the current date.
        binding.tvDate.text = DateUtil.parseToString(File(path).lastModified(), "yyyy/MM/dd")

        // UI
        setStyle(DialogFragment.STYLE_NORMAL, R.style.md_dialog_bottom)
        binding.vMask.setOnClickListener { dismiss() }
        binding.ivClose.setColorFilter(getColor(com.selsarix.engine.ui.R.color.c_b_text4))
        binding.tvTitle.setPreIcon(R.drawable.ic_user_audio, 16.dp, height = 16.dp)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.chatInput.setLayoutCallback(object : ChatInputLayout.ChatInputLayoutCallback {
            override fun onTextInput(
                text: String,
                isVoice: Boolean,
                agentType: String?
            ): Boolean {
                // Sending from the text input uploads with no target device. Returning true
                // reports the input as handled.
                uploadVideo(null, text)
                return true
            }
        })

        // Audio
        binding.ivPlay.setOnClickListener {
            // The playing flag is read from the bean the stream collector last stored; the !!
            // throws if that bean is null.
            if (!audioData.data?.audioMessengerBean!!.playing) {
                UserAudioPLayer.getUserAudioPlayer()?.startPlay(audioData)
                binding.ivPlay.setImageResource(R.drawable.ic_audio_playing)
            } else {
                UserAudioPLayer.getUserAudioPlayer()?.stopPLay(audioData)
                binding.ivPlay.setImageResource(R.drawable.ic_audio_paused)
            }
        }
        // Every bean the shared player emits replaces this preview's bean, which keeps the playing
        // flag above in step. Its duration and position drive the progress bar.
        UserAudioPLayer.getStream().launchIn(this) { audioBean ->
            audioData.data?.audioMessengerBean = audioBean
            binding.progress.max = audioBean.duration
            binding.progress.progress = audioBean.currentPosition
            binding.ivPlay.setImageResource(if (audioBean.playing) R.drawable.ic_audio_playing else R.drawable.ic_audio_paused)
        }
    }

    /**
     * Stops this file's playback on every dismissal, including after a send, and resets the icon
     * to paused.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        UserAudioPLayer.getUserAudioPlayer()?.stopPLay(audioData)
        binding.ivPlay.setImageResource(R.drawable.ic_audio_paused)
    }

    override fun onStart() {
        super.onStart()
        // Lets the dialog window draw edge to edge. The content then slides to translationY 0
        // while the mask fades to 0.5 alpha, both over 200 ms.
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        binding.clContent.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .translationY(0f)
            .setDuration(200)
        binding.vMask.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .alpha(0.5f)
            .setDuration(200)
    }

}
