/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday) and sends each change to
 * the server, either as a step after login or, when isUserInfoEdit is true, as a plain edit
 * screen. A new avatar comes from the camera or the gallery picker and ends in avatarUpdate, which
 * finds a file path, JPEG-encodes the picture as Base64, uploads it with the access token and
 * toasts the outcome. userInfoUpdate posts nickname, gender and birthday together and hands a
 * success flag and a message to its callback. capturePicUri links openCapture and
 * selectImageResult: it is set before the camera starts and cleared once that result is handled.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.account.UserAccountInfo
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
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.awaitPermissionResult
import com.selsarix.agent.butler.databinding.FragmentLoginUseInfoBinding
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.login.clip.ClipImageActivity
import com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.createGlideEngine
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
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
import imageloader.ImageLoaderHolder as ImageLoaderProvider
import app.player.log.Logger2
import app.net.ServerConfig as AppConfig
import app.net.HttpApi
import java.io.ByteArrayOutputStream
import java.io.File
import com.selsarix.engine.ui.R as EngineR

/**
 * isUserInfoEdit picks the mode: false keeps the skip and next buttons of the login flow, true
 * hides them and retitles the screen in initView.
 */
class UserInfoFragment(val isUserInfoEdit: Boolean): BaseVBFragment<FragmentLoginUseInfoBinding>() {


    /**
     * Set only while a camera shot is pending. selectImageResult treats non-null as "this result
     * came from the camera" and null as "this came from the clip screen", because both use the
     * same launcher.
     */
    private var capturePicUri : Uri? = null

    /**
     * Lower bound of the birthday picker; the upper bound is fixed when the fragment is
     * constructed, not when the picker opens.
     */
    val beginTimestamp = DateUtils2.str2Long("1900-01-01", false)

    val endTimestamp = System.currentTimeMillis()

    /**
     * Lazy so the context is first asked for when the dialog is shown, not while the fragment is
     * constructed.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this.getContextEx()) }

    /**
     * Built on first use with the 1900-01-01 to now range; picked dates go to onDatePicked.
     * Looping, time fields and animation are all turned off.
     */
    val datePicker: CustomDatePicker by lazy { CustomDatePicker(this.getContextEx(), this::onDatePicked, beginTimestamp, endTimestamp).apply {
        setScrollLoop(false)
        setCanShowPreciseTime(false)
        setCanShowAnim(false)
    } }

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * needs. Both the camera intent and ClipImageActivity return through it.
     */
    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::selectImageResult)

    override fun initListener() {
        binding.apply {

            tvSkip.setOnClickListener {
                // Leaves without sending anything to the server.
                activity?.let { AgentUseApi.backToMainActivity(it) }
            }

            btnNext.setOnClickListener {
                // The fetch and the navigation run in separate coroutines, so going back to the
                // main activity does not wait for the account info.
                launchIO {
                    AgentUseApi.getAccountInfo()
                }
                launch {
                    activity?.let { AgentUseApi.backToMainActivity(it) }
                }
            }

            ivAvatarIcon.setOnClickListener {
                Logger2.i(TAG, "ivAvatarIcon click")
                val activity = activity ?: return@setOnClickListener
                launch {
                    // Item 0 starts the camera flow, any other item the gallery flow.
                    AlertDialog.Builder(activity)
                        .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                            if (which == 0) openCapture() else openAlbum()
                        }
                        .show()
                }
            }

            vNickName.setOnClickListener {
                Logger2.i(TAG, "vNickName click")
                val activity = activity ?: return@setOnClickListener
                // The entered text is handed to saveNickName in a new coroutine once the dialog
                // returns it.
                SingleInputDialog.show(activity, "填写昵称", "请输入昵称") { name ->
                    launch {
                        saveNickName(name)
                    }
                }
            }

            vAgender.setOnClickListener {
                Logger2.i(TAG, "vAgender click")
                val activity = activity ?: return@setOnClickListener
                launch {
                    val modeOption = listOf("男", "女", "其它")
                    // The lookup always yields 0, so the first item gets the check each time the
                    // menu opens.
                    val defaultIndex = modeOption.indexOf("男")
                    val popupMenu = PopupMenu(activity, it).apply {
                        menu.apply {
                            clear()
                            modeOption.forEachIndexed { index, option ->
                                add(option).apply {
                                    isCheckable = true
                                    isChecked = index == defaultIndex
                                }
                            }
                        }
                        // Returning true marks the click as handled; the update runs in its own
                        // coroutine so the menu closes at once.
                        setOnMenuItemClickListener { menuItem ->
                            val selectedText = menuItem.title.toString()
                            launch {
                                // On success the row and the account keep the word.
                                updateGenderSelectionInBackground(selectedText)
                            }
                            true
                        }
                    }

                    // Items added by title land in group 0, so this makes them one exclusive group
                    // and the check is drawn as a radio mark.
                    popupMenu.menu.setGroupCheckable(0, true, true)
                    popupMenu.show()
                }
            }

            vBirthday.setOnClickListener {
                Logger2.i(TAG, "vBirthday click")
                if (activity != null) {
                    launch {
                        // The picker opens on 1990-01-01 each time, the same value initView puts
                        // in the row.
                        datePicker.show(DateUtils2.str2Long("1990-01-01", false))
                    }
                }
            }

            // Keeps the next button above the system bars: bottomMargin = 36.getDp2() + inset, so
            // if that conversion gives 108 px and the bar inset is 63 px, the margin is 171 px.
            ViewCompat.setOnApplyWindowInsetsListener(btnNext) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val isVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
                val bottom = systemBars.bottom
                Logger2.i("InputLayout", "setOnApplyWindowInsetsListener isVisible = $isVisible， height = $bottom")
                btnNext.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = 36.getDp2() + bottom
                }
                // The insets are returned unconsumed so other views still receive them.
                insets
            }
        }
    }

    override fun initView() {
        binding.apply {
            // Rounded backgrounds are drawn in code rather than from layout resources.
            tvSkip.background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_stroke7))
                setRadius( 30f.getDp())
            }

            btnNext.background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill1))
                setRadius( getDp2(10).toFloat())
            }

            llUseInfo.background  = CCDefultBackground(context).apply {
                setBgColor(getColor(EngineR.color.c_a_text1))
                setRadius( getDp2(14).toFloat())
            }

            // Rows start with fixed values; onUserInfoLoaded does not fill them from the fetched
            // account.
            vNickName.initData("昵称")
            vAgender.initData("性别", value = "男")
            vBirthday.initData("生日", value = "1990-01-01")

            // Edit mode hides the onboarding title, tip, skip and next controls; the beta label
            // appears only in debug builds.
            if (isUserInfoEdit) {
                tvLoginTitle.text = "个人信息"
                tvTitle.visibility = View.GONE
                tvTip.visibility = View.GONE
                tvSkip.visibility = View.GONE
                btnNext.visibility = View.GONE
                if (AppConfig.DEBUG) {
                    tvBeta.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Crop options for the gallery picker's edit step: output goes to the sandbox folder, zoom may
     * reach 100 times, and multi-crop skipping is forbidden. Colors come from
     * MainActivity.selectorStyle when its status bar color is non-zero, otherwise grey bars with
     * white toolbar widgets.
     */
    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()

        options.setCropOutputPathDir(this.getSandboxPath())
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)

        // 设置样式
        if (MainActivity.selectorStyle != null && MainActivity.selectorStyle.getSelectMainStyle().statusBarColor != 0) {
            val selectMainStyle = MainActivity.selectorStyle.getSelectMainStyle()
            val isDarkStatusBarBlack = selectMainStyle.isDarkStatusBarBlack
            val statusBarColor = selectMainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            // A color the style check rejects is replaced by the library's grey, for both status
            // bar and toolbar.
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(
                    ContextCompat.getColor(
                        this.getContextEx(),
                        com.luck.picture.lib.R.color.ps_color_grey
                    )
                )
                options.setToolbarColor(
                    ContextCompat.getColor(
                        this.getContextEx(),
                        com.luck.picture.lib.R.color.ps_color_grey
                    )
                )
            }
            val titleBarStyle = MainActivity.selectorStyle.getTitleBarStyle()
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        this.getContextEx(),
                        com.luck.picture.lib.R.color.ps_color_white
                    )
                )
            }
        } else {
            options.setStatusBarColor(
                ContextCompat.getColor(
                    this.getContextEx(),
                    com.luck.picture.lib.R.color.ps_color_grey
                )
            )
            options.setToolbarColor(
                ContextCompat.getColor(
                    this.getContextEx(),
                    com.luck.picture.lib.R.color.ps_color_grey
                )
            )
            options.setToolbarWidgetColor(
                ContextCompat.getColor(
                    this.getContextEx(),
                    com.luck.picture.lib.R.color.ps_color_white
                )
            )
        }
        return options
    }

    /**
     * Returns the app's external files folder plus "Sandbox" with a trailing separator, for
     * example ".../files/Sandbox/", creating the folder when needed. getExternalFilesDir gives
     * null when shared storage is unavailable, and then an empty string is returned.
     */
    private fun getSandboxPath() : String {
        val externalFilesDir = this.getContextEx().getExternalFilesDir("")
        if (externalFilesDir == null) {
            return ""
        }

        val customFile = File(externalFilesDir.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }

        return customFile.absolutePath + File.separator
    }

    fun openAlbum() {
        launch {
            val activity = activity ?: return@launch
            // Read permissions are taken for image media, matching the image-only gallery opened
            // below.
            val permissions = PermissionConfig.getReadPermissionArray(getContextEx(), SelectMimeType.ofImage())
            val title = "存储权限说明"
            val desc = "请允许使用存储权限，以便访问设备媒体文件"
            // Shows the permission explanation dialog while the storage permission is requested
            val granted = awaitPermissionResult(
                PermissionDescDialog.show(activity, title, desc),
                desc,
                XXPermissions.with(activity).permission(permissions)
            )
            if (granted) {
                // The gallery opens only after the permission is granted: single selection, no
                // camera tile, paged loading, and cropping through the interceptor built from
                // buildOptions.
                PictureSelector
                    .create(this@UserInfoFragment)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .isPageStrategy(true, true)
                    .setEditMediaInterceptListener(MainActivity.CropEditInterceptor(getSandboxPath(), buildOptions()))
                    .setSelectorUIStyle(MainActivity.selectorStyle)
                    .setSelectionMode(1)
                    .setImageEngine(createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {

                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Only the first item is used. availablePath may be a plain file path;
                            // Uri.parse then gives a Uri without a scheme, which
                            // getRealPathFromUri turns back into the same path.
                            result?.firstOrNull()?.availablePath?.let { avatarUpdate(Uri.parse(it)) }
                        }

                        // Cancelling the picker leaves the avatar unchanged.
                        override fun onCancel() {

                        }

                    })
            }
        }
    }

    fun openCapture() {
        launch {
            val activity = activity ?: return@launch
            // Permissions are listed as raw strings; a denial leaves granted false and nothing is
            // launched.
            val permissions = arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            val title = "摄像头、存储权限说明"
            val desc = "请允许使用摄像头和存储权限，以便拍照和访问设备媒体文件"
            // Shows the permission explanation dialog while camera and storage permissions are requested
            val granted = awaitPermissionResult(
                PermissionDescDialog.show(activity, title, desc),
                desc,
                XXPermissions.with(activity).permission(permissions)
            )
            if (granted) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // An empty MediaStore row gives a content Uri for the camera app to write the
                // photo into through EXTRA_OUTPUT. It is stored before launch so the result
                // handler can tell a camera result from a clip result.
                capturePicUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePicUri)
                selectImageLauncher.launch(intent)
            }
        }
    }

    private fun selectImageResult(result: ActivityResult) {
        val code = result.resultCode
        val data = result.data
        val uri = result.data?.data
        Logger2.i(TAG, "code = $code, data = $data, $uri, capturePicUri = $capturePicUri")
        // Any code other than cancelled, including custom codes from the clip screen, counts as a
        // result.
        if (result.resultCode != Activity.RESULT_CANCELED) {
            val captureUri = capturePicUri
            if (captureUri == null) {
                result.data?.data?.let { uri->
                    avatarUpdate(uri)
                }
            } else {
                // Camera shot: the photo is sent to the clip screen first, and capturePicUri is
                // cleared so that the clip screen's result takes the avatarUpdate branch.
                startClipActivity(captureUri)
                capturePicUri = null
            }
        } else {
            // The camera was cancelled, so the empty row inserted for it is removed.
            capturePicUri?.let { activity?.contentResolver?.delete(it, null, null) }
            capturePicUri = null
        }
    }

    /**
     * A content Uri resolves to the DATA column of the first cursor row; this gives null when the
     * query fails, returns no rows or lacks that column. File Uris, and Uris with any other or no
     * scheme, return uri.path unchanged.
     */
    private fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var path: String? = null

        uri?.let {
            if (uri.scheme == "content") {
                context.contentResolver.query(it, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        if (index != -1) {
                            path = cursor.getString(index)
                        }
                    }
                }
            } else if (uri.scheme == "file") {
                path = uri.path
            } else {
                path = uri.path
            }
        }

        Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $path")
        return path
    }

    fun startClipActivity(uri: Uri) {
        // Sends the clip screen's result back through selectImageLauncher, where selectImageResult
        // receives it.
        ClipImageActivity.goToClipActivity(selectImageLauncher, activity, uri)
    }

    /**
     * The result text starts as the empty-token message and is replaced along the way; the final
     * block on the main thread always dismisses the dialog and toasts whatever text remains.
     */
    fun avatarUpdate(uri: Uri) {
        loadingDialog.show()
        launchIO {
            var avatarResult: String? = "修改失败，token为空"
            val token = AgentUseApi.getAccessToken()
            if (token != null && token.isNotEmpty()) {
                val filePath = getRealPathFromUri(getContextEx(), uri)
                if (filePath != null && filePath.isNotEmpty()) {
                    // The "jpg" type matches the JPEG format that encodeImage compresses to. A file
                    // that is no picture sends nothing and leaves a null result, a failure.
                    avatarResult = encodeImage(filePath)?.let { HttpApi.avatarUpdate(token, it, "jpg") }

                    // The dialog is closed as soon as the upload returns; the closing block below
                    // dismisses it once more.
                    withMain {
                        loadingDialog.dismiss()
                    }

                    val httpData = parseHttpData(avatarResult)
                    Logger2.i(TAG, "avatarUpdate message = $avatarResult, httpData = $httpData")
                    // Only a successful code counts as success. On failure the server's msg is
                    // shown, or the generic text for a null, unparseable or msg-less response.
                    if (httpData == null || !httpData.isSuccessful) {
                        avatarResult = httpData?.msg?.takeIf { it.isNotEmpty() } ?: "服务异常，请重试"
                    } else {
                        // The image loader's cached entry for the avatar address is dropped so the
                        // new picture is fetched, not the stale one.
                        ImageLoaderProvider.getLoader().clearCache(AgentUseApi.getAvatar())
                        avatarResult = "修改成功"

                        withMain {
                            binding.ivAvatarIcon.setImageURI(uri)
                        }

                        // Runs after the success toast text is set, so the stored account info
                        // matches the new avatar.
                        AgentUseApi.refreshUserInfo(token)
                    }
                }
            }

            withMain {
                loadingDialog.dismiss()
                Toast.makeText(getContextEx(), avatarResult, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fields left at their empty-string defaults are still sent in the request. The loading dialog
     * is shown and hidden through withMain, so this may be called from a background coroutine.
     */
    suspend fun userInfoUpdate(
        nickName: String = "",
        gender: String = "",
        birthday: String = "",
        function: ((isSuccess: Boolean, message: String) -> Unit)? = null
    ) {
        var forgetPswResult = "修改失败，token为空"
        var isSuccess = false

        val token = AgentUseApi.getAccessToken()
        if (token != null && token.isNotEmpty()) {
            withMain { loadingDialog.show() }

            // A null response falls back to the error message below.
            val httpMessage = HttpApi.userInfoUpdate(token, nickName, gender, birthday)
            val httpData = parseHttpData(httpMessage)

            withMain { loadingDialog.dismiss() }

            // On failure the server's msg is used when present; a null or unparseable response, or
            // one without msg, gives the generic text.
            if (httpData != null && httpData.isSuccessful) {
                forgetPswResult = "修改成功"
                isSuccess = true
            } else {
                forgetPswResult = parseHttpData(httpMessage)?.msg ?: "服务异常，请重试"
            }
        }

        // The callback runs on the caller's dispatcher, which is IO for every caller here. It is
        // skipped entirely when no callback is passed.
        function?.invoke(isSuccess, forgetPswResult)
    }

    /**
     * Decodes the file at full size and re-encodes it as JPEG at quality 100, so a PNG source is
     * converted. Base64.DEFAULT inserts a line break every 76 characters. Returns null when the
     * file cannot be decoded as an image.
     */
    fun encodeImage(filePath: String): String? {
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return null
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray: ByteArray = stream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * A null or empty body returns null without parsing, and malformed JSON is logged and turns
     * into null, so callers can treat null as failure.
     */
    private fun parseHttpData(httpJson: String?): HttpData? {
        if (httpJson.isNullOrEmpty()) return null
        return runCatching {
            JsonUtil.GSON.fromJson(httpJson, HttpData::class.java)
        }.onFailure {
            Logger2.e("CcJSONUtil", "parseObject()", it)
        }.getOrNull()
    }

    /**
     * The timestamp is formatted as a date string and sent only when formatting gave a non-empty
     * result.
     */
    private fun onDatePicked(timestamp: Long) {
        val date = DateUtils2.long2Str(timestamp, false)
        if (date != null && date.isNotEmpty()) {
            launch {
                updateBirthdayOnIO(date)
            }
        }
    }

    /**
     * Fetches the account and hands it to onUserInfoLoaded on the main thread.
     */
    override fun initData() {
        launch {
            val userInfo = AgentUseApi.getAccountInfo()
            Logger2.i(TAG, "userInfo = $userInfo")
            withMain {
                onUserInfoLoaded(userInfo)
            }
        }
    }

    /**
     * Only logs the loaded account; the rows keep the values initView set.
     */
    private fun onUserInfoLoaded(userInfo: UserAccountInfo?) {
        Logger2.i(TAG, "userInfo loaded: $userInfo")
    }

    companion object {
        const val TAG = "UserInfoFragment"
    }

}
