/*
 * Hosts a full-screen web page through a WebViewManager and acts as that page's IWebViewBusiness
 * bridge, turning page requests into native actions. Launcher.startActivity packs the page URL and
 * an ASR flag into the intent, and lazy delegates read them back on first use before initData
 * loads the page into the web view placed inside root. Speech requests from the page go to the
 * shared chat controller's tts, asr and vad parts, and their results return to the page through
 * the web view. Photo and camera requests share selectImageLauncher, which resolves the chosen
 * image to a file path, uploads it and sends the returned URL to the page. Many other bridge calls
 * only delegate to the interface defaults.
 */
package com.selsarix.agent.butler.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.factory.WebViewManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.AgentApp
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.push.CCosImpl
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.ITtsProcesser
import com.selsarix.custom.webview.callback.IWebViewBusiness
import com.selsarix.custom.webview.data.CameraVideoWindowData
import com.selsarix.custom.webview.data.ChildAgentData
import com.selsarix.custom.webview.data.CommonIntentData
import com.selsarix.custom.webview.data.EnterRoomData
import com.selsarix.custom.webview.data.LaunchAppForWeb
import com.selsarix.custom.webview.data.OnClickData
import com.selsarix.custom.webview.data.WebAccountInfo
import com.selsarix.engine.ext.getDp

import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

import app.player.log.Logger2

import kotlin.LazyThreadSafetyMode

class EduActivity : BaseActivity(), IWebViewBusiness {

    companion object Launcher {
        private const val TAG = "EduActivity"
        private const val EXTRA_WEB_URL = "url"
        private const val EXTRA_ASR = "asr"

        /**
         * asr defaults to false, and an empty url makes initData load its built-in default page
         * instead.
         */
        fun startActivity(context: Context, url: String, asr: Boolean = false) {
            val intent = Intent(context, EduActivity::class.java)
            intent.putExtra(EXTRA_WEB_URL, url)
            // isAsr reads this extra as a String
            intent.putExtra(EXTRA_ASR, asr.toString())
            context.startActivity(intent)
        }
    }

    /**
     * Holds the running upload coroutine, so a newer image pick can cancel the older upload and
     * only the latest picture reaches the page.
     */
    private var pictureJob: kotlinx.coroutines.Job? = null

    /**
     * Reads the extra on first access without synchronisation, which fits main-thread use, and
     * yields "" when the extra is missing.
     */
    private val url by lazy(LazyThreadSafetyMode.NONE, ExtraStringProvider(this, EXTRA_WEB_URL))
    /**
     * Kept as a String rather than a Boolean: it holds "true" or "false" from startActivity, or
     * "false" when absent, and onStartSpeak converts it with toBoolean.
     */
    private val isAsr by lazy(LazyThreadSafetyMode.NONE, ExtraStringOrFalseProvider(this, EXTRA_ASR))

    /**
     * Built on first use by onBindLayout, and building it also creates webview, whose parentView
     * is added to fill the frame.
     */
    private val root by lazy {
        FrameLayout(this).apply {
            addView(webview.parentView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }
    private val webview by lazy {
        WebViewManager(this, this)
    }
    /**
     * Fetched once; its tts, asr and vad parts serve every speech callback below, and onDestroy
     * aborts it.
     */
    private val chatControler by lazy {
        IChatControler.get()
    }

    override fun getOriginUrl(): String? {
        return super.getOriginUrl()
    }

    override fun onBindLayout(): View {
        return root
    }

    override fun initData() {
        webview.loadWebView(
            if (url.isEmpty()) "https://beta-webapp.example/galaxy/learn-intelligence-h5/#/home" else url,
            null,
            null,
            false,
        )
    }

    override fun initListener() {
        // Deferred until after the root has been laid out. The cast below relies on the parent
        // view carrying FrameLayout.LayoutParams, which extend MarginLayoutParams, as given when
        // root was built.
        root.post {
            // 设置软键盘弹起高度监听回调
            KeyboardUtils.registerSoftInputChangedListener(window) { height ->
                Logger2.i(TAG, "onSoftInputChanged() height = $height")
                (webview.parentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // A height of 0 means the keyboard closed, so the margin drops back to 0;
                    // otherwise the page is lifted by the keyboard height, so 780 px gives a
                    // bottomMargin of 780. Reassigning layoutParams makes the view apply the new
                    // margin.
                    bottomMargin = if (height == 0) getDp(0) else height
                }.also { webview.parentView.layoutParams = it }
            }
        }
    }

    override fun initView() {
        // Content now draws behind the system bars, and getSafeAreaHeight tells the page how much
        // top space to keep clear.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        window.setBackgroundDrawableResource(R.drawable.bg_global_1)
        // Light status bar mode asks for dark status icons over the transparent bar and the set
        // background.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The null-safe call skips forwarding when the web view has not been created.
        webview.webView?.handleFileChooser(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is torn down first, then the chat connection is aborted and voice activity
        // listening is stopped, so no capture keeps running after the screen closes.
        webview.onDestroy()

        //销毁当前连接
        chatControler.abort()
        chatControler.vad.stopListen()
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    /**
     * 获取屏幕安全区域高度
     */
    override fun getSafeAreaHeight(): Int {
        // On API 28+ this reports the larger of the top cutout inset and the status bar height;
        // older versions report the status bar height.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A cutout inset of 96 and a status bar of 72 give 96. Before the view is attached,
            // rootWindowInsets is null, so only the status bar height counts.
            maxOf(
                window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0,
                BarUtils.getStatusBarHeight()
            )
        } else {
            BarUtils.getStatusBarHeight()
        }
    }

    override fun finishActivity() {
        finish()
    }

    override fun receiveIntent(commonIntentData: CommonIntentData) {
        super.receiveIntent(commonIntentData)
    }

    override fun getToken(): String? {
        return super.getToken()
    }

    override fun getAccountInfo(): WebAccountInfo? {
        // Always returns an object, never null; each field becomes "" when no account is held.
        val info = WebAccountInfo()
        info.openId = AgentApp.accountInfo?.openId ?: ""
        info.name = AgentApp.accountInfo?.name ?: ""
        info.avatar = AgentApp.accountInfo?.avatar ?: ""
        info.mobile = AgentApp.accountInfo?.mobile ?: ""
        return info
    }

    override fun getStudentInfo(): String? {
        return super.getStudentInfo()
    }

    override fun getAppIcon(pkgName: String): String? {
        return super.getAppIcon(pkgName)
    }

    override fun getSystemSN(): String? {
        return super.getSystemSN()
    }

    override fun getSystemInfo(): String? {
        // runBlocking makes the calling thread wait until the whole map, including the account
        // lookup, has been built and serialised.
        return runBlocking {
            JsonUtil.toJSONString(
                mapOf(
                    "uid" to AgentApp.accountInfo?.openId,
                    "device_id" to CCosImpl.androidId,
                    "model" to Build.BRAND + " " + Build.MODEL,
                    "os_version" to Build.VERSION.RELEASE,
                    "app_version" to CcAppUtil.getVersionCode().toString(),
                    "mobile" to AgentUseApi.getAccountInfo().mobile
                )
            )
        }
    }

    override fun screenKeep(keep: Boolean) {
        super.screenKeep(keep)
    }

    override fun getCorrectResult(): String? {
        return super.getCorrectResult()
    }

    override fun getOcr(): String? {
        return super.getOcr()
    }

    override fun getCorrentDataSuccess() {
        super.getCorrentDataSuccess()
    }

    override fun getCorrentDataFail() {
        super.getCorrentDataFail()
    }

    override fun backPressedIntercept(isIntercept: Boolean) {
        super.backPressedIntercept(isIntercept)
    }

    override fun onBackPressed() {
        /**判断是否存在H5页面内部路由，如果存在则先进行返回*/
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun hideLodaingImage() {
    }

    override fun getBrainMachineStatus(): String? {
        return super.getBrainMachineStatus()
    }

    override fun onTakePhoto() {
        super.onTakePhoto()
        openGallery()
    }

    /**
     * Non-null only while a camera capture is pending. openCapture fills it with a new MediaStore
     * row, openGallery clears it, and the result callback either deletes that row on cancel or
     * adds it to the picked images on success.
     */
    var capturePicUri: Uri? = null

    override fun onTakeCamera() {
        super.onTakeCamera()
        openCapture()
    }

    private fun openCapture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // An empty MediaStore image row is created up front as the camera's output target, and its
        // Uri is handed to the camera app.
        capturePicUri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePicUri)
        // The camera and the gallery share one launcher, and the callback tells them apart by
        // whether capturePicUri is set.
        selectImageLauncher.launch(intent)
    }

    private fun openGallery() {
        // a gallery pick must not reuse an earlier camera capture
        capturePicUri = null
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false /* multiple images */)
        selectImageLauncher.launch(intent)
    }

    override fun onStartVideo(webData: LaunchAppForWeb) {
        super.onStartVideo(webData)
    }

    override fun onClosePage() {
        super.onClosePage()
    }

    override fun setSpeaker(speaker: String) {
        super.setSpeaker(speaker)
    }

    override fun setSpeed(speed: String) {
        super.setSpeed(speed)
    }

    override fun playVoice(text: String) {
        super.playVoice(text)
    }

    override fun playVoiceId(data: String, ttsId: String, speaker: String, speed: String) {
        super.playVoiceId(data, ttsId, speaker, speed)
        // The trailing callback reports this ttsId back to the page through stopSpeak.
        chatControler.tts.process(data, ttsId, speaker, speed) {
            webview.stopSpeak(ttsId)
        }
    }

    override fun stopVoice() {
        super.stopVoice()
        chatControler.tts.stop()
    }

    override fun streamStartId(ttsId: String, speaker: String, speed: String) {
        super.streamStartId(ttsId, speaker, speed)
        // ttsId is not passed on: the stream opens with empty text and only the speaker and speed
        // settings. streamMessage then sends SPEAKING chunks, and streamEnd closes the stream with
        // END.
        chatControler.tts.processStream("", ITtsProcesser.Status.START, "", speaker, speed)
    }

    override fun streamStart() {
        super.streamStart()
    }

    override fun streamMessage(message: String) {
        super.streamMessage(message)
        chatControler.tts.processStream(message, ITtsProcesser.Status.SPEAKING, "")
    }

    override fun streamEnd() {
        super.streamEnd()
        chatControler.tts.processStream("", ITtsProcesser.Status.END, "")
    }

    override fun onStartMusic(musicUrl: String) {
        super.onStartMusic(musicUrl)
    }

    override fun onStopMusic() {
        super.onStopMusic()
    }

    override fun onStopSpeak(isUserCancel: Boolean) {
        super.onStopSpeak(isUserCancel)
        // isUserCancel is passed straight to the recogniser's stop.
        chatControler.asr.stop(isUserCancel)
    }

    override fun onStartSpeak() {
        super.onStartSpeak()
        // The page receives result.first when result.third is true, or for any result when the
        // activity was started with asr = true. With asr = false, only results whose third is true
        // reach speechEnd.
        chatControler.asr.start({}) { result ->
            if (result.third || isAsr.toBoolean()) {
                webview.speechEnd(result.first)
            }
        }
    }

    override fun onWakeOn() {
        super.onWakeOn()
    }

    override fun onWakeOff() {
        super.onWakeOff()
    }

    override fun onCallStart() {
        Logger2.i(TAG, "onVadStart()")
        // Any ongoing exchange is aborted before listening starts, so playback and new input do
        // not overlap.
        chatControler.abort()
        chatControler.vad.startListen({ result ->
            Logger2.i(TAG, "startVad() callback $result")
            // Only results whose third is true and whose text is non-empty are forwarded. The
            // other lambdas report the start and the error to the page and only log speech.
            if (result.third && result.first.isNotEmpty()) {
                webview.onVadInput(result.first)
            }
        }, {
            webview.onVadStart()
            Logger2.i(TAG, "startVad() onStart")
        }, {
            Logger2.i(TAG, "startVad() onError")
            webview.onVadError()
        }, {
            Logger2.i(TAG, "startVad() onSpeech")
        })
    }

    override fun onCallStop() {
        Logger2.i(TAG, "onCallStop()")
        // Stops only the listening; unlike onCallStart, it does not abort the controller.
        chatControler.vad.stopListen()
    }

    override fun onLaunchApp(webData: LaunchAppForWeb) {
        super.onLaunchApp(webData)
    }

    override fun onLoadFinish(url: String) {
        super.onLoadFinish(url)
    }

    override fun onClickData(item: OnClickData, funId: String) {
        super.onClickData(item, funId)
    }

    override fun stopAsrFull() {
        super.stopAsrFull()
    }

    override fun enterFull() {
        super.enterFull()
    }

    override fun exitFull() {
        super.exitFull()
    }

    override fun enterRoom(roomData: EnterRoomData) {
        super.enterRoom(roomData)
    }

    override fun exitRoom(isExit: Boolean) {
        super.exitRoom(isExit)
    }

    override fun startCameraVideo(tabOperateData: CameraVideoWindowData) {
        super.startCameraVideo(tabOperateData)
    }

    override fun stopCameraVideo() {
        super.stopCameraVideo()
    }

    override fun enterChildAgent(value: ChildAgentData) {
        super.enterChildAgent(value)
    }

    override fun showImageDialog() {
        super.showImageDialog()
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // On cancel or failure, the empty row made for a camera capture is deleted so no
                // blank image entry is left behind.
                capturePicUri?.let { contentResolver.delete(it, null, null) }
                capturePicUri = null
            }
            if (result.resultCode == Activity.RESULT_OK) {
                Logger2.i(TAG, "uri = ${result.data?.getStringExtra(MediaStore.EXTRA_OUTPUT)}")
                Logger2.i(TAG, "${result.data?.clipData}")
                // Candidates are collected in order: clipData items, then the pending camera Uri,
                // then the single data Uri. Only the first one is uploaded, so a camera result
                // with no clipData uploads capturePicUri.
                val imgUris = mutableListOf<Uri>()
                val cptUri = result.data?.clipData
                if (cptUri != null) {
                    val count = cptUri.itemCount
                    Logger2.i(TAG, "count = $count")
                    if (count > 0) {
                        for (i in 0 until count) {
                            Logger2.i(
                                TAG,
                                "selectImageLauncher multiple select ${cptUri.getItemAt(i).uri}"
                            )
                            imgUris.add(cptUri.getItemAt(i).uri)
                        }
                    }
                }
                capturePicUri?.let {
                    Logger2.i(TAG, "selectImageLauncher capturePicUri uri = $it")
                    imgUris.add(it)
                    getRealPathFromUri(this, it)
                }
                result.data?.data?.let {
                    Logger2.i(TAG, "selectImageLauncher Single Select uri = $it")
                    imgUris.add(it)
                }
                if (imgUris.isNotEmpty()) {
                    // The upload needs a file path. If the Uri gives no DATA value, nothing is
                    // uploaded and the page is not notified.
                    val imgUri = getRealPathFromUri(this, imgUris.first())
                    if (!imgUri.isNullOrEmpty()) {
                        pictureJob?.cancel()
                        pictureJob = launch {
                            // A failed upload is logged and turns into null, so the page is sent a
                            // URL only when the upload succeeds and returns one.
                            val pic = runCatching {
                                FileUploadUtil.uploadImage(
                                    path = imgUri,
                                    openId = AgentUseApi.getAccountInfo().openId,
                                    familyId = AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: "",
                                    role = AgentUseApi.role(),
                                    onProgress = {
                                        Logger2.i(TAG, "inputPic() uploadImage progress = $it")
                                    },
                                )?.url
                            }.onFailure {
                                Logger2.e(TAG, "inputPic() uploadImage error ", it)
                            }.also {
                                val pic = it.getOrNull()
                                Logger2.i(TAG, "inputPic() uploadImage = $pic")
                            }.getOrNull()
                            pic?.let {
                                webview.sendPicture(it)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Queries the Uri and reads the MediaStore DATA column from the first row. It returns null
     * when there is no cursor, no row or no such column, and use closes the cursor on every path.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
        val cursor = context.contentResolver.query(contentUri, null, null, null, null)
        cursor?.use {
            val columnIndex = if (it.moveToFirst()) {
                it.getColumnIndex(MediaStore.Images.Media.DATA)
            } else {
                -1
            }
            return if (columnIndex != -1) {
                it.getString(columnIndex)
            } else {
                null
            }
        }
        return null
    }
}
