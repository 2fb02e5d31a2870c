/*
 * A bottom-sheet dialog lets the user pick a target device, then pick one gallery image (cropped
 * through a configured UCrop interceptor), and hands that image to the chat controller. The
 * request carries a fixed video or playlist prompt and a push payload aimed at the chosen device.
 * Taps on the movie or music tiles go to checkHasDevice. It opens the album at once, or first asks
 * for a device through DialogMyDevices. openAlbum suspends on the permission helper, resolves the
 * picked file through getRealPathFromUri, builds the request and dismisses. targetDevices is the
 * shared state: initData restores it from the recent-device store, and each picker flow replaces
 * it and saves it back.
 */
package com.selsarix.agent.butler.dialog

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getUri
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogIdentifyMediaByPhotoBinding
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.createGlideEngine
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.isCropDragSmoothToCenter
import com.yalantis.ucrop.isDarkStatusBarBlack
import com.yalantis.ucrop.isForbidSkipMultipleCrop
import com.yalantis.ucrop.setCropOutputPathDir
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2
import java.io.File
import kotlin.coroutines.resume

class IdentifyPhotoDialog : BaseVBDialog<DialogIdentifyMediaByPhotoBinding>() {
    companion object {
        const val TAG = "IdentifyPhotoDialog"

        /**
         * Shows the dialog on the activity's supportFragmentManager under TAG and returns the
         * instance so the caller can keep a handle to it.
         */
        fun show(context: FragmentActivity): IdentifyPhotoDialog {
            val dialog = IdentifyPhotoDialog()
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }
    }

    /**
     * Returns true when a device list was already set, in which case the album opens at once.
     * Returns false when it had to start the asynchronous device picker first; the album then
     * opens later, and only if the user actually picks a device.
     */
    private fun checkHasDevice(isVideo: Boolean): Boolean {
        if (targetDevices != null && targetDevices!!.isNotEmpty()) {
            if (isVideo) {
                openAlbum("把这个视频推送到电视上", "taskVideoImgRecognition")
            } else {
                openAlbum("把这个歌单推送到电视上", "taskMusicImgRecognition")
            }
        } else {
            // 没有目标设备时，先打开切换设备的页面
            launch {
                // Suspends until the device dialog returns; the current list is passed in. A null
                // or empty result ends the flow without opening the album.
                val devices = DialogMyDevices.show(context as FragmentActivity, targetDevices)
                if (devices.isNullOrEmpty()) {
                    return@launch
                }
                targetDevices = devices
                // The label change touches views, so it is wrapped in withMain like every other
                // label update in this class.
                withMain {
                    VerifyUtils.setConcatenatedText(
                        "发送到：",
                        targetDevices?.get(0)?.device_name,
                        binding.tvDeviceTitle
                    )
                }
                // Saving the choice lets initData of the next dialog instance start with this
                // device preselected.
                UserDevicesManager2.setRecentDevice(targetDevices)

                if (isVideo) {
                    openAlbum("把这个视频推送到电视上", "taskVideoImgRecognition")
                } else {
                    openAlbum("把这个歌单推送到电视上", "taskMusicImgRecognition")
                }
            }
            return false
        }
        return true
    }

    /**
     * Builds the crop settings handed to MainActivity.CropEditInterceptor. Cropped output goes
     * into sandboxPath, smooth drag-to-center is off, skipping crops in a multi-crop run is
     * forbidden, and zoom is capped at 100x. Colors follow MainActivity.selectorStyle when it has
     * a status bar color; otherwise grey bars and white toolbar widgets are used.
     */
    private fun buildOptions(): UCrop.Options {
        val uCropOptions = UCrop.Options()
        uCropOptions.setCropOutputPathDir(sandboxPath)
        uCropOptions.isCropDragSmoothToCenter(false)
        uCropOptions.isForbidSkipMultipleCrop(true)
        uCropOptions.setMaxScaleMultiplier(100f)
        // A statusBarColor of 0 counts as unset, so a style that has a status bar color of 0 takes
        // the same grey and white defaults as a missing style.
        if (MainActivity.selectorStyle != null && MainActivity.selectorStyle!!.selectMainStyle.statusBarColor != 0) {
            val mainStyle = MainActivity.selectorStyle!!.selectMainStyle
            val isDarkStatusBar = mainStyle.isDarkStatusBarBlack
            val statusBarColor = mainStyle.statusBarColor
            uCropOptions.isDarkStatusBarBlack(isDarkStatusBar)
            if (com.luck.picture.lib.utils.StyleUtils.checkStyleValidity(statusBarColor)) {
                uCropOptions.setStatusBarColor(statusBarColor)
                uCropOptions.setToolbarColor(statusBarColor)
            } else {
                uCropOptions.setStatusBarColor(
                    ContextCompat.getColor(
                        context as FragmentActivity,
                        com.luck.picture.lib.R.color.ps_color_grey
                    )
                )
                uCropOptions.setToolbarColor(
                    ContextCompat.getColor(
                        context as FragmentActivity,
                        com.luck.picture.lib.R.color.ps_color_grey
                    )
                )
            }
            val titleBarStyle = MainActivity.selectorStyle!!.titleBarStyle
            // The toolbar widget color follows the selector's title text color when that color is
            // valid; otherwise it is white.
            if (com.luck.picture.lib.utils.StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                uCropOptions.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                uCropOptions.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        context as FragmentActivity,
                        com.luck.picture.lib.R.color.ps_color_white
                    )
                )
            }
        } else {
            uCropOptions.setStatusBarColor(
                ContextCompat.getColor(
                    context as FragmentActivity,
                    com.luck.picture.lib.R.color.ps_color_grey
                )
            )
            uCropOptions.setToolbarColor(
                ContextCompat.getColor(
                    context as FragmentActivity,
                    com.luck.picture.lib.R.color.ps_color_grey
                )
            )
            uCropOptions.setToolbarWidgetColor(
                ContextCompat.getColor(
                    context as FragmentActivity,
                    com.luck.picture.lib.R.color.ps_color_white
                )
            )
        }
        return uCropOptions
    }

    /**
     * inputString becomes the chat intention and agentType selects the recognition task. The whole
     * flow runs in one launched coroutine because permission() suspends.
     */
    private fun openAlbum(inputString: String, agentType: String?) {
        launch {
            val permissionArray =
                PermissionConfig.getReadPermissionArray(
                    context as FragmentActivity,
                    SelectMimeType.ofImage()
                )
            // Shows the explanation dialog and suspends until the permission request settles. If
            // permission is refused, nothing further happens and this dialog stays open.
            val granted = permission(
                *permissionArray,
                title = "存储权限说明",
                desc = "请允许使用存储权限，以便拍照和访问设备媒体文件"
            )
            if (granted) {
                // Image-only gallery with no camera tile, paged loading, at most one selection,
                // Glide for thumbnails, and the crop interceptor so the picked image can be edited
                // before it is returned.
                PictureSelector.create(context as FragmentActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .isPageStrategy(true, true)
                    .setEditMediaInterceptListener(
                        MainActivity.CropEditInterceptor(
                            sandboxPath,
                            buildOptions()
                        )
                    )
                    .setSelectorUIStyle(MainActivity.selectorStyle)
                    .setMaxSelectNum(1)
                    .setSelectionMode(2)
                    .setImageEngine(createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            launch {
                                // An empty result gives a null media and then a null uri, so
                                // getRealPathFromUri returns null. The coroutine then exits
                                // without sending anything or dismissing.
                                val media = result.firstOrNull()
                                Logger2.i(TAG, "onResult() result: ${media?.path}")

                                val activity = context as FragmentActivity
                                val mediaPath = media?.path
                                // The picked media path string is turned into a Uri with the
                                // getUri extension before path resolution.
                                val uri = if (mediaPath != null) mediaPath.getUri() else null
                                val path = getRealPathFromUri(activity, uri) ?: return@launch
                                val defIntention = inputString

                                Logger2.i(TAG, "openAlbum() result: path: $path defIntention: $defIntention")

                                val medias = listOf(Media(url = path))

                                // Describes the sender: device brand, the current time formatted
                                // by DateUtil, a single FileItem holding an empty string and an
                                // empty list, and the user's role and nickname.
                                val sourceData = SourceDatas(
                                    CcDeviceUtil.brand,
                                    DateUtil.parseToString(System.currentTimeMillis()),
                                    null, mutableListOf(
                                        FileItem(
                                            "",
                                            emptyList()
                                        )
                                    ), role = AgentUseApi.role(), nickname = AgentUseApi.getNickName()
                                )

                                val pushMessageBean = PushMessageBean("media_by_img", sourceData)
                                // Only the first target device is addressed. A null device_id is
                                // sent as an empty string, and a null targetDevices makes
                                // deviceIds null.
                                val deviceIds = targetDevices?.get(0)?.run { listOf(device_id ?: "") }

                                val bean = AgentPushBean(
                                    deviceIds,
                                    pushMessageBean
                                )

                                val chatControler = IChatControler.get()
                                // The chat input carries three things: the prompt text, the local
                                // image path in medias, and the whole push bean serialized to JSON
                                // in mobileParams.
                                val inputBean = InputBean(defIntention, agentType = agentType)
                                inputBean.medias = medias
                                inputBean.mobileParams = JsonUtil.toJSONString(bean)
                                chatControler.input(inputBean)

                                // Dismisses only after the input has been handed off, so a failed
                                // path lookup above leaves the dialog open.
                                dismiss()
                            }

                        }

                        // Cancelling the picker leaves this dialog open so the user can choose
                        // again.
                        override fun onCancel() {
                            // 取消
                        }
                    })
            }
        }
    }

    /**
     * Wraps the XXPermissions callback API as a suspend call that resumes with true only when
     * every requested permission is granted. The explanation dialog stays up while the request
     * runs and is dismissed in each callback after resuming.
     */
    suspend inline fun permission(vararg permissions: String, title: String = "", desc: String = ""): Boolean {
        val permissionsResult: Boolean = suspendCancellableCoroutine { continuation ->
            val permissionDescDialog =
                PermissionDescDialog.show(context as FragmentActivity, title, desc)

            XXPermissions.with(context as FragmentActivity)
                .permission(permissions)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        Logger2.i("Exts", "hasPermission() granted: $granted, all: $all")
                        // When all is false this callback does not resume, so the result has to
                        // come from noPermission.
                        if (all) {
                            continuation.resume(true)
                        }
                        permissionDescDialog.dismiss()
                    }

                    override fun noPermission(denied: List<String?>, quick: Boolean) {
                        Logger2.i("Exts", "noPermission() denied: $denied, quick: $quick")
                        // quick set to true leads to the desc text shown as a long toast and the
                        // app's system settings page opened, so the user can grant there. Both
                        // branches resume with false.
                        if (!quick) {
                            continuation.resume(false)
                        } else {
                            ToastUtils.showLong(desc)
                            com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings()
                            continuation.resume(false)
                        }
                        permissionDescDialog.dismiss()
                    }
                })
        }
        return permissionsResult
    }

    /**
     * Null until initData restores a recent list or the user picks one. Only element 0 is read for
     * the label and the push target.
     */
    private var targetDevices: List<UserDevicesBean>? = null

    /**
     * Restores the last used devices. A null or empty list leaves targetDevices null, so the first
     * tile tap goes through the device picker.
     */
    override fun initData() {
        super.initData()
        launch {
            val recentDevice = UserDevicesManager2.getRecentDevice()
            recentDevice?.apply {
                if (isEmpty()) return@apply
                targetDevices = this
                withMain {
                    VerifyUtils.setConcatenatedText(
                        "发送到：",
                        this@apply[0].device_name,
                        binding.tvDeviceTitle
                    )
                }
            }
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.base_bottom_animate_dialog)

        binding.apply {
            // A tap on the dimmed area outside clContent dismisses the dialog.
            root.setOnClickListener {
                dismiss()
            }
            // Consumes clicks on the content so they don't reach the root's dismiss handler.
            clContent.setOnClickListener {
            }
            // The first radius value comes from VerifyUtils.setBackgroundColorDp, called with
            // white, this background and 20. The next three are 20dp, and the last four are zero,
            // so only part of the corners are rounded.
            clContent.background = CCDefultBackground(context).apply {
                setRadius(
                    floatArrayOf(
                        VerifyUtils.setBackgroundColorDp("#FFFFFF", this, 20),
                        getDp2(20).toFloat(),
                        getDp2(20).toFloat(),
                        getDp2(20).toFloat(),
                        0F,
                        0F,
                        0F,
                        0F,
                    )
                )
                setBorderWidth(0)
            }
            // Plays the slide-in animation on the content each time the view is initialised.
            clContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))

            ivClose.setOnClickListener {
                dismiss()
            }

            lvDeviceSelect.background = CCDefultBackground(context).apply {
                setRadius(BackgroundHelper.styleBackground("#F0F3F7", this, 0, 16).toFloat())
            }
            // Reopens the device picker. If the first picked device has a non-null id equal to the
            // current first device's id, the flow returns without relabeling or saving. For
            // example, current "A" and picked "A" leaves everything unchanged, while picked "B"
            // replaces the list and stores it as recent.
            lvDeviceSelect.setOnClickListener {
                launch {
                    val devices = DialogMyDevices.show(context as FragmentActivity, targetDevices)
                    if (devices.isNullOrEmpty()) return@launch
                    if (devices[0].device_id != null && devices[0].device_id == targetDevices?.get(0)?.device_id) {
                        return@launch
                    }
                    targetDevices = devices

                    withMain {
                        VerifyUtils.setConcatenatedText(
                            "发送到：",
                            targetDevices?.get(0)?.device_name,
                            binding.tvDeviceTitle
                        )
                    }
                    UserDevicesManager2.setRecentDevice(targetDevices)
                }
            }

            // The movie tile rounds through the first four radius entries and the music tile below
            // through the last four, so the two tiles take complementary corners.
            clSearchMovie.background = CCDefultBackground(context).apply {
                setRadius(
                    floatArrayOf(
                        BackgroundHelper.styleBackground("#F0F3F7", this, 0, 12).toFloat(),
                        getDp2(12).toFloat(),
                        getDp2(12).toFloat(),
                        getDp2(12).toFloat(),
                        0F,
                        0F,
                        0F,
                        0F,
                    )
                )
            }
            clSearchMusic.background = CCDefultBackground(context).apply {
                setRadius(
                    floatArrayOf(
                        0F,
                        0F,
                        0F,
                        0F,
                        BackgroundHelper.styleBackground("#F0F3F7", this, 0, 12).toFloat(),
                        getDp2(12).toFloat(),
                        getDp2(12).toFloat(),
                        getDp2(12).toFloat(),
                    )
                )
            }
            // The movie tile starts the video recognition flow and the music tile starts the
            // playlist flow. The Boolean returned by checkHasDevice is not read here.
            clSearchMovie.setOnClickListener { checkHasDevice(true) }
            clSearchMusic.setOnClickListener { checkHasDevice(false) }
        }
    }

    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        val scheme: String? = uri?.getScheme()
        val path: String?
        if (uri == null) {
            path = null
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor.use { cursor ->
                path =
                    if (cursor?.moveToFirst() == true) {
                        val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (index != -1) cursor.getString(index) else null
                    } else {
                        null
                    }
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.path
        } else {
            // Other schemes fall back to the URI path.
            path = uri.path
        }

        Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $path")
        return path
    }


    /**
     * Recomputed on every read. Returns the app's external files directory plus "Sandbox" with a
     * trailing separator, creating the folder if it is missing. It returns an empty string when
     * the fragment has no context or external storage is unavailable.
     */
    private val sandboxPath: String
        get() {
            val context = context
            if (context != null) {
                val externalFilesDir: File? = context.getExternalFilesDir("")
                if (externalFilesDir != null) {
                    val customFile = File(externalFilesDir.absolutePath, "Sandbox")
                    if (!customFile.exists()) {
                        customFile.mkdirs()
                    }
                    return customFile.absolutePath + File.separator
                }
            }
            return ""
        }

}
