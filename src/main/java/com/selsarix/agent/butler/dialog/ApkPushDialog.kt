/*
 * Shows a bottom dialog that uploads a local APK file and, once its download URL is known, pushes
 * it to the user's most recent device through the chat controller. initData loads the recent
 * device list and starts uploadFile, which either stores the URL or sets failed. The send button's
 * click handler checks targetDevices, failed and url in that order before calling send. send wraps
 * the URL and APK details in a push message serialized into the input's mobile params, then
 * records the device as recent and submits a sent event. Tapping the app icon retries the upload
 * only after a failed job has ended.
 */
package com.selsarix.agent.butler.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.format.Formatter
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogApkPushBinding
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.ApkParser
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.account.toastCenter
import app.player.log.Logger2 as Logger
import java.io.File
import kotlinx.coroutines.Job

class ApkPushDialog(val path: String) : BaseVBDialog<DialogApkPushBinding>() {

    /**
     * Stays null until an upload returns a non-null URL, so a non-null value means the file is
     * ready to send.
     */
    private var url: String? = null
    /**
     * Once set, it is cleared only by a later successful upload, so during a retry the send button
     * still reports failure.
     */
    private var failed = false  //上传失败标识
    /**
     * Held so a new upload can cancel the previous one, and so the icon click can tell whether the
     * last attempt has finished.
     */
    private var uploadJob: Job? = null
    /**
     * Filled from the recent device list in initData; only the first entry is used as the push
     * target.
     */
    private var targetDevices: List<UserDevicesBean>? = null
    private var name: String? = null
    private var size: Long? = null
    private var packageName: String? = null

    /**
     * Seconds, from getAudioDurationSimple in initView, and sent as stay_duration in the sent
     * event.
     */
    private var duration: Int = 0

    /**
     * Lazy because context is only available once the dialog is attached; it is used while the
     * upload is pending.
     */
    private val btnDefaultBg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setRadius(22.dp2.toFloat())
            setBgColor(Color.parseColor("#1A000000"))
        }
    }

    /**
     * Replaces the default background after a successful upload, marking the send button as
     * usable.
     */
    private val btnCanClickBg: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setRadius(22.dp2.toFloat())
            setBgColors(
                Color.parseColor("#E54A59FF"),
                Color.parseColor("#4A59FF"),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
    }

    /**
     * MediaPlayer.duration is in milliseconds. create returns null for a file it cannot play,
     * which gives 0, and any exception also gives 0. The player is released right away because
     * only the duration is needed.
     */
    private fun getAudioDurationSimple(filePath: String): Int {
        return try {
            val mp = MediaPlayer.create(context, Uri.fromFile(File(filePath)))
            val duration = mp?.duration ?: 0
            mp?.release()
            duration
        } catch (e: Exception) {
            0
        }
    }

    override fun initView() {

        setStyle(STYLE_NORMAL, R.style.base_bottom_animate_dialog)
        binding.clContent.background = CCDefultBackground(context).apply {
            // The first corner radius is the value returned by VerifyUtils.setBackgroundColorDp,
            // which also receives this drawable. The remaining top corners are 20dp and the bottom
            // four are 0, so only the top edge is rounded.
            setRadius(floatArrayOf(VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 20), 20.dp2.toFloat(), 20.dp2.toFloat(), 20.dp2.toFloat()
                ,0f,0f, 0f, 0f
                ))
            setBorderWidth(0)
        }
        binding.clContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
        val pair = getAudioDurationSimple(path)
        // Milliseconds to whole seconds with integer division; for example 4500 ms gives 4.
        this.duration = pair / 1000
        Logger.i(TAG, "initView() audioDurationSimple: $pair")
        binding.ivIconMask.background = CCDefultBackground(context).apply {
            setRadius(BackgroundHelper.styleBackground("#80000000", this, 0, 20).toFloat());
        }
        setStyle(0, R.style.md_dialog_bottom)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivCreatBtn.background = btnDefaultBg
        // The parsed name, size and package name are also kept in fields so send can put them into
        // the FileItem.
        val apkInfo = ApkParser.apkInfo(path)
        binding.tvApkTitle.text = apkInfo.name
        // A missing size is shown as 0 bytes instead of leaving the label empty.
        binding.tvApkSize.text = Formatter.formatFileSize(
            glContext,
            apkInfo.size ?: 0,
        ) ?: ""
        binding.ivAppIcon.setImageDrawable(apkInfo.icon)
        name = apkInfo.name
        size = apkInfo.size
        packageName = apkInfo.packageName

        binding.ivCreatBtn.setOnClickListener {
            // With no recent device, initData never sets targetDevices, and the button does
            // nothing.
            if (targetDevices.isNullOrEmpty()) return@setOnClickListener
            val item = targetDevices?.get(0) ?: return@setOnClickListener
            // The failure check comes before the URL check, because a failed upload also leaves
            // url null and should show the failure message.
            if (failed) {
                toastCenter(context as Activity, "上传失败...")
                return@setOnClickListener
            }
            if (url == null) {
                toastCenter(context as Activity, "请等待上传完成...")
                return@setOnClickListener
            }
            // dismiss runs only after send returns, so the dialog stays open while the input is
            // handed to the controller.
            launch {
                send(item)
                dismiss()
            }
        }
        binding.ivAppIcon.setOnClickListener {
            // Retry the upload once a previous attempt has finished with a failure
            val job = uploadJob
            if (job != null && !job.isActive && failed) {
                uploadFile()
            }
        }
    }

    suspend fun send(item: UserDevicesBean) {
        if (failed) {
            toastCenter(binding.root.context, "上传失败, 点击图标重新上传")
            return
        }
        // send re-checks failed and url itself, so it is guarded even when called from outside the
        // click handler.
        val url = this.url ?: let {
            toastCenter(binding.root.context, "请等待上传完成...")
            return
        }
        val medias = listOf(
            Media(
                url = url,
                localPath = path,
                type = MediaType.APK
            )
        )

        val controler = IChatControler.get()
        // A missing device_id becomes an empty string, so the target list always has exactly one
        // entry.
        val devices = listOf(item.device_id ?: "")
        val sourceDatas = SourceDatas(
            deviceName = CcDeviceUtil.brand,
            dateTime = DateUtil.parseToString(System.currentTimeMillis()),
            fileList = mutableListOf(FileItem(
                fileUrl = url,
                imageList = listOf(),
                name = name,
                fileSize = size
            )),
            role = AgentUseApi.role(),
            nickname = AgentUseApi.getNickName()
        )
        val pushMessageBean = PushMessageBean(
            sourceType = "apk_install",
            sourceDatas = sourceDatas
        )
        val input = InputBean(
            text = "把这个应用安装到电视",
            agentType = "taskAppDelivery"
        )
        input.medias = medias
        // The whole push description, made of the target device ids and a message of type
        // apk_install with the file details, travels as a JSON string beside the plain text prompt
        // and the APK media.
        input.mobileParams = JsonUtil.toJSONString(
            AgentPushBean(
                targetDeviceId = devices,
                pushContent = pushMessageBean
            )
        )
        controler.input(input)
        // Saves the pushed device as the recent device, so the next dialog picks it as the default
        // target.
        item?.let {
            UserDevicesManager2.setRecentDevice(listOf(item))
        }

        EventManager.getSubmitter().submitEventByte("message_sent_success", EventParam().apply {
            withParam("page_id_current", "5000000001")
            withParam("page_title_current", "酷开灵耳主页")
            withParam("input_type", "apk")
            withParam("stay_duration", duration)
            withParam("ext_string1", item?.mac ?: "")
        })
    }

    override fun initData() {
        super.initData()

        // The event submission has its own try, so a failure there does not stop the upload. Any
        // other error is only logged, and the dialog stays open without an upload.
        launch {
            try {
                UserDevicesManager2.getRecentDevice()?.let {
                    if (it.isNotEmpty()) {
                        targetDevices = it
                        withMain {
                            // The title shows the first recent device's name, set on the main
                            // thread because this coroutine may run elsewhere.
                            VerifyUtils.setConcatenatedText(
                                "发送到：",
                                it[0].device_name,
                                binding.tvDialogTitle
                            )
                        }
                    }
                }
                try {
                    EventManager.getSubmitter().submitEventByte("pageview_sys_enter", EventParam().apply {
                        withParam("page_id_current", "5000010004")
                        withParam("page_title_current", "语音留言_引导step2")
                    })
                } catch (e: Throwable) {
                }

                uploadFile()
            } catch (e: Throwable) {
                Logger.e(TAG, "initData()", e)
            }
        }
    }

    private fun uploadFile() {
        // The mask and progress bar are shown before the job starts, and are hidden on both the
        // success and the failure path.
        binding.ivIconMask.isVisible = true
        binding.pbApkUpload.isVisible = true
        // Cancels an earlier job so that two uploads never write url or failed at the same time.
        uploadJob?.cancel()
        uploadJob = launch {
            try {
                val videoPath = path


                val uploadDocument = try {
                    FileUploadUtil.uploadDocument(
                        path = videoPath,
                        openId = AgentUseApi.getAccountInfo().openId,
                        familyId = AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "",
                        role = AgentUseApi.role(),
                        onProgress = { progressValue ->
                            this@ApkPushDialog.launch {
                                Logger.i(TAG,"uploadVideo progress: $progressValue")
                                binding.pbApkUpload.progress = (progressValue * 100).toInt()
                            }
                        },
                    )
                } catch (e: Throwable) {
                    Logger.e(TAG, ": ",e)
                    // A thrown upload error is turned into null, so it takes the same failure path
                    // as an empty result.
                    null
                }

                // The thrown Exception is caught by the outer catch, which hides the mask and
                // progress bar.
                uploadDocument ?: let {
                    toastCenter(binding.root.context, "上传失败, 点击图标重新上传")
                    failed = true
                    throw Exception("上传失败...")
                }
                val audioNetUrl = uploadDocument.url
                // The upload result can still carry a null url, which counts as a failure.
                url = audioNetUrl ?: let {
                    toastCenter(binding.root.context, "上传失败, 点击图标重新上传")
                    failed = true
                    throw Exception("上传失败...")
                }

                binding.ivIconMask.isVisible = false
                binding.pbApkUpload.isVisible = false
                binding.ivCreatBtn.background = btnCanClickBg

                // This is reached only after url is set, so failed becomes false together with a
                // usable URL.
                failed = false
                Logger.i(TAG, "videoPath = $videoPath, audioNetUrl  = $uploadDocument")
            } catch (e: Exception) {
                Logger.e(TAG, "uploadVideo()", e)
                toastCenter(binding.root.context, "上传失败, 点击图标重新上传")
                failed = true
                binding.ivIconMask.isVisible = false
                binding.pbApkUpload.isVisible = false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object Launcher {

        private const val TAG = "ApkPushDialog"
        // The members the Java class DialogValueSupplier calls.
        @JvmStatic fun createCanClickBtnBackground(d: ApkPushDialog) = d.btnCanClickBg
        @JvmStatic fun createDefaultBtnBackground(d: ApkPushDialog) = d.btnDefaultBg
        /**
         * Creates the dialog for the given path and shows it on the activity's support fragment
         * manager under a fixed tag. It returns the instance so the caller can keep a reference.
         */
        fun show(context: FragmentActivity, path: String) : ApkPushDialog {
            val dialog = ApkPushDialog(path)
            dialog.show(context.supportFragmentManager, "ApkPushDialog")
            return dialog
        }
    }
}
