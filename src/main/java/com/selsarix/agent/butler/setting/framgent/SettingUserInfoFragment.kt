/*
 * Shows and edits the signed-in account's profile as avatar, nickname, gender and birthday rows
 * inside a UserInfoLayout. initData fills the rows from the account, and initListener opens a
 * picker or dialog for each row. An avatar comes from the album or the camera, goes through
 * ClipImageActivity via selectImageLauncher, and its result returns to that launcher's callback,
 * which hands it to avatarUpdate for Base64 JPEG upload. The camera path relies on capturePicUri
 * being set before the camera starts and cleared once its result is handled. userInfoUpdate sends
 * text fields and reports success and a message to a callback.
 */
package com.selsarix.agent.butler.setting.framgent

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.contextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.databinding.FragmentSettingInfoBinding
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.login.clip.ClipImageActivity
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.user.login.view.UserInfoLayout
import com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.createGlideEngine
import com.selsarix.engine.dialog.LoadingDialog
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.utils.StyleUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.isCropDragSmoothToCenter
import com.yalantis.ucrop.isDarkStatusBarBlack
import com.yalantis.ucrop.isForbidSkipMultipleCrop
import com.yalantis.ucrop.setCropOutputPathDir
import datetime.DateUtils2
import imageloader.ImageLoaderHolder
import java.io.ByteArrayOutputStream
import java.io.File
import app.player.log.Logger2
import app.net.HttpApi

class SettingUserInfoFragment : BaseVBFragment<FragmentSettingInfoBinding>() {

    companion object {
        const val TAG = "SettingUserInfoFragment"
    }

    /**
     * Set only by openCapture to the MediaStore row the camera writes into; while non-null it
     * marks the next launcher result as a camera shot rather than a finished crop.
     */
    private var capturePicUri: Uri? = null

    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            val uri = result.data?.data
            Logger2.i(
                TAG, "code = $resultCode, data = $data, ${uri}, capturePicUri = $capturePicUri"
            )
            // Any code other than RESULT_CANCELED counts as a result. With no pending capture the
            // result is the cropped image, and its data Uri is uploaded directly; with one, the
            // photo goes to cropping first.
            if (result.resultCode != Activity.RESULT_CANCELED) {
                if (capturePicUri == null) {
                    result.data?.data?.let { uri ->
                        avatarUpdate(uri)
                    }
                } else {
                    startClipActivity(capturePicUri!!)
                    // Cleared right after starting the crop, so that the crop's own result,
                    // arriving in this same callback, takes the upload branch instead of being
                    // cropped again.
                    capturePicUri = null
                }
            } else {
                // The camera was cancelled, so the empty row inserted for it is removed.
                capturePicUri?.let { activity?.contentResolver?.delete(it, null, null) }
                capturePicUri = null
            }

        }

    /**
     * Used for both album picks and camera shots; the launcher is passed along, so the crop
     * screen's result comes back through selectImageLauncher's callback.
     */
    fun startClipActivity(uri: Uri) {
        ClipImageActivity.goToClipActivity(
            selectImageLauncher, activity, uri
        )
    }

    /**
     * One dialog instance is shared by avatarUpdate and userInfoUpdate and created on first use.
     */
    val loadingDialog by lazy { LoadingDialog(contextEx) }
    /**
     * Lower bound of the birthday picker. The upper bound is read when the fragment is
     * constructed, so a picker opened later still stops at that moment.
     */
    val beginTimestamp = DateUtils2.str2Long("1900-01-01", false)
    val endTimestamp = System.currentTimeMillis()
    /**
     * Built on first tap; a picked timestamp is formatted as a date string and, only if non-empty,
     * passed to applyBirthdayInBackground in a coroutine.
     */
    val datePicker: CustomDatePicker by lazy {
        CustomDatePicker(contextEx, { timestamp ->
            val time = DateUtils2.long2Str(timestamp, false)
            if (time != null && time.isNotEmpty()) {
                launch { applyBirthdayInBackground(time) }
            }
        }, beginTimestamp, endTimestamp)
            .apply {
                setScrollLoop(false)
                setCanShowPreciseTime(false)
                setCanShowAnim(false)
            }
    }

    /**
     * Creating this layout also creates the four rows and passes them in the order avatar,
     * nickname, gender, birthday.
     */
    private val contentLayout by lazy {
        UserInfoLayout(contextEx).apply {
            setData(
                null, mutableListOf(
                    avatarItem, nickNameItem, genderItem, birthDayItem
                )
            )
        }
    }

    val avatarItem by lazy {
        UseInfoItem(contextEx).apply {
            initData("头像")
        }
    }

    val nickNameItem by lazy {
        UseInfoItem(contextEx).apply {
            initData("昵称")
        }
    }

    val genderItem by lazy {
        UseInfoItem(contextEx).apply {
            initData("性别")
        }
    }

    val birthDayItem by lazy {
        UseInfoItem(contextEx).apply {
            initData("生日")
        }
    }


    /**
     * Fetches the account in a coroutine and fills the rows on the main thread. A null account
     * leaves every row with only its label, and the avatar row gets an image only when getAvatar
     * returns a non-empty value.
     */
    override fun initData() {
        launch {
            val userInfo = AgentUseApi.getAccountInfo()
            Logger2.i("UserInfoFragment", "userInfo = $userInfo")
            withMain {
                userInfo?.let { info ->

                    val nickName = info.name
                    nickNameItem.initData(value = nickName)

                    // The gender is kept as the word itself ("男" or "女"), as the login's profile page sends it.
                    genderItem.initData(value = info.gender)

                    val birthday = info.birthday

                    birthDayItem.initData(value = birthday)

                    val avatar = AgentUseApi.getAvatar()
                    if (!avatar.isNullOrEmpty()) {
                        avatarItem.initData(value = avatar, isValueImage = true)
                    }

                }
            }
        }

    }

    override fun initListener() {
        avatarItem.setOnClickListener {
            Logger2.i(TAG, "ivAvatarIcon click")
            activity?.let {
                launch {
                    // choose between album and camera
                    AlertDialog.Builder(it)
                        .setItems(arrayOf("相册", "拍照")) { _, which ->
                            if (which == 0) openAlbum() else openCapture()
                        }
                        .show()
                }
            }
        }
        nickNameItem.setOnClickListener {
            Logger2.i("UserInfoFragment", "vNickName click")
            activity?.let {
                // Each confirmed entry starts NickNameIoTask with this fragment and the typed
                // value.
                SingleInputDialog.show(it, "填写昵称", "请输入昵称") { value ->
                    launch {
                        NickNameIoTask(this@SettingUserInfoFragment, value).run()
                    }
                }
            }
        }
        genderItem.setOnClickListener {
            Logger2.i("UserInfoFragment", "vAgender click")
            activity?.let {
                launch {
                    // The tapped index maps straight into this array, so index 0 sends the first
                    // word and index 1 the second.
                    val genders = arrayOf("男", "女")
                    AlertDialog.Builder(it)
                        .setItems(genders) { _, which ->
                            launch {
                                // The word itself is sent; on success the row and the account keep it.
                                GenderIoTask(this@SettingUserInfoFragment, genders[which]).run()
                            }
                        }
                        .show()
                }


            }
        }
        birthDayItem.setOnClickListener {
            Logger2.i(TAG, "vBirthday click")
            activity?.let {
                launch {
                    datePicker.show()
                }
            }
        }
    }

    override fun initView() {
        binding.tvLoginTitle.text = "个人信息"
        // Adds the row layout at full width and content height below the title.
        binding.llSettingInfo.addView(
            contentLayout,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setCropOutputPathDir(getSandboxPath())
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        // A zero status-bar colour is treated like a missing style, so all three colours fall to
        // the defaults. An invalid status-bar colour below turns both the status bar and the
        // toolbar grey.
        if (MainActivity.selectorStyle != null && MainActivity.selectorStyle!!.selectMainStyle.statusBarColor != 0) {
            val mainStyle = MainActivity.selectorStyle!!.selectMainStyle
            val isDarkStatusBar = mainStyle.isDarkStatusBarBlack
            val statusBarColor = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBar)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(
                    ContextCompat.getColor(contextEx, R.color.ps_color_grey)
                )
                options.setToolbarColor(
                    ContextCompat.getColor(
                        contextEx, R.color.ps_color_grey
                    )
                )
            }
            val titleBarStyle = MainActivity.selectorStyle!!.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        contextEx, R.color.ps_color_white
                    )
                )
            }
        } else {
            options.setStatusBarColor(
                ContextCompat.getColor(contextEx, R.color.ps_color_grey)
            )
            options.setToolbarColor(ContextCompat.getColor(contextEx, R.color.ps_color_grey))
            options.setToolbarWidgetColor(ContextCompat.getColor(contextEx, R.color.ps_color_white))
        }
        return options
    }

    /**
     * Shows a storage explanation dialog and asks ResultRouter for the image read permissions.
     * Only when they are granted does it open a single-choice image gallery without a camera
     * entry, with edits intercepted by MainActivity.CropEditInterceptor using buildOptions.
     */
    fun openAlbum() {
        launch {
            // A detached fragment has no activity, so the flow ends here without showing anything.
            val activity = activity ?: return@launch

            val configs = PermissionConfig.getReadPermissionArray(
                contextEx, SelectMimeType.ofImage()
            )
            val permissionDescDialog = PermissionDescDialog.show(
                activity, "存储权限说明",
                "请允许使用存储权限，以便访问设备媒体文件"
            )
            if (ResultRouter.requestPermission(
                    permissionDescDialog, "请允许使用存储权限，以便访问设备媒体文件",
                    XXPermissions.with(activity)
                        .permission(configs)
                )
            ) {
                PictureSelector.create(this@SettingUserInfoFragment)
                    .openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
                    .isPageStrategy(true, true).setEditMediaInterceptListener(
                        MainActivity.CropEditInterceptor(
                            getSandboxPath(), buildOptions()
                        )
                    )
                    .setSelectorUIStyle(MainActivity.selectorStyle)
                    .setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(
                        createGlideEngine()
                    )
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Only the first item is used; a null or empty list ends the flow
                            // silently, as cancelling does.
                            result?.firstOrNull()?.let { media ->
                                startClipActivity(Uri.parse(media.availablePath))
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    /**
     * For a content Uri, reads the MediaStore DATA column of the first row, and gives null if
     * there is no cursor, no row or no such column. Any other scheme returns the Uri's path as it
     * stands, and a null Uri gives null.
     */
    private fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var filePath: String? = null
        if (uri != null) {
            if (uri.scheme.equals("content", true)) {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (columnIndex != -1) {
                            filePath = it.getString(columnIndex)
                        }
                    }
                }
            } else if (uri.scheme.equals("file", true)) {
                filePath = uri.path
            } else {
                filePath = uri.path
            }
        }
        Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $filePath")
        return filePath
    }

    /**
     * Returns the external files directory path plus a Sandbox folder and a trailing separator,
     * creating the folder on first use. It returns an empty string when the system gives no
     * external files directory.
     */
    private fun getSandboxPath(): String {
        val externalFilesDir = contextEx.getExternalFilesDir("")
        if (externalFilesDir == null) {
            return ""
        }
        val customFile = File(externalFilesDir.getAbsolutePath(), "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.getAbsolutePath() + File.separator
    }

    /**
     * Once camera and storage permissions are granted, inserts a row with no values into external
     * MediaStore images and asks the camera app to write its photo there. The row's Uri stays in
     * capturePicUri so the launcher callback can crop it, or delete it on cancel.
     */
    fun openCapture() {
        launch {
            val activity = activity ?: return@launch
            val configs = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )

            if (ResultRouter.requestPermission(
                    PermissionDescDialog.show(
                        activity, "摄像头、存储权限说明",
                        "请允许使用摄像头和存储权限，以便拍照和访问设备媒体文件"
                    ), "请允许使用摄像头和存储权限，以便拍照和访问设备媒体文件",
                    XXPermissions.with(activity).permission(
                        configs
                    )
                )
            ) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                capturePicUri =
                    activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                // If the insert returned null, the extra is null and capturePicUri stays null, so
                // the callback treats the camera's result as a crop result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePicUri)
                selectImageLauncher.launch(intent)
            }
        }
    }


    /**
     * Null or empty input returns null without parsing; malformed JSON is logged and also returns
     * null, so callers see every parse problem as a failed reply.
     */
    private fun parseHttpData(httpJson: String?): HttpData? {
        if (httpJson.isNullOrEmpty()) return null
        return runCatching {
            JsonUtil.GSON.fromJson<HttpData>(
                httpJson, HttpData::class.java
            )
        }
            .onFailure { throwable ->
                Logger2.e(
                    "CcJSONUtil", "parseObject()", throwable
                )
            }
            .getOrNull()
    }

    /**
     * Shows the loading dialog, then on an IO coroutine resolves the Uri to a file path, encodes
     * it and uploads it with the access token. The message starts as the token-empty text and
     * changes only once a path is found, so a missing token or an unresolvable path both end with
     * that text.
     */
    fun avatarUpdate(uri: Uri) {
        loadingDialog.show()
        launchIO {
            var message = "修改失败，token为空"
            val token = AgentUseApi.getAccessToken()
            if (!token.isNullOrEmpty()) {
                val path = getRealPathFromUri(contextEx, uri)
                if (!path.isNullOrEmpty()) {
                    // A file that is no picture sends nothing and leaves a null reply, a failure.
                    val result = encodeImage(path)
                    val httpJson = result?.let { HttpApi.avatarUpdate(
                        token, it, "jpg"
                    ) }
                    withMain { loadingDialog.dismiss() }
                    val httpData = parseHttpData(httpJson)
                    Logger2.i(
                        "UserInfoFragment", "avatarUpdate message = $httpJson, httpData = $httpData"
                    )
                    // Only a successful code counts as success, as in userInfoUpdate.
                    if (httpData != null && httpData.isSuccessful) {
                        // The cache entry for the current avatar value is cleared before the row
                        // switches to the local Uri and the account info is refreshed.
                        ImageLoaderHolder.getLoader().clearCache(AgentUseApi.getAvatar())
                        message = "头像设置成功"
                        withMain {
                            avatarItem.initData(value = uri.toString(), isValueImage = true)
                        }
                        //更新一下用户信息
                        AgentUseApi.refreshUserInfo(token)
                    } else {
                        // An empty server msg is treated like a missing one and replaced by the
                        // generic retry text.
                        message = httpData?.msg?.takeIf { it.isNotEmpty() } ?: "服务异常，请重试"
                    }
                }
            }
            // Runs on every path, including the missing-token and no-path ones, where the dialog
            // was not dismissed above.
            withMain { loadingDialog.dismiss() }
            withMain { Toast.makeText(contextEx, message, Toast.LENGTH_SHORT).show() }

        }
    }

    /**
     * Decodes the file into a bitmap and returns null if it can't be decoded. Otherwise it
     * re-encodes the bitmap as JPEG at quality 100 and returns Base64 text with DEFAULT flags,
     * which break the output into lines.
     */
    fun encodeImage(filePath: String): String? {
        val imgBase = BitmapFactory.decodeFile(filePath) ?: return null
        val baos = ByteArrayOutputStream()
        imgBase.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Sends one profile update with the access token; any field left at its default goes as an
     * empty string. With no token, no request is made, no dialog is shown and the callback gets
     * false with the token-empty text. The callback runs in the caller's coroutine context and is
     * not switched to the main thread.
     */
    suspend fun userInfoUpdate(
        nickName: String = "",
        gender: String = "",
        birthday: String = "",
        function: ((Boolean, String) -> Unit)? = null,
    ) {
        var suc = false
        var message = "修改失败，token为空"
        val token = AgentUseApi.getAccessToken()
        if (!token.isNullOrEmpty()) {
            withMain { loadingDialog.show() }
            val httpJson = HttpApi.userInfoUpdate(
                token, nickName = nickName, gender = gender, birthday = birthday
            )
            val httpData = parseHttpData(httpJson)
            withMain { loadingDialog.dismiss() }
            // A null parse result is not equal to true, so an empty or malformed reply counts as a
            // failure.
            if (httpData?.isSuccessful == true) {
                message = "修改成功"
                suc = true
            } else {
                // Here an empty server msg is passed on unchanged; only a null msg or a null reply
                // falls back to the retry text.
                message = parseHttpData(httpJson)?.msg ?: "服务异常，请重试"
            }
        }
        function?.invoke(suc, message)
    }
}
