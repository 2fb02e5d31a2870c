/*
 * Records a video-message screen: it shows the recorded video's last frame as a poster, uploads
 * the file, and sends the uploaded video to the chosen devices. Construction wires the view's
 * buttons, initData fills the target devices from recent or account devices, and each onResume
 * reloads the poster and starts the upload if none is running or done. onSendClick relies on the
 * shared fields videoUploadResult, videoUrlList, targetDevice and isUploadVideo, which the upload
 * coroutine sets, to build the push payload before returning to MainActivity.
 */
package com.selsarix.agent.butler.activity.videoresult

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.camera.core.impl.i_2
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.DeviceBean
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.agent.protocol.UploadResult
import app.player.log.Logger2

class VideoResultPresenter(
    private val context: BaseActivity,
    private val videoPath: String
): LifecycleHolder(context) {

    /**
     * Video length in whole seconds, set by getVideoLastFrame and later sent as the stay duration
     * in the sent-message event; it stays 0 until a frame read succeeds.
     */
    private var duration = 0L

    @SuppressLint("MethodCallDetector")
    private fun getVideoLastFrame(videoPath: String): Bitmap? {
        // The retriever is released in the finally block on every path, including a successful
        // return.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            // The duration metadata is in milliseconds; when it is missing, time is 0, so the
            // frame comes from the start of the video.
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            duration = time / 1000
            // getFrameAtTime takes microseconds, so 12,500 ms becomes 12,500,000 µs, while
            // duration keeps 12 seconds.
            return retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        // Reached only after an exception, so a failed read gives no poster and leaves duration
        // unchanged.
        return null
    }

    /**
     * The frame read runs inside launch and only the view update goes through withMain; a null
     * bitmap leaves the current poster in place.
     */
    private fun loadVideoLastFrame(videoPath: String) {
        launch {
            val bitmap = getVideoLastFrame(videoPath)
            Logger2.i(TAG, "bitmap = " + bitmap + "")
            if (bitmap != null) {
                withMain {
                    layout.setVideoPoster(bitmap)
                }
            }
        }
    }

    /**
     * Stays null until an upload returns a URL; onResume and onSendClick both treat null as "not
     * uploaded yet".
     */
    private var videoUploadResult: UploadResult? = null

    /**
     * The media list sent in the InputBean; each successful upload appends one VIDEO entry.
     */
    private var videoUrlList: MutableList<Media> = mutableListOf()

    /**
     * Starts as an empty list, not null, because initData only falls back to the account's devices
     * while the list is empty.
     */
    private var targetDevice: List<UserDevicesBean>? = mutableListOf()
    private val chatControler: IChatControler by lazy {
        IChatControler.get()
    }

    /**
     * The init block reads this, so the view is built during construction.
     */
    private val layout: VideoResultView by lazy {
        VideoResultView(context)
    }

    init {
        layout.buttonSend.setOnClickListener {
            onSendClick(it)
        }
        layout.buttonReset.setOnClickListener {
            onResetClick(it)
        }
        layout.deviceIcon.setOnClickListener {
            onDeviceIconClick(it)
        }
        layout.deviceName.setOnClickListener {
            onDeviceNameClick(it)
        }
    }

    /**
     * The host activity uses this view as its content.
     */
    val view: View
        get() = layout

    private fun uploadVideo(videoPath: String?) {
        // upload video to server
        if (!videoPath.isNullOrEmpty()) {
            // Set before the coroutine starts, so a send click or a resume that comes right after
            // already sees the upload as running.
            isUploadVideo = true
            layout.startUpload()
            launch {
                // The account openId is passed in two argument positions; a missing group gives an
                // empty group id.
                val videoNetUrl = FileUploadUtil.uploadDocument(
                    videoPath,
                    AgentUseApi.getAccountInfo().openId,
                    AgentUseApi.getAccountGroupBean()?.groupId?.toString()?:"",
                    AgentUseApi.getAccountInfo().openId
                )
                Logger2.i(
                    TAG,
                    "videoPath = " + videoPath + ", videoNetUrl  = " + videoNetUrl + ""
                )
                // A null upload result, or one without a URL, is a failed upload: the upload
                // ends and the toast runs. Nothing is added to videoUrlList.
                val url = videoNetUrl?.url
                if (url == null) {
                    isUploadVideo = false
                    withMain {
                        layout.endUpload()
                    }
                    ToastUtils.showShort("上传失败")
                    return@launch
                }
                videoUploadResult = videoNetUrl

                // The flag clears only after the result is stored, so a send click cannot see a
                // finished upload without its result.
                isUploadVideo = false

                if (videoNetUrl != null) {
                    videoUrlList.add(Media(url, videoPath, MediaType.VIDEO))
                }
                withMain {
                    layout.buttonSend.setFocus(true)
                    layout.endUpload()
                }
            }
        }
    }

    /**
     * Recent devices win; the account's device list is fetched only when no recent devices were
     * found. The label always shows the first device's name.
     */
    fun initData() {
        launch {
            val mRecentDevice = UserDevicesManager2.getRecentDevice()
            if(mRecentDevice!=null && mRecentDevice.isNotEmpty()){
                targetDevice = mRecentDevice
                Logger2.i(
                    TAG,
                    "initData: targetDevice: " + targetDevice + ""
                )
                layout.deviceName.text = mRecentDevice[0].device_name.toString()
            }

            // This checks the field rather than mRecentDevice, so recent devices found above skip
            // the account lookup.
            if(targetDevice != null && targetDevice!!.isEmpty()){
                val userInfo =
                    UserDevicesManager2.getUserDevices(AgentUseApi.getAccountInfo().openId)
                if(userInfo!= null && userInfo.isNotEmpty()){
                    targetDevice = userInfo
                    layout.deviceName.text = userInfo[0].device_name.toString()
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This runs on every resume, so the poster load starts again each time the screen comes
        // back. The upload starts only while no upload is running or has succeeded.
        loadVideoLastFrame(videoPath)
        if (videoUploadResult == null && !isUploadVideo) {
            uploadVideo(videoPath)
        }
    }

    /**
     * True only while an upload coroutine is in flight; both the success and the failure paths
     * reset it.
     */
    private var isUploadVideo: Boolean = false
    /**
     * While an upload runs, only a toast is shown. Otherwise, if there is no upload result,
     * nothing is sent but MainActivity still opens.
     */
    private fun onSendClick(view: View) {
        if (isUploadVideo) {
            ToastUtils.showShort("上传视频中...")
        } else {
            launch {
                videoUploadResult?.let {
                    // Both the push ids and the device ids drop nulls, so the lists can be shorter
                    // than targetDevice, and each is null when targetDevice is null.
                    val targetPushId = targetDevice?.mapNotNull {
                        i_2.c(it.push_info?.push_id, "Yq7mCqrO")
                    }
                    val device_id = targetDevice?.mapNotNull {
                        it.device_id
                    }
                    // The payload carries the phone brand, the send time, the duration and URLs
                    // reported by the upload, and the sender's role and nickname.
                    val sourceData = PushMessageBean(
                        "video_message",
                        SourceDatas(
                            CcDeviceUtil.brand,
                            DateUtil.parseToString(System.currentTimeMillis()),
                            it.duration,
                            mutableListOf(
                                FileItem(
                                    it.url,
                                    it.rlsFileList?.mapNotNull {
                                        it.fileUrl
                                    }
                                )
                            ),
                            AgentUseApi.role(),
                            AgentUseApi.getNickName()
                        )
                    )
                    Logger2.i(TAG, "targetPushId: ${targetPushId}")
                    // The current selection is saved as the recent devices, so the next initData
                    // preselects it.
                    targetDevice?.apply {
                        UserDevicesManager2.setRecentDevice(this)
                    }

                    // Same text as defIntentText. The target device names become DeviceBeans, and
                    // the push payload is embedded as JSON in mobileParams.
                    val in_put = InputBean("视频留言到我的设备").also { bean ->
                        bean.medias = videoUrlList
                        bean.targetDevices = targetDevice?.mapTo(mutableListOf()) {
                            DeviceBean(it.device_name ?: "")
                        }
                        bean.mobileParams =
                            JsonUtil.toJSONString(AgentPushBean(device_id, sourceData))
                    }
                    chatControler.input(in_put)

                    //上报事件
                    EventManager.getSubmitter().submitEventByte("message_sent_success", EventParam().apply {
                        withParam("page_id_current", "5000000001")
                        withParam("page_title_current", "示例应用主页")
                        withParam("input_type", "video")
                        // duration is the value derived from the video metadata in
                        // getVideoLastFrame, in seconds.
                        withParam("stay_duration", duration)
                        withParam("ext_string1", targetDevice?.firstOrNull()?.mac ?: "")
                    })
                }

                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TOP brings back an existing MainActivity and closes the activities above
                // it, including this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                //关闭拉起的动画
                context.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Finishing discards the screen; an upload still in flight is not cancelled here.
     */
    private fun onResetClick(view: View) {
        context.finish()
    }

    private fun onDeviceIconClick(view: View) {
        launch {
            // The dialog's result replaces the selection whatever it is, but the label changes
            // only when at least one device comes back.
            targetDevice = DialogMyDevices.show(context, targetDevice)
            Logger2.i(TAG, "setOnClickListener: targetDevice： $targetDevice")
            if(targetDevice != null && targetDevice!!.isNotEmpty()){
                layout.deviceName.text = targetDevice!![0].device_name
            }
        }
    }

    /**
     * Does the same as onDeviceIconClick, so tapping the device name or the icon opens the same
     * picker.
     */
    private fun onDeviceNameClick(view: View) {
        launch {
            targetDevice = DialogMyDevices.show(context, targetDevice)
            Logger2.i(TAG, "setOnClickListener: targetDevice： $targetDevice")
            if(targetDevice != null && targetDevice!!.isNotEmpty()){
                layout.deviceName.text = targetDevice!![0].device_name.toString()
            }
        }
    }

    companion object {
        const val defIntentText = "视频留言到我的设备"
        const val TAG = "VideoResultPresenter"
        const val EVENT_VIDEO_SEND = "EVENT_VIDEO_SEND"
    }

}
