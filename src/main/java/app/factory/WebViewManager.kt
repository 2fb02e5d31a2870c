/*
 * Hosts one web page inside a LinearLayout and carries calls both ways between that page and the
 * native side given as IWebViewBusiness. Going out, the manager's methods turn native events
 * (speech, wake-up, music, intents, machine state) into calls to named JavaScript functions on the
 * current page. Coming in, the nested WebViewCallback takes page requests, parses their JSON
 * arguments and forwards them to the business object, or answers queries with strings. loadWebView
 * decides whether to rebuild the page or reuse one that has finished loading, and loadPage starts
 * a 15-second timeout on a main-thread handler. The isFinish flag and the pending intentData are
 * shared by these paths: the page's hideLodaingImage call or the timeout marks loading done, but
 * only the page call delivers and clears the pending intent.
 */
package app.factory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.webview.WebViewCallbacks
import app.webview2.PageProperties
import com.alibaba.fastjson.JSON
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.custom.webview.`R$color`
import com.selsarix.custom.webview.callback.IWebViewBusiness
import com.selsarix.custom.webview.callback.IWebViewListener
import com.selsarix.custom.webview.data.CameraVideoWindowData
import com.selsarix.custom.webview.data.ChildAgentData
import com.selsarix.custom.webview.data.CommonIntentData
import com.selsarix.custom.webview.data.EnterRoomData
import com.selsarix.custom.webview.data.IntentData
import com.selsarix.custom.webview.data.IntentResultData
import com.selsarix.custom.webview.data.LaunchAppForWeb
import com.selsarix.custom.webview.data.MachineStateData
import com.selsarix.custom.webview.data.OnClickData
import com.selsarix.custom.webview.data.StartPageData
import com.selsarix.custom.webview.js.CustomJavascriptInterface
import com.google.gson.Gson
import app.player.log.Logger2
import java.lang.ref.WeakReference

/**
 * mContext must be an Activity for loadPage to build a page; mWebViewBusiness receives every
 * request the page forwards and supplies every value the page queries.
 */
class WebViewManager(val mContext: Context, val mWebViewBusiness: IWebViewBusiness) {
  companion object {
    const val TAG = "CustomWebview"

    /**
     * Value of the what field on the delayed load-timeout message; it is removed before each new
     * timeout is posted, so this manager has at most one pending.
     */
    const val MSG_LOAD_TIMEOUT = 10081
  }

  /**
   * Container the page view is attached to; it is created on first access and then reused, and
   * loadPage clears its children each time, so a caller adds it to its layout only once.
   */
  val parentView: LinearLayout by lazy { LinearLayout(mContext) }
  /**
   * Current page wrapper, replaced on each successful loadPage and null until the first build, so
   * every page call below does nothing until then; only this class assigns it.
   */
  var webView: PageProperties? = null
    private set
  /**
   * Gson JSON of the params from the last click the page reported, or null when that click carried
   * no params.
   */
  private var clickData: String? = null
  /**
   * Value returned to the page by getClickParams; only setClickParams writes it.
   */
  private var clickParams: String? = null
  /**
   * True once the current page counts as loaded, either because the page called hideLodaingImage
   * or because the timeout fired; loadWebView reads it to choose between reloading and reusing the
   * page.
   */
  private var isFinish: Boolean = false
  private val handler = WebViewHandler(this)

  /**
   * Created on the first loadPage and shared by every later page, so the chrome client and the
   * page client always report through the same WebViewCallback.
   */
  private val callbacks: Lazy<WebViewCallbacks> = lazy { WebViewCallbacks(mContext, WebViewCallback(this)) }

  /**
   * Intent waiting to be sent once the page reports it is ready; loadWebView writes it, and
   * hideLodaingImage reads and clears it, with volatile making a write on one thread visible to a
   * read on another.
   */
  @Volatile
  private var intentData: IntentData? = null

  /**
   * Main-looper handler for the load timeout that holds the manager only weakly, so a pending
   * delayed message does not keep the manager alive; if the manager has already been collected,
   * the message is dropped.
   */
  private class WebViewHandler(manager: WebViewManager) : Handler(Looper.getMainLooper()) {
    private val managerRef: WeakReference<WebViewManager> = WeakReference(manager)
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      val manager = managerRef.get() ?: return
      if (msg.what == MSG_LOAD_TIMEOUT) {
        Logger2.d(TAG, "handleMessage: MSG_LOAD_TIMEOUT")
        // On timeout the page is treated as loaded and the loading image is hidden, but intentData
        // is neither sent nor cleared here.
        manager.isFinish = true
        manager.mWebViewBusiness.hideLodaingImage()
      }
    }
  }

  fun canGoBack(): Boolean {
    // False while no page exists.
    return webView?.webView?.canGoBack() ?: false
  }

  fun getFinish(): Boolean {
    Logger2.i(TAG, "getFinish:  isFinish=$isFinish")
    return isFinish
  }

  /**
   * Lets a caller make the next loadWebView with restart=false reload the page (false) or reuse it
   * (true).
   */
  fun setFinish(finish: Boolean) {
    Logger2.i(TAG, "setFinish:  finish=$finish")
    isFinish = finish
  }

  fun setClickParams(param: String?) {
    Logger2.i(TAG, "setClickParam: param=$param")
    clickParams = param
  }

  fun goBack() {
    webView?.webView?.goBack()
  }

  /**
   * Stores agentData as the pending intent first, replacing any earlier one, even with null.
   * restart=true always reloads. With restart=false, an unfinished page is reloaded and the intent
   * waits for hideLodaingImage, while a finished page is kept and gets data and the intent at
   * once. Example: isFinish=true, restart=false, both arguments non-null → no reload,
   * startPageFromAndroid then intentFromAndroid are called, and intentData stays set.
   */
  fun loadWebView(url: String, data: StartPageData? = null, agentData: IntentData? = null, restart: Boolean) {
    Logger2.i(TAG, "loadWebView: restart=$restart")
    Logger2.i(TAG, "loadWebView: url=$url")
    Logger2.i(TAG, "loadWebView: data=$data")
    // Logs the previous pending intent, before agentData replaces it.
    Logger2.i(TAG, "loadWebView: intentData=${intentData.toString()}")
    intentData = agentData
    if (restart) {
      // Clearing the flag makes the reloaded page count as unfinished until it, or the timeout,
      // reports that loading is done.
      isFinish = false
      loadPage(url)
    } else {
      Logger2.i(TAG, "loadWebView: isFinish=$isFinish")
      if (!isFinish) {
        loadPage(url)
      } else {
        // StartPageData reaches the page only on this path; when the page is reloaded, data is not
        // used.
        data?.let { sendStartPage(it) }
        intentData?.let { sendIntent(it) }
      }
    }
  }

  /**
   * Builds a new page in parentView with a progress bar in the accent colour, both clients from
   * callbacks and the injectedObject JavaScript interface, then loads url. It leaves isFinish
   * unchanged; loadWebView resets it when restart is true.
   */
  fun loadPage(url: String) {
    Logger2.i(TAG, "load: url=$url")
    // The old page is destroyed and detached before a new one is built, so parentView holds at
    // most one page.
    webView?.onDestroy()
    parentView.removeAllViews()
    // Building needs mContext to be an Activity; any failure, including that cast, is caught and
    // logged, and the method still posts the timeout below.
    try {
      webView = PageProperties.with(mContext as Activity)
        .setWebParent(parentView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        .useWebProgress(ContextCompat.getColor(mContext, `R$color`.colorAccent))
        .setOnTitleProgressCallback(callbacks.value.chromeClient)
        .setOnByWebClientCallback(callbacks.value.pageClient)
        .addJavascriptInterface("injectedObject", CustomJavascriptInterface(mContext as Activity, null))
        .loadUrl(url)
    } catch (throwable: Throwable) {
      ResultRouter.logError("load: ", TAG, throwable)
    }
    webView?.loadUrl(url)
    // Removing first keeps a single timeout: a reload cancels the previous page's timeout and
    // starts 15000 ms afresh.
    handler.removeMessages(MSG_LOAD_TIMEOUT)
    val message = handler.obtainMessage()
    message.what = MSG_LOAD_TIMEOUT
    handler.sendMessageDelayed(message, 15000)
  }

  fun onDestroy() {
    // Cancelling the timeout stops it from setting isFinish and hiding the loading image after
    // teardown.
    handler.removeMessages(MSG_LOAD_TIMEOUT)
    webView?.onDestroy()
  }

  fun onPause() {
    webView?.onPause()
  }

  fun onResume() {
    webView?.onResume()
  }

  /**
   * Each outbound call passes a page function name and at most one string argument; when webView
   * or its JS holder is null, the call is skipped with no error.
   */
  fun onVadError() {
    Logger2.i(TAG, "onVadError: ")
    webView?.loadJsHolder?.quickCallJs("vadErrorFromAndroid")
  }

  fun onVadInput(asr: String) {
    Logger2.i(TAG, "onVadInput: asr=$asr")
    webView?.loadJsHolder?.quickCallJs("vadInputFromAndroid", asr)
  }

  fun onVadStart() {
    Logger2.i(TAG, "onVadStart:")
    webView?.loadJsHolder?.quickCallJs("vadStartFromAndroid")
  }

  @SuppressLint("MethodCallDetector")
  fun sendBrainMachine(data: MachineStateData?) {
    Logger2.i(TAG, "sendBrainMachine: data=$data")
    if (null != data) {
      val msg = JSON.toJSONString(data)
      Logger2.i(TAG, "sendBrainMachine: msg=$msg")
      webView?.loadJsHolder?.quickCallJs("brainMachineFromAndroid", msg)
    }
  }

  @SuppressLint("MethodCallDetector")
  fun sendIntent(intent: IntentData?) {
    Logger2.i(TAG, "sendIntent: intent=$intent")
    if (null != intent) {
      val data = JSON.toJSONString(intent)
      Logger2.i(TAG, "sendIntent: data=$data")
      webView?.loadJsHolder?.quickCallJs("intentFromAndroid", data)
    }
  }

  @SuppressLint("MethodCallDetector")
  fun sendIntentResult(intent: IntentResultData?) {
    Logger2.i(TAG, "sendIntentResult: intent=$intent")
    if (null != intent) {
      val msg = JSON.toJSONString(intent)
      Logger2.i(TAG, "sendIntentResult: data=$msg")
      webView?.loadJsHolder?.quickCallJs("intentResultFromAndroid", msg)
    }
  }

  @SuppressLint("MethodCallDetector")
  fun sendLearningImageAnswer(jsonString: String) {
    Logger2.i(TAG, "sendLearningImageAnswer: jsonString=$jsonString")
    webView?.loadJsHolder?.quickCallJs("intentResultFromAndroid", jsonString)
  }

  /**
   * The url is passed through unchanged and is not written to the log.
   */
  fun sendPicture(url: String) {
    Logger2.i(TAG, "sendPicture: ")
    webView?.loadJsHolder?.quickCallJs("pictureFromAndroid", url)
  }

  @SuppressLint("MethodCallDetector")
  fun sendStartPage(data: StartPageData?) {
    Logger2.i(TAG, "sendStartPage: data=$data")
    if (null != data) {
      val json = JSON.toJSONString(data)
      Logger2.i(TAG, "sendStartPage: str=$json")
      webView?.loadJsHolder?.quickCallJs("startPageFromAndroid", json)
    }
  }

  /**
   * The recognized text goes to the page unchanged, as do the texts in speeching and onVadInput.
   */
  fun speechEnd(asr: String) {
    Logger2.i(TAG, "speechEnd: asr=$asr")
    webView?.loadJsHolder?.quickCallJs("asrEndFromAndroid", asr)
  }

  fun speechError() {
    Logger2.i(TAG, "speechError: ")
    webView?.loadJsHolder?.quickCallJs("asrErrorFromAndroid")
  }

  fun speeching(asr: String) {
    Logger2.i(TAG, "speeching: asr=$asr")
    webView?.loadJsHolder?.quickCallJs("asrSpeechingFromAndroid", asr)
  }

  fun startPlayMusic() {
    Logger2.i(TAG, "startPlayMusic: ")
    webView?.loadJsHolder?.quickCallJs("startPlayMusicFromAndroid")
  }

  /**
   * A null or empty ttsId is sent as an empty string, so the page always gets a string argument;
   * stopSpeak does the same.
   */
  fun startSpeak(ttsId: String?) {
    Logger2.i(TAG, "startSpeak: ttsId=$ttsId")
    webView?.loadJsHolder?.quickCallJs("startSpeakFromAndroid", if (ttsId.isNullOrEmpty()) "" else ttsId)
  }

  fun stopPlayMusic() {
    Logger2.i(TAG, "stopPlayMusic: ")
    webView?.loadJsHolder?.quickCallJs("stopPlayMusicFromAndroid")
  }

  fun stopSpeak(ttsId: String?) {
    Logger2.i(TAG, "stopSpeak: ttsId=$ttsId")
    webView?.loadJsHolder?.quickCallJs("stopSpeakFromAndroid", if (ttsId.isNullOrEmpty()) "" else ttsId)
  }

  fun wakeUp() {
    Logger2.i(TAG, "wakeup: ")
    webView?.loadJsHolder?.quickCallJs("wakeUpFromAndroid")
  }

  /**
   * Takes calls from the page through WebViewCallbacks and forwards actions to the manager's
   * business object. Most query methods return an empty string in place of a null business value.
   * The methods that parse JSON catch and log any exception, so a payload that fails to parse
   * never reaches the business object.
   */
  class WebViewCallback(private val manager: WebViewManager): IWebViewListener {
    override fun backPressedIntercept(isIntercept: Boolean) {
      Logger2.d(TAG, "webViewCallback backPressedIntercept: <--- data=$isIntercept, Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.backPressedIntercept(isIntercept)
    }

    /**
     * Null params is ignored, JSON that parses to null is logged as an error, and a parse
     * exception is caught and logged; enterRoom, onLaunchApp, onStartVideo, receiveIntent and
     * startCameraVideo follow the same pattern with their own data types.
     */
    override fun enterChildAgent(params: String?) {
      Logger2.d(TAG, "webViewCallback enterChildAgent: <--- params=$params")
      params?.let {
        try {
          Logger2.d(TAG, "webViewCallback enterChildAgent: <--- from web data=$it")
          val data = JsonUtil.parseObject(it, ChildAgentData::class.java)
          data?.also { manager.mWebViewBusiness.enterChildAgent(data) }
              ?: Logger2.e(TAG, "webViewCallback enterChildAgent: <--- from web ChildAgentData is null")
        } catch (e: Exception) {
          Logger2.e(TAG, "webViewCallback enterChildAgent: <--- from web e=$e")
        }
      }
    }

    override fun enterFull() {
      Logger2.d(TAG, "webViewCallback enterFull: <--- ")
      manager.mWebViewBusiness.enterFull()
    }

    override fun enterRoom(params: String?) {
      Logger2.d(TAG, "webViewCallback enterRoom: <--- params=$params")
      params?.let {
        try {
          Logger2.d(TAG, "webViewCallback enterRoom: <--- from web data=$it")
          val data = JsonUtil.parseObject(it, EnterRoomData::class.java)
          data?.also { manager.mWebViewBusiness.enterRoom(data) }
              ?: Logger2.e(TAG, "webViewCallback enterRoom: <--- from web EnterRoomData is null")
        } catch (e: Exception) {
          Logger2.e(TAG, "webViewCallback enterRoom: <--- from web e=$e")
        }
      }
    }

    override fun exitFull() {
      Logger2.d(TAG, "webViewCallback exitFull: <--- ")
      manager.mWebViewBusiness.exitFull()
    }

    override fun exitRoom(isExit: Boolean) {
      Logger2.d(TAG, "webViewCallback exitRoom: <---$isExit")
      manager.mWebViewBusiness.exitRoom(isExit)
    }

    override fun finishActivity() {
      Logger2.d(TAG, "webViewCallback finishActivity: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.finishActivity()
    }

    /**
     * Serializes the business object's account info with JsonUtil and returns that JSON string to
     * the page.
     */
    override fun getAccountInfo(): String {
      val accountInfo = manager.mWebViewBusiness.accountInfo
      Logger2.d(TAG, "webViewCallback getAccountInfo: <--- accountInfo=$accountInfo, Thread=${Thread.currentThread()}")
      val data = JsonUtil.toJSONString(accountInfo)
      Logger2.d(TAG, "webViewCallback getAccountInfo: <--- data=$data")
      return data
    }

    /**
     * Null data returns null without asking the business object.
     */
    override fun getAppIcon(data: String?): String? {
      Logger2.d(TAG, "webViewCallback getAppIcon: <--- data=$data")
      var img: String? = null
      if (null != data) {
        img = manager.mWebViewBusiness.getAppIcon(data)
        Logger2.d(TAG, "webViewCallback getAppIcon: <--- data=$data, appIcon=$img, Thread=${Thread.currentThread()}")
      }
      return img
    }

    override fun getBrainMachineStatus(): String {
      val statusInfo = manager.mWebViewBusiness.brainMachineStatus
      Logger2.d(
          TAG, "webViewCallback getBrainMachineStatus: <--- statusInfo=$statusInfo, Thread=${Thread.currentThread()}"
      )
      return statusInfo ?: ""
    }

    /**
     * Returns what setClickParams last stored, or an empty string; onClickData writes clickData,
     * which is a separate field.
     */
    override fun getClickParams(): String {
      Logger2.d(
          TAG, "webViewCallback getClickParams: <--- setClickParam=${manager.clickParams}, Thread=${Thread.currentThread()}"
      )
      return if (null != manager.clickParams) manager.clickParams!! else ""
    }

    override fun getCorrectResult(): String {
      val correct = manager.mWebViewBusiness.correctResult
      Logger2.d(
          TAG, "webViewCallback getCorrectResult: <--- correct=$correct, Thread=${Thread.currentThread()}"
      )
      return correct ?: ""
    }

    override fun getCorrentDataFail() {
      Logger2.d(TAG, "webViewCallback getCorrentDataFail: <--- ")
      manager.mWebViewBusiness.getCorrentDataFail()
    }

    override fun getCorrentDataSuccess() {
      Logger2.d(TAG, "webViewCallback getCorrentDataSuccess: <--- ")
      manager.mWebViewBusiness.getCorrentDataSuccess()
    }

    /**
     * Returns WebConstants.METHOD_LIST in its toString form.
     */
    override fun getMethodList(): String {
      val methodList = WebConstants.METHOD_LIST.toString()
      Logger2.d(
          TAG, "webViewCallback getMethodList: <--- methodList=$methodList, Thread=${Thread.currentThread()}"
      )
      return methodList ?: ""
    }

    override fun getOcr(): String {
      val ocr = manager.mWebViewBusiness.ocr
      Logger2.d(TAG, "webViewCallback getOcr: <--- ocr=$ocr, Thread=${Thread.currentThread()}")
      return ocr ?: ""
    }

    override fun getOriginUrl(): String {
      val originUrl = manager.mWebViewBusiness.originUrl
      Logger2.d(
          TAG, "webViewCallback getOriginUrl: <--- url=$originUrl, Thread=${Thread.currentThread()}"
      )
      return originUrl ?: ""
    }

    /**
     * Returns the business value unchanged; as an Int it needs no null handling.
     */
    override fun getSafeAreaHeight(): Int {
      Logger2.i(TAG, "getSafeAreaHeight() ")
      return manager.mWebViewBusiness.safeAreaHeight
    }

    override fun getStudentInfo(): String {
      val studentInfo = manager.mWebViewBusiness.studentInfo
      Logger2.d(
          TAG, "webViewCallback getStudentInfo: <--- studentInfo=$studentInfo, Thread=${Thread.currentThread()}"
      )
      return studentInfo ?: ""
    }

    @Throws(InterruptedException::class)
    override fun getSystemInfo(): String {
      val systemInfo = manager.mWebViewBusiness.systemInfo
      Logger2.d(
          TAG, "webViewCallback getSystemInfo: <--- systemInfo=$systemInfo, Thread=${Thread.currentThread()}"
      )
      return systemInfo ?: ""
    }

    override fun getSystemSN(): String {
      val sn = manager.mWebViewBusiness.systemSN
      Logger2.d(TAG, "webViewCallback getSystemSN: <--- sn=$sn, Thread=${Thread.currentThread()}")
      return sn ?: ""
    }

    override fun getToken(): String {
      val token = manager.mWebViewBusiness.token
      // The token value itself is not written to the log
      Logger2.d(
          TAG, "webViewCallback getToken: <--- token=${if (token.isNullOrEmpty()) "" else "***"}, Thread=${Thread.currentThread()}"
      )
      return token ?: ""
    }

    /**
     * The page's signal that loading is done. It marks the page finished, hides the loading image,
     * delivers any pending intent once and clears it, then cancels the timeout so it cannot fire
     * later. After this, a loadWebView with restart=false reuses this page.
     */
    override fun hideLodaingImage() {
      Logger2.d(TAG, "webViewCallback hideLodaingImage: <--- ")
      manager.isFinish = true
      manager.mWebViewBusiness.hideLodaingImage()
      Logger2.d(TAG, "webViewCallback hideLodaingImage: <--- intentData=${manager.intentData.toString()}")
      manager.intentData?.let { manager.sendIntent(it) }
      manager.intentData = null
      manager.handler.removeMessages(MSG_LOAD_TIMEOUT)
    }

    override fun onCallStart() {
      Logger2.i(TAG, "onCallStart() ")
      manager.mWebViewBusiness.onCallStart()
    }

    override fun onCallStop() {
      Logger2.i(TAG, "onCallStop() ")
      manager.mWebViewBusiness.onCallStop()
    }

    @SuppressLint("ConstructorDetector")
    override fun onClickData(data: String?) {
      Logger2.d(TAG, "webViewCallback onClickData: <--- data=$data, Thread=${Thread.currentThread()}")
      try {
        Logger2.d(TAG, "webViewCallback onClickData: <--- from web data=$data")
        val clickData = JsonUtil.parseObject(data, OnClickData::class.java)
        clickData?.also {
          if (null != it.params) {
            manager.clickData = Gson().toJson(it.params)
            Logger2.d(TAG, "webViewCallback onClickData: <--- getClickParam=${manager.clickData}")
          } else {
            manager.clickData = null
          }
          manager.mWebViewBusiness.onClickData(it, if (null != manager.clickData) manager.clickData!! else "")
        }
      } catch (e: Exception) {
        Logger2.e(TAG, "webViewCallback onClickData: <--- from web e=$e")
      }
    }

    override fun onClosePage() {
      Logger2.d(TAG, "webViewCallback onClosePage: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onClosePage()
    }

    /**
     * Only logged; nothing is forwarded, and the same holds for onPageStarted and onReceivedTitle.
     */
    override fun onGetDataOver() {
      Logger2.d(TAG, "webViewCallback onGetDataOver: <--- Thread=${Thread.currentThread()}")
    }

    override fun onLaunchApp(data: String?) {
      Logger2.d(TAG, "webViewCallback onLaunchApp: <--- data=$data, Thread=${Thread.currentThread()}")
      data?.let {
        try {
          Logger2.d(TAG, "webViewCallback onLaunchApp: <--- from web data=$it")
          val data1 = JsonUtil.parseObject(it, LaunchAppForWeb::class.java)
          data1?.also { manager.mWebViewBusiness.onLaunchApp(data1) }
              ?: Logger2.e(TAG, "webViewCallback onLaunchApp: <--- from web onLaunchAppData is null")
        } catch (e: Exception) {
          Logger2.e(TAG, "webViewCallback onLaunchApp: <--- from web e=$e")
        }
      }
    }

    override fun onLoadFinish(url: String?) {
      Logger2.d(TAG, "webViewCallback onLoadFinish: <--- url=$url, Thread=${Thread.currentThread()}")
      // A null url is not forwarded.
      url?.let { manager.mWebViewBusiness.onLoadFinish(it) }
    }

    override fun onPageStarted(url: String?) {
      Logger2.d(TAG, "webViewCallback onPageStarted: <--- url=$url, Thread=${Thread.currentThread()}")
    }

    override fun onProgressChanged(newProgress: Int) {
      // Forwarded on every progress update, without logging.
      manager.mWebViewBusiness.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(title: String?) {
      Logger2.d(
          TAG, "webViewCallback onReceivedTitle: <--- title=$title, Thread=${Thread.currentThread()}"
      )
    }

    override fun onStartMusic(data: String?) {
      Logger2.d(TAG, "webViewCallback onStartMusic: <--- data=$data, Thread=${Thread.currentThread()}")
      // Null data is ignored; playVoice, setSpeaker and setSpeed also drop a null argument.
      data?.let { manager.mWebViewBusiness.onStartMusic(it) }
    }

    override fun onStartSpeak() {
      Logger2.d(TAG, "webViewCallback onStartSpeak: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onStartSpeak()
    }

    override fun onStartVideo(data: String?) {
      Logger2.d(TAG, "webViewCallback onStartVideo: <--- data=$data, Thread=${Thread.currentThread()}")
      data?.let {
        try {
          Logger2.d(TAG, "webViewCallback onStartVideo: <--- from web data=$it")
          val data1 = JsonUtil.parseObject(it, LaunchAppForWeb::class.java)
          data1?.also { manager.mWebViewBusiness.onStartVideo(data1) }
              ?: Logger2.e(TAG, "webViewCallback onStartVideo: <--- from web onLaunchAppData is null")
        } catch (e: Exception) {
          Logger2.e(TAG, "webViewCallback onStartVideo: <--- from web e=$e")
        }
      }
    }

    override fun onStopMusic() {
      Logger2.d(TAG, "webViewCallback onStopMusic: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onStopMusic()
    }

    override fun onStopSpeak(isMute: Boolean) {
      Logger2.d(TAG, "webViewCallback onStopSpeak: <--- cancel=$isMute, Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onStopSpeak(isMute)
    }

    override fun onTakeCamera() {
      Logger2.d(TAG, "webViewCallback onTakeCamera: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onTakeCamera()
    }

    override fun onTakePhoto() {
      Logger2.d(TAG, "webViewCallback onTakePhoto: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onTakePhoto()
    }

    override fun onWakeOff() {
      Logger2.d(TAG, "webViewCallback onWakeOff: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onWakeOff()
    }

    override fun onWakeOn() {
      Logger2.d(TAG, "webViewCallback onWakeOn: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.onWakeOn()
    }

    override fun playVoice(data: String?) {
      Logger2.d(TAG, "webViewCallback playVoice: <--- data=$data, Thread=${Thread.currentThread()}")
      data?.let { manager.mWebViewBusiness.playVoice(it) }
    }

    override fun playVoiceId(data: String?, ttsId: String?, speaker: String?, speed: String?) {
      Logger2.d(
          TAG, "webViewCallback playVoiceId: <--- ttsId=$ttsId, speaker=$speaker, speed=$speed, data=$data, Thread=${Thread.currentThread()}"
      )
      // Nothing is forwarded when data is null; a missing ttsId, speaker or speed becomes an empty
      // string.
      data?.let { manager.mWebViewBusiness.playVoiceId(it, ttsId ?: "", speaker ?: "", speed ?: "") }
    }

    override fun receiveIntent(intent: String?) {
      Logger2.d(TAG, "webViewCallback receiveIntent: <--- receiveIntent=$intent")
      intent?.let {
        try {
          Logger2.d(TAG, "webViewCallback receiveIntent: <--- from web data=$it")
          val data = JsonUtil.parseObject(it, CommonIntentData::class.java)
          data?.also { manager.mWebViewBusiness.receiveIntent(data) }
              ?: Logger2.e(TAG, "webViewCallback receiveIntent: <--- from web CommonIntentData is null")
        } catch (e: Exception) {
          Logger2.e(TAG, "webViewCallback receiveIntent: <--- from web e=$e")
        }
      }
    }

    override fun screenKeep(isKeep: Boolean) {
      Logger2.d(TAG, "webViewCallback screenKeep: <--- data=$isKeep, Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.screenKeep(isKeep)
    }

    override fun setSpeaker(speaker: String?) {
      Logger2.d(TAG, "webViewCallback setSpeaker: <--- speaker=$speaker")
      speaker?.let { manager.mWebViewBusiness.setSpeaker(it) }
    }

    override fun setSpeed(speed: String?) {
      Logger2.d(TAG, "webViewCallback setSpeed: <--- speed=$speed")
      speed?.let { manager.mWebViewBusiness.setSpeed(it) }
    }

    override fun showImageDialog() {
      Logger2.d(TAG, "webViewCallback showImageDialog: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.showImageDialog()
    }

    override fun startCameraVideo(params: String?) {
      Logger2.d(TAG, "webViewCallback startCameraVideo: <--- params=$params")
      params?.let {
        try {
          Logger2.d(TAG, "webViewCallback startCameraVideo: <--- from web data=$it")
          val data = JsonUtil.parseObject(it, CameraVideoWindowData::class.java)
          data?.also { manager.mWebViewBusiness.startCameraVideo(data) } ?: Logger2.e(
              TAG, "webViewCallback startCameraVideo: <--- from web CameraVideoWindowData is null"
          )
        } catch (e: Exception) {
          Logger2.e(TAG, "webViewCallback startCameraVideo: <--- from web e=$e")
        }
      }
    }

    override fun stopAsrFull() {
      Logger2.d(TAG, "webViewCallback stopAsrFull: <--- ")
      manager.mWebViewBusiness.stopAsrFull()
    }

    override fun stopCameraVideo() {
      Logger2.d(TAG, "webViewCallback stopCameraVideo: <--- ")
      manager.mWebViewBusiness.stopCameraVideo()
    }

    override fun stopVoice() {
      Logger2.d(TAG, "webViewCallback stopVoice: <--- Thread=${Thread.currentThread()}")
      manager.mWebViewBusiness.stopVoice()
    }

    /**
     * Dispatches a streamed session by event name. Events other than start, message and end,
     * including null, are ignored, and nothing here enforces their order.
     */
    override fun stremEvent(event: String?, content: String?) {
      when (event) {
        "start" -> {
          Logger2.d(
              TAG, "webViewCallback stremEvent: <--- start event=$event, content=$content, Thread=${Thread.currentThread()}"
          )
          manager.mWebViewBusiness.streamStart()
        }

        "message" -> {
          // A message with null content is dropped.
          if (null != content) {
            manager.mWebViewBusiness.streamMessage(content)
          }
        }

        "end" -> {
          Logger2.d(
              TAG, "webViewCallback stremEvent: <--- end event=$event, content=$content, Thread=${Thread.currentThread()}"
          )
          manager.mWebViewBusiness.streamEnd()
        }
      }
    }

    /**
     * Same dispatch as stremEvent, except that start passes ttsId, speaker and speed, each turned
     * into an empty string when null or empty; message and end go to the same business methods as
     * in stremEvent.
     */
    override fun stremEventId(ttsId: String?, speaker: String?, speed: String?, event: String?, content: String?) {
      when (event) {
        "start" -> {
          Logger2.d(
              TAG, "webViewCallback stremEventId: <--- start ttsId=$ttsId, speaker=$speaker, speed=$speed, event=$event, content=$content, mWebViewBusiness=${manager.mWebViewBusiness}, Thread=${Thread.currentThread()}"
          )
          manager.mWebViewBusiness.streamStartId(
              if (ttsId.isNullOrEmpty()) "" else ttsId,
              if (speaker.isNullOrEmpty()) "" else speaker,
              if (speed.isNullOrEmpty()) "" else speed
          )
        }

        "message" -> {
          if (null != content) {
            manager.mWebViewBusiness.streamMessage(content)
          }
        }

        "end" -> {
          Logger2.d(
              TAG, "webViewCallback stremEventId: <--- end event=$event, content=$content, Thread=${Thread.currentThread()}"
          )
          manager.mWebViewBusiness.streamEnd()
        }
      }
    }

  }
}
