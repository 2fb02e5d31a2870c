/*
 * Runs the main chat screen: it hosts the chat fragment and the input bar, and sends typed,
 * spoken, picked and captured input to the shared chat controller. Images and files the user picks
 * are added to the input bar's selection list and uploaded in parallel. Their returned URLs are
 * collected in imageUrlList, and onTextInput refuses to send while an upload is running, then
 * sends the text together with the collected media and clears both. Each picker or camera launch
 * is preceded by a permission request with an explanatory dialog. Results come back through picker
 * callbacks, the registered launcher for the system camera, or onActivityResult keyed by request
 * code. Lifecycle hooks start and stop the shake detector and register or remove listeners, and
 * the controller's status stream toggles the pause-response button.
 */
package com.selsarix.agent.butler.activity

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.clearFragments
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.makeParams
import com.ralvifen.cooui.component.ext.seconds2mill
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.NetInitializer
import com.hjq.permissions.XXPermissions
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.call.CallActivity
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.butler.chat.ChatItemMenuType
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.databinding.ActivityMainBinding
import com.selsarix.agent.butler.dialog.ApkPushDialog
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.input.ImageUtil
import com.selsarix.agent.butler.input.PicData
import com.selsarix.agent.butler.net.Ad
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.upgrade.UpgradeManager
import com.selsarix.agent.butler.user.family.JoinFamilyActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.utils.ImageUploadManager
import com.selsarix.agent.butler.utils.LocationHelper
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.agent.butler.utils.ShakeDetector
import com.selsarix.agent.butler.view.GlideEngineFactory as GlideEngine
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.agent.protocol.STAUTS
import com.selsarix.agent.protocol.StatusBean
import com.selsarix.engine.ext.dp
import com.google.gson.JsonParser
import com.luck.picture.lib.R as PictureR
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.StyleUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.isCropDragSmoothToCenter
import com.yalantis.ucrop.isDarkStatusBarBlack
import com.yalantis.ucrop.isForbidSkipMultipleCrop
import com.yalantis.ucrop.setCropOutputPathDir
import com.yalantis.ucrop.UCropImageEngine
import com.yalantis.ucrop.setImageEngine
import com.yalantis.ucrop.startEdit
import aigc.AigcResultFlows
import app.account.ToastUtils2
import app.account.cancelToast
import app.player.log.Logger2
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import filepicker.model.FileItem2
import me.rosuh.filepicker.config.AbstractFileFilter
import me.rosuh.filepicker.config.FilePickerManager

/**
 * Besides being the screen, the activity is the input bar's callback, the account/family change
 * listener, the shake listener, and a Consumer of the chat controller's (chat, status) pairs,
 * which arrive in accept.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding>(), AgentUseApi.IAccountChangeListener,
    ChatInputLayout.ChatInputLayoutCallback, ShakeDetector.OnShakeListener,
    Consumer<Pair<ChatBean, StatusBean>> {

    private val viewModel: MainViewModel by viewModels()

    /**
     * One fragment instance serves the whole activity: initView adds it to fl_chat, and the back
     * callback and onRemoveTextClick call into it.
     */
    private val chatFragment: ChatFragment by lazy {
        ChatFragment()
    }
    /**
     * The first access registers this activity as a status listener, so accept starts receiving
     * pairs only once something touches chatControler; onDestroy unregisters it through the same
     * lazy value.
     */
    private val chatControler by lazy {
        IChatControler.get().apply {
            registerListener(this@MainActivity)
        }
    }
    private val shakeDetector by lazy {
        ShakeDetector(this)
    }

    /**
     * Two back presses within this many milliseconds exit. For example, a press at 10000 ms
     * followed by one at 11500 ms gives 1500 < 2000, so the activity finishes; a second press at
     * 12500 ms would only show the toast again.
     */
    private val backPressThreshold = 2000
    /**
     * Starts at 0, so the first back press on a fresh screen always takes the toast branch.
     */
    private var backPressedTime: Long = 0

    /**
     * Enabled from creation, so it replaces default back handling. The chat fragment gets the
     * first chance to consume the press; when it does, the message-removal bar is hidden instead
     * of counting toward exit.
     */
    private val onBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (chatFragment.interceptBack()) {
                binding.chatInput.setRemoveLayoutVisibility(false)
            } else {
                if (System.currentTimeMillis() - backPressedTime < backPressThreshold) {
                    this@MainActivity.finish()
                } else {
                    backPressedTime = System.currentTimeMillis()
                    ToastUtils2.toastCenter(this@MainActivity, "再按一次退出应用", 0)
                }
            }
        }
    }

    /**
     * Holds the current upload batch. inputPic and inputFile cancel it before starting a new one,
     * so only the latest batch resets the uploading flag.
     */
    private var job: Job? = null

    /**
     * Shared between the upload batches and the delete-image click, so removing a thumbnail can
     * cancel that item's upload.
     */
    internal val uploadManager: ImageUploadManager by lazy {
        ImageUploadManager()
    }

    /**
     * Time of the last shake that triggered a lookup; onShake compares it against a 5 second
     * window.
     */
    private var shakeTime = 0L
    private var shakeJob: Job? = null

    /**
     * Maps each uploaded local URI to its remote URL. It is filled by the upload jobs and cleared
     * together with imageUrlList after a send.
     */
    internal var imageUrlMap: HashMap<Uri, String> = hashMapOf()
    /**
     * Set by openMore when a recent screenshot is found, and consumed when the screenshot preview
     * is tapped.
     */
    private var screenShotUri: Uri? = null
    /**
     * Holds the empty MediaStore row created for the system camera. selectImageLauncher reads it,
     * and inputPic/inputFile clear it.
     */
    private var capturePicUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because the base activity restores from this bundle, and
        // initView always adds a fresh ChatFragment.
        savedInstanceState?.clearFragments()
        super.onCreate(savedInstanceState)
        EventManager.getSubmitter().submitEventByte("start_app")
    }

    /**
     * Reloads the account on a coroutine and refreshes the side menu. The login prompt is shown
     * only while the account has an empty openId.
     */
    override fun accountChange() {
        launch {
            val info = AgentUseApi.getAccountInfo()
            binding.leftMenu.setData(info, AgentUseApi.getAccountGroupBean())
            binding.tvLogin.visibility = if (info.openId.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun changeInputMode() {
        Logger2.i(TAG, "InputCallback changeInputMode")
        binding.chatInput.hideMoreLayout()
    }

    /**
     * Gates all startup work on privacy consent. If consent is missing, the dialog result is
     * awaited: agreeing stores the flag in both places, posts the privacy bus event and continues
     * to doInitData, while refusing closes the activity. doInitData therefore never runs without
     * consent.
     */
    override fun initData() {
        val istPrivacyAgree = PrivacyDialog.isPrivacyAgree
        if (!istPrivacyAgree) {
            launch {
                val show = PrivacyDialog.show(this@MainActivity)
                if (show) {
                    PrivacyDialog.isPrivacyAgree = true
                    NetInitializer.isPrivacyAgree = true
                    LiveDataBus.get().with("event_key_agent_privacy", Unit::class.java).value = Unit
                    doInitData()
                } else {
                    finish()
                }
            }
        } else {
            doInitData()
        }
    }

    /**
     * Opening the login screen does not suspend here, so the account read below may happen before
     * login finishes; later changes reach the menu through accountChange.
     */
    private fun doInitData() {
        launch {
            val isLogin = AgentUseApi.isLogin()
            if (!isLogin) {
                AgentUseApi.startLoginActivity(this@MainActivity)
            }
            val info = AgentUseApi.getAccountInfo()
            binding.leftMenu.setData(info, AgentUseApi.getAccountGroupBean())
            binding.tvLogin.visibility = if (info.openId.isNotEmpty()) View.GONE else View.VISIBLE

            // A missing key counts as enabled, so a fresh install starts with reading aloud on.
            ttsState = ISharedPersistence.getDefault()
                .getBoolean("ttsSwitchState", true)
            binding.ivRead.setImageResource(
                if (ttsState) R.drawable.ic_read_state_on
                else R.drawable.ic_read_state_off
            )
            Logger2.i(TAG, "doInitData() istTtsEnable -> $ttsState")
        }
        // Runs synchronously, outside the coroutine, so the fragment gets this flag before the
        // account and TTS values above are loaded.
        chatFragment.handleIntent = handleIntent(intent)
    }

    /**
     * Read by the controller's TTS switch callback. It stays false until doInitData loads the
     * stored value.
     */
    private var ttsState: Boolean = false
    override fun initListener() {
        // Registered with this activity as owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackCallback)
        binding.ivLeftMenu.setOnClickListener {
            binding.leftMenu.show()
        }
        binding.leftMenu.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            intent.makeParams("user_info_page" to true)
            startActivity(intent)
        }
        binding.tvLogin.setOnClickListener {
            AgentUseApi.startLoginActivity(this)
        }
        AgentUseApi.addUserChangeListener(this)
        binding.chatInput.setLayoutCallback(this)
        // Removing a selected image also cancels its pending upload through the shared manager.
        binding.chatInput.setDeleteImageClick {
            uploadManager.cancelUpload(it)
            true
        }
        // Tapping the screenshot preview collapses the more panel, hides the preview and queues
        // the stored screenshot as an image to upload.
        binding.screenShotItem.setOnClickListener {
            binding.chatInput.setMoreLayoutVisibility()
            binding.screenShotItem.visibility = View.GONE
            screenShotUri?.let {
                sendScreenShotPic(it)
            }
        }
        // The new state is persisted first and then mirrored into ttsState, which the controller
        // callback reads.
        binding.ivRead.setOnClickListener {
            launch {
                val state = !ttsState
                ISharedPersistence.getDefault().putBoolean("ttsSwitchState", state)
                ttsState = state
                binding.ivRead.setImageResource(
                    if (ttsState) R.drawable.ic_read_state_on
                    else R.drawable.ic_read_state_off
                )
            }
        }
        // The controller asks this lambda each time, so toggling the read button takes effect
        // without registering again.
        IChatControler.get()
            .setTtsSwitchCallback {
                ttsState
            }

        // Chat items request actions by type. Type 11 opens the single-image picker with the
        // item's text as the default prompt (a fixed prompt if the text is null). Type 18 sends
        // the first non-empty string of the item's list payload as text. Any other type is
        // ignored, and a payload that is not a list of strings is caught and logged.
        LiveDataBus.get().with("EVENT_CHAT_ITEM_CLICK", ChatData::class.java).observe(this) { data ->
            when (data.type) {
                11 -> openCapture(data.text ?: "帮我看下这个题怎么做")

                18 -> runCatching {
                    (data.data as? List<String>)?.getOrNull(0)
                        ?.takeIf { it.isNotEmpty() }
                        ?.also { onTextInput(it) }
                }.onFailure {
                    Logger2.e(TAG, ": ", it)
                }
            }
        }

        // The pair is untyped, so audio is forwarded only when the first element really is a File.
        LiveDataBus.get().with("EVENT_AUDIO_SEND", Pair::class.java).observe(this) {
            launch {
                if (it.first is File) {
                    chatControler.inputAudio(it.first as File, it.second)
                }
            }
        }
        LiveDataBus.get().with("EVENT_VIDEO_SEND", String::class.java).observe(this) {
            launch {
                chatControler.inputVideo(it)
            }
        }

        // The bus event opens the APK picker, whose result returns under REQUEST_CODE_APK.
        LiveDataBus.get().with(EVENT_OPEN_FILE, Unit::class.java).observe(this) {
            openApkFile()
        }

        // Only DELETE has an effect: it shows the removal bar that onRemoveTextClick later acts
        // on.
        LiveDataBus.get().with("EVENT_CHAT_ITEM_MENU_STATE", ChatItemMenuType::class.java).observe(this) {
            when (it) {
                ChatItemMenuType.COPY -> {}
                ChatItemMenuType.DELETE -> binding.chatInput.setRemoveLayoutVisibility(true)
            }
        }
    }

    /**
     * Adds the single chat fragment, resizes the menu icon to 24dp with a 20dp left margin, and
     * loads the input bar's entrance data on a coroutine.
     */
    override fun initView() {
        window.decorView.setBackgroundColor("#EDF1F7".getColor())
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_chat, chatFragment)
            .commit()
        binding.ivLeftMenu.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = 24.dp
                height = 24.dp
                leftMargin = 20.dp
            }
        }
        launch {
            binding.chatInput.initEntranceData()
        }
    }

    /**
     * The call screen opens only when storage and microphone permissions are all granted.
     */
    override fun intoCallMode(mute: Boolean) {
        launch {
            val isPermissionsRequest = requestStoragePermission(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.RECORD_AUDIO
                ),
                "麦克风、存储权限说明",
                "请允许使用麦克风和存储权限，以便录制和存储语音媒体文件"
            )
            if (isPermissionsRequest) {
                val intent = Intent(this@MainActivity, CallActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The default prompt is set before the permission request, so the input bar keeps it even when
     * permission is denied. Exactly one image can be picked, with cropping offered through
     * CropEditInterceptor.
     */
    private fun openCapture(defText: String? = null) {
        binding.chatInput.setCapturePicDefText(defText)
        launch {
            val readPermissionArray =
                PermissionConfig.getReadPermissionArray(this@MainActivity, SelectMimeType.ofImage())
            val isPermissionsRequest = requestStoragePermission(
                readPermissionArray,
                "存储权限说明",
                "请允许使用存储权限，以便拍照和访问设备媒体文件"
            )
            if (isPermissionsRequest) {
                PictureSelector.create(this@MainActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .isPageStrategy(true, true)
                    .setEditMediaInterceptListener(CropEditInterceptor(getSandboxPath(), buildOptions()))
                    .setSelectorUIStyle(selectorStyle)
                    .setSelectionMode(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Cancelling or an empty result leaves the input bar untouched.
                            val media = result?.firstOrNull() ?: return
                            val path = media.availablePath
                            // Picker paths can be content URIs or plain file paths. A content
                            // string is parsed as-is; anything else is wrapped as a file URI.
                            val uri = if (PictureMimeType.isContent(path)) Uri.parse(path)
                            else Uri.fromFile(File(path))
                            inputPic(mutableListOf(uri))
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    /**
     * The picker's limit keeps the selection at nine images in total. For example, with 3 already
     * selected, setMaxSelectNum receives 6.
     */
    override fun openAlbum(
        defIntention: String?,
        chatLoading: Boolean,
        agentType: String
    ) {
        Logger2.i(TAG, "InputCallback openAlbum")
        launch {
            val readPermissionArray =
                PermissionConfig.getReadPermissionArray(this@MainActivity, SelectMimeType.ofImage())
            val isPermissionsRequest = requestStoragePermission(
                readPermissionArray,
                "存储权限说明",
                "请允许使用存储权限，以便拍照和访问设备媒体文件"
            )
            if (isPermissionsRequest) {
                // Without an explicit intention, a fixed image prompt becomes the default text
                // that onTextInput sends when the user types nothing.
                binding.chatInput.setCapturePicDefText(defIntention ?: "这是我的图片")
                binding.chatInput.hideMoreLayout()
                PictureSelector.create(this@MainActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .isPageStrategy(true, true)
                    .setEditMediaInterceptListener(CropEditInterceptor(getSandboxPath(), buildOptions()))
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(9 - binding.chatInput.selectImageList.size)
                    .setSelectionMode(2).setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            val picList = result.orEmpty().map { media ->
                                val path = media.availablePath
                                if (PictureMimeType.isContent(path)) Uri.parse(path)
                                else Uri.fromFile(File(path))
                            }
                            inputPic(picList)
                            // When a reply is still loading and an intention was given, that
                            // intention is also sent as text with the given agent type, right
                            // after the picked images are queued.
                            if (chatLoading && !defIntention.isNullOrEmpty()) {
                                onTextInput(defIntention, false, agentType)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    /**
     * Single-file picker rooted at the public Downloads folder. The filter passes every item
     * through unchanged, and the result arrives in onActivityResult under 10401.
     */
    override fun openFile() {
        launch {
            val isPermissionsRequest = requestStoragePermission(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ),
                "存储权限说明",
                "请允许使用存储权限，以便访问设备媒体文件"
            )
            if (isPermissionsRequest) {
                FilePickerManager.from(this@MainActivity).enableSingleChoice()
                    .setCustomRootPath(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                    )
                    .filter(object : AbstractFileFilter() {
                        override fun doFilter(listData: ArrayList<FileItem2>): ArrayList<FileItem2> {
                            return listData
                        }
                    })
                    .forResult(10401)
            }
        }
    }

    /**
     * With sysCamera, an empty MediaStore row is inserted and passed as the output target, and
     * selectImageLauncher then either queues it or deletes it. Otherwise one of two in-app camera
     * screens is chosen by whether an intention was given.
     */
    override fun openCamera(defIntention: String?, sysCamera: Boolean) {
        Logger2.i(TAG, "InputCallback openCamera")
        launch {
            val isPermissionsRequest = requestStoragePermission(
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                "摄像头、存储权限说明",
                "请允许使用摄像头和存储权限，以便拍照和访问设备媒体文件"
            )
            if (isPermissionsRequest) {
                if (sysCamera) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    setCapturePicUri(
                        contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues()
                        )
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getCapturePicUri())
                    selectImageLauncher.launch(intent)
                } else {
                    if (defIntention.isNullOrEmpty()) {
                        CameraActivity.startPicture(this@MainActivity)
                    } else {
                        CameraTopicActivity.start(this@MainActivity)
                    }
                }
            }
        }
        // Runs right away, outside the coroutine, so the more panel closes even while the
        // permission dialog is still showing.
        binding.chatInput.hideMoreLayout()
    }

    /**
     * No permission request is made here, unlike openFile.
     */
    override fun openApkFile() {
        launch {
            FilePickerManager.from(this@MainActivity).enableSingleChoice()
                .forResult(REQUEST_CODE_APK)
        }
    }

    /**
     * Shows why the permissions are needed while they are requested; true only when all are
     * granted.
     */
    private suspend fun requestStoragePermission(permissions: Array<String>, title: String, desc: String): Boolean =
        awaitPermissionResult(
            PermissionDescDialog.show(this, title, desc),
            desc,
            XXPermissions.with(this).permission(permissions)
        )

    /**
     * For content URIs, the result is the DATA column of the first row, or null when the query
     * returns no row or the column is missing. Every other scheme returns uri.path, and a null uri
     * returns null.
     */
    internal fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var result: String? = null
        if (uri != null) {
            if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
                context.contentResolver.query(
                    uri,
                    null,
                    null,
                    null,
                    null
                )?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    result = if (cursor.moveToFirst() && columnIndex != -1) {
                        cursor.getString(columnIndex)
                    } else {
                        null
                    }
                }
            } else if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
                result = uri.path
            } else {
                result = uri.path
            }
        }
        Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $result")
        return result
    }

    /**
     * Ensures a Sandbox folder exists under the app's external files directory and returns it with
     * a trailing separator, so a file name can be appended directly. Returns an empty string when
     * that directory is unavailable.
     */
    private fun getSandboxPath(): String {
        val externalFilesDir: File = getExternalFilesDir("") ?: return ""
        val customFile = File(externalFilesDir.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * Crop output goes to the sandbox folder. A main-style status bar colour of 0 counts as unset
     * and falls back to grey bars with white toolbar widgets; set colours are used only when
     * StyleUtils accepts them, with the same grey/white fallbacks.
     */
    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options().apply {
            setCropOutputPathDir(getSandboxPath())
            isCropDragSmoothToCenter(false)
            isForbidSkipMultipleCrop(true)
            setMaxScaleMultiplier(100f)
        }
        if (selectorStyle.selectMainStyle.statusBarColor != 0) {
            val mainStyle = selectorStyle.selectMainStyle
            val isDarkStatusBarBlack: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, PictureR.color.ps_color_grey))
                options.setToolbarColor(ContextCompat.getColor(this, PictureR.color.ps_color_grey))
            }
            val titleBarStyle: TitleBarStyle = selectorStyle.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(this, PictureR.color.ps_color_white))
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, PictureR.color.ps_color_grey))
            options.setToolbarColor(ContextCompat.getColor(this, PictureR.color.ps_color_grey))
            options.setToolbarWidgetColor(ContextCompat.getColor(this, PictureR.color.ps_color_white))
        }
        return options
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity; it
     * reaches an activity through the fragment passed to each edit.
     */
    class CropEditInterceptor(
        private val outputCropPath: String, private val options: UCrop.Options
    ) : OnMediaEditInterceptListener {

        override fun onStartMediaEdit(
            fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int
        ) {
            val currentEditPath = currentLocalMedia.availablePath
            val inputUri = if (PictureMimeType.isContent(currentEditPath)) Uri.parse(currentEditPath)
            else Uri.fromFile(File(currentEditPath))
            // Each crop writes a new JPEG into the output folder, named from the CROP_ prefix plus
            // a generated name.
            val destinationUri = Uri.fromFile(
                File(
                    outputCropPath, DateUtils.getCreateFileName("CROP_") + ".jpeg"
                )
            )
            val uCrop = UCrop.of(inputUri, destinationUri)
            // Changes the shared options instance on every edit, before it is attached to this
            // crop request.
            options.setHideBottomControls(false)
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                    Glide.with(context).load(url).into(imageView)
                }

                override fun loadImage(
                    context: Context,
                    url: Uri,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {
                    // The bitmap is capped at the crop view's requested size. If the load is
                    // cleared, the callback receives null, so the callback must handle a missing
                    // bitmap.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                call?.onCall(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                call?.onCall(null)
                            }
                        })
                }
            })
            uCrop.startEdit(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * Returns whether the input was accepted. It refuses while an upload runs. Without selected
     * media, it sends non-empty text only. With media, empty text falls back to the default prompt
     * when one is set, and otherwise the text is sent together with the collected media URLs.
     */
    override fun onTextInput(text: String, isVoice: Boolean, agentType: String?): Boolean {
        Logger2.i(TAG, "InputCallback onTextInput text = $text, isUploadImage = ${binding.chatInput.isUploadPicInput()}")
        if (binding.chatInput.isUploadPicInput()) {
            ToastUtils2.toastCenter(this, "正在上传中...")
            return false
        } else {
            cancelToast(this)
            Logger2.i(TAG, "onTextInput: binding.chatInput.imageUrlList: ${binding.chatInput.imageUrlList}")
            if (binding.chatInput.imageUrlList.isEmpty()) {
                EventManager.getSubmitter().submitEventByte("voice_input", EventParam().apply {
                    withParam("page_id_current", "5000000001")
                    withParam("page_title_current", "示例应用主页")
                    withParam("message_desc", text)
                    withParam("input_type", if (isVoice) "voice" else "text")
                })
                if (text.isEmpty()) {
                    Logger2.i(TAG, "onTextInput: text isEmpty return.")
                    return false
                } else {
                    chatControler.input(InputBean(text, agentType = agentType))
                }
            } else {
                EventManager.getSubmitter().submitEventByte("voice_input", EventParam().apply {
                    withParam("page_id_current", "5000000001")
                    withParam("page_title_current", "示例应用主页")
                    withParam("message_desc", text)
                    withParam("input_type", "image")
                })

                Logger2.i(TAG, "onTextInput: binding.chatInput.capturePicDefText: ${binding.chatInput.capturePicDefText}")
                val capturePicDefText = binding.chatInput.capturePicDefText
                // Example: after inputFile the default text is the file prompt, so sending empty
                // text forwards that prompt with agent type "mlm"; after a picked image the
                // default is a different prompt and the agent type is null. This branch returns
                // before clearInputText.
                if (!capturePicDefText.isNullOrEmpty() && text.isEmpty()) {
                    chatControler.input(
                        capturePicDefText,
                        "",
                        binding.chatInput.imageUrlList,
                        agentType = if (DEFAULT_INPUT_TEXT_FILE == capturePicDefText) {
                            "mlm"
                        } else {
                            null
                        },
                    )
                    binding.chatInput.hidePicSelect()
                    clearImageUrl()
                    return true
                } else if (text.isEmpty()) {
                    Logger2.i(TAG, "onTextInput: text isEmpty return.")
                    return false
                }

                // Here the caller's agentType is used unchanged, unlike the default-prompt branch
                // above.
                chatControler.input(text, "", binding.chatInput.imageUrlList, agentType = agentType)
                binding.chatInput.hidePicSelect()
                clearImageUrl()
            }
            binding.chatInput.clearInputText()
            return true
        }
    }

    /**
     * Clears the collected URLs and the URI-to-URL map; the selection itself is hidden by
     * hidePicSelect before this is called.
     */
    private fun clearImageUrl() {
        binding.chatInput.selectImageList
        binding.chatInput.imageUrlList.clear()
        imageUrlMap.clear()
    }

    /**
     * The default text is set after inputPic, so a screenshot sent with empty text is described by
     * the image prompt.
     */
    override fun sendScreenShotPic(uri: Uri) {
        Logger2.i(TAG, "InputCallback sendScreenShotPic = $uri")
        inputPic(mutableListOf(uri))
        binding.chatInput.setCapturePicDefText("这是我的图片")
    }

    override fun exitCallModel() {
        Logger2.i(TAG, "InputCallback exitCallModel")
        chatControler.vad.stopListen()
    }

    /**
     * Only when the call reports the panel as opened is the latest screenshot looked up and
     * offered as a preview.
     */
    override fun openMore() {
        if (binding.chatInput.setMoreLayoutVisibility()) {
            val loadLatestScreenshot = ImageUtil.loadLatestScreenshot(this)
            if (!loadLatestScreenshot.isNullOrEmpty()) {
                val uri = Uri.fromFile(File(loadLatestScreenshot))
                screenShotUri = uri
                binding.screenShotItem.visibility = View.VISIBLE
                binding.screenShotItem.setImage(uri)
            }
        }
    }

    /**
     * The preview is made INVISIBLE rather than GONE, so it keeps its layout space.
     */
    override fun closeMore() {
        if (binding.screenShotItem.visibility == View.VISIBLE) {
            binding.screenShotItem.visibility = View.INVISIBLE
        }
    }

    override fun onPauseRespond() {
        super.onPauseRespond()
        // Aborts the reply currently being generated by the controller.
        chatControler.abort()
    }

    override fun onRemoveTextClick() {
        binding.chatInput.setRemoveLayoutVisibility(false)
        chatFragment.onDeleteCLick()
    }

    override fun onResume() {
        super.onResume()
        // Tracking failures are logged and never stop the resume path.
        try {
            EventManager.getSubmitter().submitEventByte(
                "pageview_sys_enter", EventParam().apply {
                    withParam("page_id_current", "5000000001")
                    withParam("page_title_current", "示例应用主页")
                })
        } catch (e: Throwable) {
            Logger2.e(TAG, "submitEventByte PAGEVIEW_SYS_ENTER onFailure ", e)
        }
        // Paired with stop in onPause, so shakes are detected only while the screen is in the
        // foreground.
        shakeDetector.start(this)
        val permissionArray = arrayOf(
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.WRITE_CALENDAR
        )
        // map is inline, so the return inside its lambda leaves onResume itself. The reminder
        // observer is therefore registered only when both calendar permissions are granted.
        permissionArray.map {
            val permissionCheck = glContext.checkSelfPermission(it)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                return
        }

        Reminder.registerContentObserver()
    }

    override fun onPause() {
        super.onPause()
        shakeDetector.stop()
    }

    /**
     * The upgrade check runs on every start, not only the first.
     */
    override fun onStart() {
        super.onStart()
        launch {
            UpgradeManager.onResume(this@MainActivity)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Family changes refresh the side menu the same way account changes do.
     */
    override fun familyChange() {
        super.familyChange()
        accountChange()
    }

    override fun onDestroy() {
        super.onDestroy()
        AgentUseApi.removeUserChangeListener(this)
        // Clears pending AIGC result tasks and drops the controller listener added by the lazy
        // chatControler.
        AigcResultFlows.clearTask()
        chatControler.unregisterListener(this)
    }

    /**
     * Shakes are ignored while the previous lookup job is still active, or within 5 seconds of the
     * last accepted shake. Example: shakes at 10 s and 13 s give only one lookup, and one at 16 s
     * starts another if the first has finished.
     */
    override fun onShake() {
        val isActive = shakeJob?.isActive
        if (isActive != null && isActive) {
            return
        }
        if (currentTime - shakeTime < 5.seconds2mill) {
            return
        }
        // The time is recorded before the job starts, so a failed lookup still starts the 5 second
        // window.
        shakeTime = currentTime
        shakeJob = launch {
            val location = LocationHelper(this@MainActivity).getLocation()
            Logger2.i(TAG, "onShake() location: $location")
            val infoBean = AgentUseApi.getAccountInfo()
            val req = Ad.AdReqBean(
                location.first.toDouble(),
                location.second.toDouble(),
                infoBean.openId,
                infoBean.name,
                infoBean.mobile
            )
            val queryActivityByGpsResult = Ad.queryActivityByGps(req)
            Logger2.i(TAG, "onShake() queryActivityByGps: $queryActivityByGpsResult")
            val url = queryActivityByGpsResult?.data?.url
            // A dialog is shown only when the lookup returns a non-empty URL.
            if (!url.isNullOrEmpty()) {
                PhotoViewDialog.show(this@MainActivity, url)
            }
        }
    }

    fun getCapturePicUri(): Uri? {
        return capturePicUri
    }

    fun setCapturePicUri(uri: Uri?) {
        capturePicUri = uri
    }

    /**
     * Works like inputPic, but the items are flagged as non-images so they upload as documents,
     * and the default text is set to the file prompt that onTextInput matches to choose agent type
     * "mlm".
     */
    internal fun inputFile(filePath: List<String>?) {
        binding.chatInput.setCapturePicDefText(DEFAULT_INPUT_TEXT_FILE)
        if (!filePath.isNullOrEmpty()) {
            for (it in filePath) {
                val picData = PicData()
                picData.path = Uri.fromFile(File(it))
                picData.isPic = false
                binding.chatInput.selectImageList.add(picData)
            }
            binding.chatInput.showPicSelect(binding.chatInput.selectImageList)
        }
        capturePicUri = null
        // The whole selection, including earlier items, is uploaded again, and imageUrlList is
        // rebuilt from scratch. Cancelling the previous job keeps two batches from filling the
        // list at once.
        job?.cancel()
        job = launch {
            Logger2.i(TAG, "inputPic start")
            binding.chatInput.setUploadPicInput(true)
            binding.chatInput.imageUrlList.clear()
            val jobs = binding.chatInput.selectImageList.mapIndexed { index, data ->
                async {
                    val url = uploadManager.upload(index, data)
                    if (!url.isNullOrEmpty()) {
                        data.path?.let { imageUrlMap[it] = url }
                        binding.chatInput.imageUrlList.add(Media(url, data.path.toString(), if (data.isPic) MediaType.IMAGE else MediaType.DOCUMENT))
                        MainActivityInputPicUploadEndLambda(this@MainActivity, data)()
                    } else MainActivityInputPicRemoveLambda(this@MainActivity, data)()
                }
            }
            jobs.awaitAll()
            binding.chatInput.setUploadPicInput(false)
            Logger2.i(TAG, "inputPic end")
        }
    }

    /**
     * Appends the URIs to the input bar's selection, then restarts uploading for the entire
     * selection. The uploading flag stays true until every item finishes, and onTextInput refuses
     * to send during that time.
     */
    internal fun inputPic(picList: List<Uri>?) {
        if (!picList.isNullOrEmpty()) {
            for (it in picList) {
                val picData = PicData()
                picData.path = it
                binding.chatInput.selectImageList.add(picData)
            }
            binding.chatInput.showPicSelect(binding.chatInput.selectImageList)
        }
        capturePicUri = null
        job?.cancel()
        job = launch {
            Logger2.i(TAG, "inputPic start")
            binding.chatInput.setUploadPicInput(true)
            binding.chatInput.imageUrlList.clear()
            // Items upload in parallel, each with its index in the selection. A non-empty URL
            // records the mapping and a Media entry and marks the item done; an empty or null URL
            // removes the item from the selection.
            val jobs = binding.chatInput.selectImageList.mapIndexed { index, data ->
                async {
                    val url = uploadManager.upload(index, data)
                    if (!url.isNullOrEmpty()) {
                        data.path?.let { imageUrlMap[it] = url }
                        binding.chatInput.imageUrlList.add(Media(url, data.path.toString(), if (data.isPic) MediaType.IMAGE else MediaType.DOCUMENT))
                        MainActivityInputPicUploadEndLambda(this@MainActivity, data)()
                    } else MainActivityInputPicRemoveLambda(this@MainActivity, data)()
                }
            }
            // When this job is cancelled by a newer call, awaitAll throws, so the flag is reset
            // only by the newest batch.
            jobs.awaitAll()
            binding.chatInput.setUploadPicInput(false)
            Logger2.i(TAG, "inputPic end")
        }
    }

    /**
     * The pause-response button is shown only while the status is LOADING. A null pair or null
     * status leaves it unchanged.
     */
    override fun accept(beanPair: Pair<ChatBean, StatusBean>?) {
        if (beanPair != null) {
            val status = beanPair.second?.status
            if (status != null) {
                Logger2.i(TAG, "accept status = $status")
                binding.chatInput.setPauseRespondStatus(status == STAUTS.LOADING)
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started. On success the URI openCamera stored is queued; otherwise its empty
     * row is deleted. Either way it is cleared so it is used only once.
     */
    private val selectImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Logger2.i(TAG, "capturePicUri = $capturePicUri")
            capturePicUri?.let { uri ->
                if (it.resultCode == RESULT_OK) {
                    inputPic(mutableListOf(uri))
                } else {
                    contentResolver.delete(uri, null, null)
                }
                capturePicUri = null
            }
        }

    fun getOnBackCallback(): OnBackPressedCallback {
        return onBackCallback
    }

    private fun handleIntent(newIntent: Intent?): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Values shared by the activity and its nested crop interceptor.
     */
    companion object {
        const val KEY_SCAN_QR: Int = 0x1

        const val TAG = "MainActivity"

        /**
         * Request code for the APK picker, handled separately from the 10401 document picker.
         */
        const val REQUEST_CODE_APK = 10402

        /**
         * Name of the bus event that opens the APK picker.
         */
        const val EVENT_OPEN_FILE = "EVENT_OPEN_FILE"

        /**
         * Built once on first access and shared by both image pickers and buildOptions. It
         * resolves colours and sizes through the application context, not through an activity.
         */
        val selectorStyle = PictureSelectorStyle().apply {
            val mainStyle = SelectMainStyle().apply {
                isSelectNumberStyle = true
                isPreviewSelectNumberStyle = false
                isPreviewDisplaySelectGallery = true
                setSelectBackground(PictureR.drawable.ps_default_num_selector)
                setPreviewSelectBackground(PictureR.drawable.ps_preview_checkbox_selector)
                setSelectNormalBackgroundResources(PictureR.drawable.ps_select_complete_normal_bg)
                setSelectNormalTextColor(ContextCompat.getColor(glContext, PictureR.color.ps_color_53575e))
                setSelectNormalText(PictureR.string.ps_send)
                adapterPreviewGalleryBackgroundResource = PictureR.drawable.ps_preview_gallery_bg
                adapterPreviewGalleryItemSize = DensityUtil.dip2px(glContext, 52f)
                setPreviewSelectText(PictureR.string.ps_select)
                setPreviewSelectTextSize(14)
                setPreviewSelectTextColor(ContextCompat.getColor(glContext, PictureR.color.ps_color_white))
                setPreviewSelectMarginRight(DensityUtil.dip2px(glContext, 6f))
                setSelectBackgroundResources(PictureR.drawable.ps_select_complete_bg)
                setSelectText(PictureR.string.ps_send_num)
                setSelectTextColor(ContextCompat.getColor(glContext, PictureR.color.ps_color_white))
                mainListBackgroundColor = ContextCompat.getColor(glContext, PictureR.color.ps_color_black)
                isCompleteSelectRelativeTop = true
                isPreviewSelectRelativeBottom = true
                isAdapterItemIncludeEdge = false
            }
            val titleStyle = TitleBarStyle().apply {
                isHideCancelButton = true
                isAlbumTitleRelativeLeft = true
                titleAlbumBackgroundResource = PictureR.drawable.ps_album_bg
                titleDrawableRightResource = PictureR.drawable.ps_ic_grey_arrow
                previewTitleLeftBackResource = PictureR.drawable.ps_ic_normal_back
            }
            val bottomStyle = BottomNavBarStyle().apply {
                setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(glContext, PictureR.color.ps_color_half_grey))
                setBottomPreviewNormalText(PictureR.string.ps_preview)
                setBottomPreviewNormalTextColor(ContextCompat.getColor(glContext, PictureR.color.ps_color_9b))
                bottomPreviewNormalTextSize = 16
                isCompleteCountTips = false
                setBottomPreviewSelectText(PictureR.string.ps_preview_num)
                setBottomPreviewSelectTextColor(ContextCompat.getColor(glContext, PictureR.color.ps_color_white))
            }
            titleBarStyle = titleStyle
            bottomBarStyle = bottomStyle
            selectMainStyle = mainStyle
        }

        /**
         * Default text set by inputFile. onTextInput compares against it to pick agent type "mlm".
         */
        const val DEFAULT_INPUT_TEXT_FILE = "这是我的文件"
    }

    /**
     * Handles three request codes: scan result (1), document picker (10401) and APK picker
     * (REQUEST_CODE_APK). Other codes only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Scan result: either a JSON push payload or an invite link
            1 -> if (resultCode == 383272 && data != null) {
                val result = data.getStringExtra("result")
                if (result != null) {
                    Logger2.i(TAG, "onActivityResult() result = $result")
                    if (!result.startsWith("http") && !result.startsWith("https")) {
                        runCatching {
                            // Each value is read as a plain string, and a missing or non-primitive
                            // value becomes empty. For example, {"action":"a"} yields "a".
                            val jsonObject = JsonParser().parse(result).asJsonObject
                            val action = jsonObject["action"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                            val pushId = jsonObject["pushId"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                            // Both fields must be non-empty. The album then opens with its default
                            // arguments, and a new intent carrying only action and pushId is
                            // forwarded to the chat fragment under the same codes.
                            if (action.isNotEmpty() && pushId.isNotEmpty()) {
                                openAlbum()
                                val f = supportFragmentManager.findFragmentById(R.id.fl_chat)
                                f?.onActivityResult(requestCode, resultCode, Intent().apply {
                                    putExtra("action", action)
                                    putExtra("pushId", pushId)
                                })
                            }
                        }.onFailure {
                            Logger2.e(TAG, ": ", it)
                        }
                    } else {
                        val uri = Uri.parse(result)
                        val host = uri.host

                        // Query parameters after "?" inside the URI fragment take priority over
                        // the regular query. Example: a fragment of /join?inviteCode=ab&x yields
                        // {inviteCode=ab}, because "x" has no "=" and is dropped.
                        val params = mutableMapOf<String, String>()
                        val fragment = uri.fragment
                        if (!fragment.isNullOrEmpty() && fragment.contains("?")) {
                            val fragmentParts = fragment.split("?", limit = 2)
                            if (fragmentParts.size > 1) {
                                val fragmentQuery = fragmentParts[1]
                                fragmentQuery.split("&").forEach {
                                    val keyValue = it.split("=", limit = 2)
                                    if (keyValue.size == 2) {
                                        params[keyValue[0]] = keyValue[1]
                                    }
                                }
                            }
                        } else {
                            for (key in uri.queryParameterNames) {
                                params[key] = uri.getQueryParameter(key).orEmpty()
                            }
                        }
                        Logger2.i(TAG, "Host: $host")
                        Logger2.i(TAG, "Params: $params")
                        // The invite screen opens only for the expected host, and inviteCode takes
                        // priority over code.
                        if (host != null && host.contains("webapp.example")) {
                            val code = params["inviteCode"] ?: params["code"]
                            if (code != null) {
                                JoinFamilyActivity.start(this, code)
                            }
                        }
                    }
                }
            }

            10401 -> if (resultCode == RESULT_OK) {
                // Picker results are read from the picker manager, not from the returned intent.
                val list = FilePickerManager.obtainData()
                Logger2.i(TAG, "onActivityResult: list: $list")
                launch {
                    inputFile(list)
                }
            }

            // Only the first picked file is offered in the push dialog; the rest are ignored.
            REQUEST_CODE_APK -> if (resultCode == RESULT_OK) {
                val list = FilePickerManager.obtainData()
                list.firstOrNull()?.let {
                    launch {
                        ApkPushDialog.show(this@MainActivity, it)
                    }
                }
                Logger2.i(TAG, "onActivityResult: list: $list")
            }
        }
    }
}
