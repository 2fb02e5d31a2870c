/*
 * Collects a child member's photo, nickname, gender, birthday and family role on one form and
 * sends them to the family server to create the account. Each of the five rows opens its own
 * picker, stores the choice in a private field and calls checkCreatBtnState. That call only
 * repaints the create button; the real check is repeated when the button is tapped. A photo
 * reaches the form through selectImageLauncher by one of two paths: an album pick goes through
 * PictureSelector and MediaResultListener to the clip screen, while a camera shot first fills a
 * MediaStore row remembered in capturePicUri and then also goes to the clip screen. On create, the
 * clipped image's URI is resolved to a file path, Base64-encoded as JPEG and posted with the token
 * loaded in initData.
 */
package com.selsarix.agent.butler.user.family

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.awaitPermissionResult as requestPermission
import com.selsarix.agent.butler.databinding.ActivityFamilyCreatChildBinding
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.view.myfamily.FamilyContentItem
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog
import com.selsarix.agent.butler.user.login.clip.ClipImageActivity
import com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.view.createGlideEngine
import com.selsarix.engine.anim.AnimManager
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.StyleUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.isCropDragSmoothToCenter
import com.yalantis.ucrop.isDarkStatusBarBlack
import com.yalantis.ucrop.isForbidSkipMultipleCrop
import com.yalantis.ucrop.setCropOutputPathDir

import app.account.toastCenter
import app.account.UserAccountInfo
import app.net.HttpApi
import datetime.DateUtils2
import app.player.log.Logger2

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Acts as its own View.OnClickListener, so the five rows and the create button share one onClick
 * that dispatches by view instance.
 */
class CreatChildAccountActivity : BaseVBActivity<ActivityFamilyCreatChildBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "CreatChildAccountActivity"
        /**
         * Opens the form empty: the intent carries no extras, so every field starts unset.
         */
        fun start(context: Context, newMember : Boolean = false) {
            val it = Intent(context, CreatChildAccountActivity::class.java)
            context.startActivity(it)
        }
    }

    /**
     * Filled asynchronously by initData. The create branch of onClick needs its userToken, and a
     * null value at submit time ends in the failure toast.
     */
    private var userInfo : UserAccountInfo? = null
    private var groupInfo : FamilyGroupBean? = null

    /**
     * Rows are built lazily and first created when initView adds them to the container. Each gets
     * a generated id and routes clicks to onClick, which matches them by instance.
     */
    private val photoItem: FamilyContentItem by lazy {
        FamilyContentItem(this@CreatChildAccountActivity).apply {
            id = View.generateViewId()
            // While the row is empty its label ends in an asterisk. The setItemData calls made
            // after a choice pass the label without it.
            setItemData("头像 *", "", "photo", null, showLine = true, showIcon = true)
            setOnClickListener(this@CreatChildAccountActivity)
        }
    }

    private val nameItem: FamilyContentItem by lazy {
        FamilyContentItem(this).apply {
            id = View.generateViewId()
            setItemData("昵称 *", "未填写", "name", showLine = true)
            setOnClickListener(this@CreatChildAccountActivity)
        }
    }

    private val genderItem: FamilyContentItem by lazy {
        FamilyContentItem(this).apply {
            id = View.generateViewId()
            setItemData("性别 *", "未填写", "gender", showLine = true)
            setOnClickListener(this@CreatChildAccountActivity)
        }
    }

    private val birthdayItem: FamilyContentItem by lazy {
        FamilyContentItem(this).apply {
            id = View.generateViewId()
            setItemData("生日 *", "未填写", "birthday", showLine = true)
            setOnClickListener(this@CreatChildAccountActivity)
        }
    }

    private val roleItem: FamilyContentItem by lazy {
        FamilyContentItem(this).apply {
            id = View.generateViewId()
            setItemData("家庭角色 *", "未填写", "role", showLine = false)
            setOnClickListener(this@CreatChildAccountActivity)
        }
    }

    /**
     * Lower bound of the birthday picker. endTimestamp is read once when the activity is
     * constructed, so the latest selectable date is the moment the screen opened.
     */
    val beginTimestamp = DateUtils2.str2Long("1900-01-01", false)
    val endTimestamp = System.currentTimeMillis()

    /**
     * Built on first use with the range above. The callback formats the chosen millis as a date
     * string and stores it only when that string is non-empty, then updates the row and the
     * button.
     */
    private val datePicker by lazy {
        CustomDatePicker(
            this,
            { _result ->
                val dateResult = DateUtils2.long2Str(_result,false)
                if (dateResult != null && dateResult.length > 0) {
                    birthday = dateResult
                    birthdayItem.setItemData("生日", birthday, "birthday", showLine = true)
                    checkCreatBtnState()
                }
            },
            beginTimestamp,
            endTimestamp
        ).apply {
            setScrollLoop(false)
            setCanShowPreciseTime(false)
            setCanShowAnim(false)
        }
    }

    /**
     * Only changes how the create button looks: a gradient when photo, name, gender, birthday and
     * role are all set, a flat translucent fill otherwise. It does not block taps; onClick repeats
     * the same checks and shakes the first missing row.
     */
    private fun checkCreatBtnState() {
        if (photo != null && !name.isNullOrEmpty() &&!gender.isNullOrEmpty()&&!birthday.isNullOrEmpty()&&!role.isNullOrEmpty()){
            binding.ivCreatBtn.setBackground(CCDefultBackground(this).apply {
                setRadius(getDp2(22).toFloat())
                setBgColors(Color.parseColor("#E54A59FF"), Color.parseColor("#4A59FF"), GradientDrawable.Orientation.TOP_BOTTOM)
            })
        } else{
            binding.ivCreatBtn.setBackground(CCDefultBackground(this).apply {
                setRadius(getDp2(22).toFloat())
                setBgColor(Color.parseColor("#1A000000"))
            })
        }
    }

    /**
     * Together with the four fields below, holds one form value that stays null until chosen. The
     * values are written from the picker callbacks and read by checkCreatBtnState and by the
     * create branch of onClick.
     */
    private var name: String? = null

    private var gender: String? = null

    private var birthday: String? = null

    private var role : String ? = null

    /**
     * URI of the clipped image handed back to selectImageLauncher, not the raw album or camera
     * URI.
     */
    private var photo : Uri? = null

    /**
     * 将 Uri 转换为图片的文件路径
     */
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var filePath: String? = null
        if (uri != null) {
            when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> { // Handling content:// URIs
                    val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                    cursor?.use {
                        val columnIndex = if (it.moveToFirst()) {
                            it.getColumnIndex(MediaStore.MediaColumns.DATA)
                        } else {
                            -1
                        }
                        if (columnIndex != -1) {
                            filePath = it.getString(columnIndex)
                        }
                    }
                }
                ContentResolver.SCHEME_FILE -> { // Handling file:// URIs
                    filePath = uri.path
                }
                else -> { // For other schemes or if scheme is null (like a raw path)
                    filePath = uri.path
                }
            }
        }
        Logger2.i(TAG,"getRealPathFromUri uri = $uri, path = $filePath")
        return filePath
    }

    private fun openAlbum() {
        // Asks for whatever read permissions PictureSelector reports for images, showing the
        // explanation dialog while the request runs. A refusal ends the coroutine and nothing
        // opens.
        launch {
            val permissions = PermissionConfig.getReadPermissionArray(
                this@CreatChildAccountActivity,
                SelectMimeType.ofImage()
            )
            val desc = "存储权限说明"
            val reason = "请允许使用存储权限，以便访问设备媒体文件"
            val dialog: PermissionDescDialog = PermissionDescDialog.Companion.show(this@CreatChildAccountActivity, desc, reason)
            val result: Boolean = requestPermission(dialog, reason, XXPermissions.with(this@CreatChildAccountActivity).permission(permissions))
            if (!result) {
                return@launch
            }
            // Opens a single-image gallery without the camera tile. The edit interceptor receives
            // the sandbox directory and the crop options built here. The pick is delivered to
            // MediaResultListener, which forwards it to startClipActivity.
            PictureSelector.create(this@CreatChildAccountActivity)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .isPageStrategy(true, true)
                .setEditMediaInterceptListener(MainActivity.CropEditInterceptor(getSandboxPath(), buildOptions()))
                .setSelectorUIStyle(MainActivity.selectorStyle)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(createGlideEngine())
                .forResult(MediaResultListener(this@CreatChildAccountActivity))

        }
    }

    /**
     * Derives crop options from the shared MainActivity.selectorStyle. When that style's status
     * bar colour is non-zero, it is used for both the status bar and the toolbar, and the title
     * text colour is used for toolbar widgets. Either colour is swapped for the library's grey or
     * white when StyleUtils rejects it. When the status bar colour is zero, grey, grey and white
     * are used directly.
     */
    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setCropOutputPathDir(getSandboxPath()) //裁剪输出的路径
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)

        if (MainActivity.selectorStyle.selectMainStyle.statusBarColor != 0) {
            val mainStyle: SelectMainStyle = MainActivity.selectorStyle.selectMainStyle
            val isDarkStatus: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatus)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor) //状态栏颜色
                options.setToolbarColor(statusBarColor) //toolbar颜色
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
                options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            }
            val titleBarStyle: TitleBarStyle = MainActivity.selectorStyle.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor) //toolbar上的标题字体颜色
            } else {
                options.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        this,
                        R.color.ps_color_white
                    )
                )
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            options.setToolbarWidgetColor(
                ContextCompat.getColor(
                    this,
                    R.color.ps_color_white
                )
            )
        }
        return options
    }

    /**
     * Returns the Sandbox folder under the app's external files directory, creating it on first
     * use, with a trailing separator. When that directory is unavailable, an empty string is
     * returned instead.
     */
    private fun getSandboxPath(): String {
        val externalFilesDir = getExternalFilesDir("")
        if (externalFilesDir == null) {
            return ""
        }
        val customFile = File(externalFilesDir.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    private fun openCapture() {
        // Requests the camera and both storage permissions. On grant it inserts an empty image row
        // into MediaStore and has the camera write into it. The row is remembered in capturePicUri
        // so the launcher callback can tell this result apart from a clip result.
        launch {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            val desc = "摄像头、存储权限说明"
            val reason = "请允许使用摄像头和存储权限，以便拍照和访问设备媒体文件"
            val dialog: PermissionDescDialog = PermissionDescDialog.Companion.show(this@CreatChildAccountActivity, desc, reason)
            val result: Boolean = requestPermission(dialog, reason, XXPermissions.with(this@CreatChildAccountActivity).permission(permissions))
            if (result) {
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                capturePicUri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues()
                )
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturePicUri)
                selectImageLauncher.launch(captureIntent)
            }
        }
    }

    /**
     * Called by the launcher callback after a capture and by MediaResultListener after an album
     * pick. The clip screen's result comes back into selectImageLauncher.
     */
    fun startClipActivity(uri: Uri) {
        ClipImageActivity.goToClipActivity(selectImageLauncher, this, uri)
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. One launcher serves both the camera and the clip screen,
     * so capturePicUri decides which kind of result is being handled.
     */
    private val selectImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val code = result.resultCode
        val data = result.data
        val callbackUri = data?.data
        Logger2.i("UserInfoFragment", "code = $code, data = $data, $callbackUri, capturePicUri = $capturePicUri")
        // Any result code other than RESULT_CANCELED is treated as success here.
        if (result.resultCode != RESULT_CANCELED) {
            if (capturePicUri == null) {
                // No pending capture: the result carries the clipped image
                val uri = result.data?.data
                if (uri != null) {
                    photo = uri
                    photoItem.setItemData("头像", "", "photo", photo, true, true)
                    checkCreatBtnState()
                }
            } else {
                // This is a camera result. The photo is passed on for clipping and the marker is
                // cleared, so the clip screen's later result is taken as the final image.
                startClipActivity(capturePicUri!!)
                capturePicUri = null
            }
        } else if (capturePicUri != null) {
            // The camera was cancelled, so the empty row inserted for it is removed.
            contentResolver.delete(capturePicUri!!, null, null)
            capturePicUri = null
        }
    }

    /**
     * Non-null only between launching the camera and handling its result.
     */
    private var capturePicUri: Uri? = null

    override fun initData() {
        // Loads the account in a coroutine. The create branch in onClick reads userInfo later and
        // treats a missing value as a failure.
        launch {
            userInfo = AgentUseApi.getAccountInfo()
            groupInfo = JsonUtil.parseObject(userInfo?.groupBean, FamilyGroupTypeToken().type)
        }
    }

    override fun initListener() {}

    override fun initView() {
        // Draws behind the system bars, with a transparent status bar and dark status bar icons
        // over the light window background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        // The button starts with the same flat look that checkCreatBtnState uses for an incomplete
        // form.
        binding.ivCreatBtn.run {
            setBackground(CCDefultBackground(context).apply {
                setRadius(getDp2(22).toFloat())
                setBgColor(Color.parseColor("#1A000000"))
            })
        }
        binding.ivCreatBtn.setOnClickListener(this)

        binding.clMemberInfoContainer.run {
            setBackground(CCDefultBackground(this@CreatChildAccountActivity).apply {
                setRadius(getDp2(16).toFloat())
                setBgColor(Color.parseColor("#FFFFFF"))
            })
        }

        binding.ivBack.setOnClickListener { finish() }

        // Adds the rows in form order, each full width and 56dp tall.
        binding.clMemberInfoContainer.addView(photoItem,  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,56.getDp2()))
        binding.clMemberInfoContainer.addView(nameItem,  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,56.getDp2()))
        binding.clMemberInfoContainer.addView(genderItem,  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,56.getDp2()))
        binding.clMemberInfoContainer.addView(birthdayItem,  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,56.getDp2()))
        binding.clMemberInfoContainer.addView(roleItem,  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,56.getDp2()))
    }

    override fun onClick(view: View) {
        // Compares the clicked view with each row and with the create button by instance.
        when (view) {
            photoItem -> {
                launch {
                    // The dialog suspends until it returns a choice. Only the two listed labels
                    // lead anywhere; any other result does nothing.
                    val choice = UserInfoSelectDialog.show(this@CreatChildAccountActivity, null, listOf("从手机相册选择", "拍照"), false)

                    if (TextUtils.equals(choice, "拍照")) {
                        openCapture()
                    } else if(TextUtils.equals(choice, "从手机相册选择")) {
                        openAlbum()
                    }
                }
            }
            nameItem -> {
                // The entered text is stored as is. An empty entry still fails the isNullOrEmpty
                // checks made on create.
                SingleInputDialog.show(this, "填写昵称", "请输入昵称") { _result ->
                    name = _result
                    nameItem.setItemData("昵称", _result, "name", showLine = true)
                    checkCreatBtnState()
                }
            }

            genderItem -> {
                launch {
                    val result = UserInfoSelectDialog.show(this@CreatChildAccountActivity, "选择你的性别", listOf("男", "女"))
                    // Skips the update when the result is empty or equals the value already shown.
                    // Because the row starts with a placeholder, the first real choice always
                    // passes.
                    if (result.isNotEmpty() && !TextUtils.equals(genderItem.getSubNameValue(), result)) {
                        withMain {
                            gender = result
                            genderItem.setItemData("性别", gender, "gender", showLine = true)
                        }
                    }
                    checkCreatBtnState()
                }
            }
            birthdayItem -> {
                launch {
                    val time = "2020-01-01"
                    // The picker always opens at this fixed date. The chosen value arrives later
                    // through the datePicker callback, which refreshes the button itself.
                    datePicker.show(time)
                    checkCreatBtnState()
                }
            }
            roleItem -> {
                AccountRoleSelectDialog.show(this, false, true) { selectRole ->
                    if (selectRole != "custom") {
                        role = selectRole
                        roleItem.setItemData("家庭角色", selectRole, "role", showLine = false)
                    }
                    checkCreatBtnState()
                }
            }
            binding.ivCreatBtn -> {
                // The checks run in form order, and only the first missing field's row is shaken.
                // Nothing is sent until all five fields are set.
                if(photo == null){
                    AnimManager.getInstance().nope_X(photoItem).start()
                } else if(name.isNullOrEmpty()){
                    AnimManager.getInstance().nope_X(nameItem).start()
                }
                else if(gender.isNullOrEmpty()){
                    AnimManager.getInstance().nope_X(genderItem).start()
                }
                else if(birthday.isNullOrEmpty()){
                    AnimManager.getInstance().nope_X(birthdayItem).start()
                }
                else if(role.isNullOrEmpty()){
                    AnimManager.getInstance().nope_X(roleItem).start()
                }
                else{
                    // The branches below dismiss this dialog on an unresolved path, a missing
                    // token, a server error, success, or an exception inside runCatching.
                    val loadingDialog = LoadingDialog(this)
                    loadingDialog.show()
                    launch{
                        withIO {
                            // Resolves the clipped image to a file path. Without a path the upload
                            // cannot be built, so the user gets the failure toast.
                            val path = getRealPathFromUri(this@CreatChildAccountActivity, photo)
                            if (path == null || path.length <= 0) {
                                withMain {
                                    loadingDialog.dismiss()
                                    toastCenter(this@CreatChildAccountActivity, "创建失败")
                                }
                                return@withIO
                            }

                            // Encoding and the network call run inside runCatching. An exception
                            // there only dismisses the dialog and logs the error; no toast is
                            // shown.
                            runCatching {
                                val convertImage = encodeImage(path)
                                // return@runCatching leaves the block after the toast, so the
                                // request is never made.
                                val token = userInfo?.userToken ?: run {
                                    withMain {
                                        loadingDialog.dismiss()
                                        toastCenter(this@CreatChildAccountActivity, "创建失败")
                                    }
                                    return@runCatching
                                }
                                // The non-null assertions rely on the checks in the branch above.
                                // The image is sent as Base64 text with "jpg" as its format.
                                val respose =
                                    FamilyServerConfig.FAMILY_SERVER.service.createVirtualAccount(
                                        token, HttpApi.clientId, name!!, role!!, birthday!!, gender!!, convertImage, "jpg"
                                    )
                                // Copies the response's code and body into an HttpResult, plus the
                                // error body text when the response is unsuccessful. Only code 200
                                // counts as created.
                                val result = HttpResult<Any>()
                                result.code = respose.code()
                                result.data = respose.body()
                                if (!respose.isSuccessful) result.msg = respose.errorBody()?.string()
                                Logger2.i(TAG, "onClick() createVirtualAccount result: ${result.code}")

                                if (result.code == 200) {
                                    withMain {
                                        loadingDialog.dismiss()
                                        toastCenter(this@CreatChildAccountActivity, "创建成功")
                                        // Posted before finish so that any observer of this key
                                        // learns that a new account exists.
                                        LiveDataBus.get().with("EVENT_REFRESH_FAMILY_ACCOUNT", Unit::class.java).value = Unit
                                        finish()
                                    }

                                    // Tracking runs after the UI has finished. The body is cast to
                                    // String and parsed as HttpResult<FamilyGroupBean>, and the
                                    // new member is found by matching role, nickname and gender.
                                    // Each event parameter is added only when its source is
                                    // present, and any failure here is only logged.
                                    runCatching {
                                        val result1 = JsonUtil.parseObject(result.data as String?, HttpResultTypeToken().type) as HttpResult<FamilyGroupBean>?
                                        val result2 = result1?.data?.detailList?.find { it.role == role&& it.nickName == name&& it.gender == gender }
                                        Logger2.i(TAG, "onClick() result.data-> ${result.data}")
                                        Logger2.i(TAG, "onClick() createAccount -> $result2")
                                        EventManager.getSubmitter().submitEventByte("create_group_role", EventParam().apply {
                                            result1?.data?.let { withParam("event_group_id", it.groupId) }
                                            result2?.let { withParam("event_role_id", it.accountId) }
                                            result2?.nickName?.let { withParam("event_role_name", it) }
                                            result2?.role?.let { withParam("event_role_persona", it) }
                                            result2?.gender?.let { withParam("event_role_gender", it) }
                                        })
                                    }.onFailure {
                                        Logger2.e(TAG,"submitEventByte CREATE_GROUP_ROLE onFailure $it")
                                    }
                                } else{
                                    // Parses the error body as a string map and shows its "msg"
                                    // entry in the failure toast.
                                    val dict : Map<String,String> ? = JsonUtil.parseObject(result.msg, MapTypeToken().type)
                                    withMain {
                                        loadingDialog.dismiss()
                                        toastCenter(this@CreatChildAccountActivity, "创建失败：${dict?.get("msg")}")
                                        Logger2.i(TAG, "onClick() createVirtualAccount fail: ${dict?.get("msg")}")
                                    }
                                }
                            }.onFailure { e ->
                                Logger2.e(TAG, "onClick() createVirtualAccount fail:", e)
                                withMain {
                                    loadingDialog.dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the file to a bitmap, re-encodes it as JPEG at quality 100 and returns it as Base64
     * with the DEFAULT flag, which wraps lines. If decoding fails, the bitmap is null and compress
     * throws; in onClick that reaches runCatching's onFailure.
     */
    fun encodeImage(filePath: String): String {
        val bm = BitmapFactory.decodeFile(filePath)
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b: ByteArray = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }
}
