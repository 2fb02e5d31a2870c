/*
 * Connects a web page to native code through two callback objects, built on the Base_Callback and
 * WebComponentView types, that forward page events to one shared IWebViewListener. Page progress,
 * title, load start and load finish are relayed as they arrive, and alert dialogs are answered at
 * once. A script reaches native features by calling prompt with a marker message and a JSON
 * payload whose handlerName selects an action. The listener's answer, or an empty string, comes
 * back as the prompt's return value. Both inner objects read the outer listener field at call
 * time, and each forward is skipped while that listener is null.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import callback.Base_Callback;
import callback.WebComponentView;

import com.selsarix.custom.webview.callback.IWebViewListener;

import org.json.JSONObject;
import app.player.log.Logger2;

/**
 * Owns the listener and the two callback objects that share it; both objects are final and are
 * created with each instance, so the same pair serves the whole life of this holder.
 */
public class WebViewCallbacks {

    /**
     * Handles progress, title, orientation, alert and prompt events. As a non-static inner class
     * it reads listener through this outer instance when each event fires, so it sees the value
     * the constructor assigns even though it is created before the constructor body runs.
     */
    public final ChatRequest chromeClient = new ChatRequest();
    /**
     * Handles page start and finish, the third-party-app check and SSL errors, and forwards to the
     * same listener as chromeClient.
     */
    public final ComponentView pageClient = new ComponentView();
    /**
     * May be null; each forward in both inner classes checks it first, and prompt queries then
     * reply with an empty string instead of a listener answer.
     */
    public final IWebViewListener listener;

    /**
     * Stores the listener that both inner callback objects read on every event.
     */
    public WebViewCallbacks(Context context, IWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Relays chrome-side events to the listener and turns prompt calls that carry a bridge marker
     * into native actions whose results go back as the prompt's return value.
     */
    class ChatRequest extends Base_Callback {
        @Override
        public void onProgressChanged(int newProgress) {
            if (listener != null) {
                listener.onProgressChanged(newProgress);
            }
        }

        /**
         * Logs the title and forwards it; the title is not stored by this class.
         */
        @Override
        public void onReceivedTitle(String title) {
            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onReceivedTitle title=" + title);
            if (listener != null) {
                listener.onReceivedTitle(title);
            }
        }

        /**
         * Only logs the flag; the returned decision comes entirely from the base class.
         */
        @Override
        public boolean onHandleScreenOrientation(boolean mFullscreen) {
            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onHandleScreenOrientation isShow=" + mFullscreen);
            return super.onHandleScreenOrientation(mFullscreen);
        }

        /**
         * Calls confirm on the result at once, so the page's alert() call resolves without this
         * code showing any dialog, and returns true to report the event as handled.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsAlert url=" + url + ", message=" + message + ", result=" + result);
            result.confirm();
            return true;
        }

        /**
         * Dispatches on message: '_wvjbxx_sync' selects from the full table of handler names,
         * '_wvjbxx' from a short table of page and app-launch actions, and any other message goes
         * to the base class. In both marker branches defaultValue must be JSON object text. A
         * handler name that matches nothing in its table leaves the try block without returning
         * and also ends in the base-class call at the end.
         */
        @SuppressLint("MethodCallDetector")
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt url=" + url + ", message=" + message + ", defaultValue=" + defaultValue + ", result=" + result);

            // Synchronous bridge calls: the handler's answer is returned through the prompt result
            if ("_wvjbxx_sync".equals(message)) {
                // One catch covers the JSON parse and every listener call below, so an exception
                // thrown by the listener also becomes an 'error: ...' reply instead of leaving the
                // prompt unanswered.
                try {
                    // defaultValue carries the JSON payload; text that is not a JSON object, such
                    // as "abc", throws here and goes straight to the catch at the end of this
                    // branch.
                    JSONObject jsonMsg = new JSONObject(defaultValue);
                    // optString yields an empty string when handlerName is missing, and that
                    // matches no branch; a payload like {"data":1} therefore falls through to the
                    // base-class call.
                    String handlerName = jsonMsg.optString("handlerName");

                    // Each handled branch confirms the result exactly once and then returns true.
                    // The page's prompt() call waits until the result is confirmed, so a branch
                    // without a confirm would leave the script blocked.
                    if ("hideLoadImage".equals(handlerName)) {
                        if (listener != null) {
                            // Action handlers such as this one reply with an empty string whether
                            // or not a listener is present, so the reply tells the script nothing
                            // about success.
                            listener.hideLodaingImage();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: hideLoadImage");
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getCorrentDataSuccess".equals(handlerName)) {
                        if (listener != null) {
                            listener.getCorrentDataSuccess();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: _getCorrentDataSuccess");
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getCorrentDataFail".equals(handlerName)) {
                        if (listener != null) {
                            listener.getCorrentDataFail();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: _getCorrentDataFail");
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getCorrectResult".equals(handlerName)) {
                        // Query handlers return the listener's string straight to the page as
                        // prompt()'s value; with no listener the script gets an empty string.
                        if (listener != null) {
                            String data = listener.getCorrectResult();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: getCorrectResult data=" + data);
                            result.confirm(data);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getUserInfoSync".equals(handlerName)) {
                        if (listener != null) {
                            String data = listener.getAccountInfo();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt data=" + data);
                            result.confirm(data);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getSystemSNSync".equals(handlerName)) {
                        if (listener != null) {
                            String sn = listener.getSystemSN();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt sn=" + sn);
                            result.confirm(sn);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getStudentInfoSync".equals(handlerName)) {
                        if (listener != null) {
                            String data = listener.getStudentInfo();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt studentInfo=" + data);
                            result.confirm(data);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getBrainMachineStatus".equals(handlerName)) {
                        if (listener != null) {
                            String statusInfo = listener.getBrainMachineStatus();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _getBrainMachineStatus statusInfo=" + statusInfo);
                            result.confirm(statusInfo);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getSystemInfo".equals(handlerName)) {
                        if (listener != null) {
                            String data = listener.getSystemInfo();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt systemInfo=" + data);
                            result.confirm(data);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getMethodList".equals(handlerName)) {
                        if (listener != null) {
                            String data = listener.getMethodList();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt methodList=" + data);
                            result.confirm(data);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getTokenSync".equals(handlerName)) {
                        if (listener != null) {
                            String token = listener.getToken();
                            // The token is masked in the log: only the text null or three
                            // asterisks is written, never the token itself.
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt token=" + (token == null ? "null" : "***"));
                            result.confirm(token);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_getOcrResultSync".equals(handlerName)) {
                        if (listener != null) {
                            String ocr = listener.getOcr();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt ocr=" + ocr);
                            result.confirm(ocr);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_play_voice".equals(handlerName)) {
                        if (listener != null) {
                            // The text to speak comes from the top-level data field; a missing
                            // field gives an empty string, which is still passed to playVoice.
                            String data = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt tts data=" + data);
                            listener.playVoice(data);

                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_play_voice_id".equals(handlerName)) {
                        if (listener != null) {
                            String data = jsonMsg.optString("data");

                            String ttsId = jsonMsg.optString("ttsId");
                            String speaker = jsonMsg.optString("speaker");
                            // speed stays null when the payload has no speed key, so the listener
                            // can tell a missing speed from a given one, while ttsId and speaker
                            // fall back to empty strings. For {"data":"hi","speed":"1.5"} the
                            // listener gets "1.5"; for {"data":"hi"} it gets null.
                            String speed = null;
                            if (jsonMsg.has("speed")) {
                                speed = jsonMsg.optString("speed");
                            }
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt tts ttsId=" + ttsId + ", speaker=" + speaker + ", speed=" + speed);
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt tts data=" + data);
                            listener.playVoiceId(data, ttsId, speaker, speed);

                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_stop_voice".equals(handlerName)) {
                        if (listener != null) {
                            listener.stopVoice();
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_get_url".equals(handlerName)) {
                        if (listener != null) {
                            String url_data = listener.getOriginUrl();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt url_data=" + url_data);
                            result.confirm(url_data);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_get_safe_area_height".equals(handlerName)) {
                        if (listener != null) {
                            int height = listener.getSafeAreaHeight();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _get_safe_area_height=" + height);
                            // The int height is sent back as decimal text, so a height of 48
                            // reaches the page as "48".
                            result.confirm(String.valueOf(height));
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_call_start".equals(handlerName)) {
                        if (listener != null) {
                            listener.onCallStart();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _call_start");
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_call_stop".equals(handlerName)) {
                        if (listener != null) {
                            listener.onCallStop();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _call_stop");
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_streamEvent".equals(handlerName)) {
                        if (listener != null) {
                            // event and content come from a nested data object. If data is missing
                            // or not an object, optJSONObject returns null, the next call throws,
                            // and the outer catch replies with 'error: ' plus the message.
                            JSONObject jsonJsonObject = jsonMsg.optJSONObject("data");
                            String event = jsonJsonObject.optString("event");
                            String content = jsonJsonObject.optString("content");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt data=" + event + ", content=" + content);

                            // The listener receives event first and content second, in the same
                            // order they are read above.
                            listener.stremEvent(event, content);
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_streamEventId".equals(handlerName)) {
                        if (listener != null) {
                            JSONObject jsonJsonObject = jsonMsg.optJSONObject("data");
                            String event = jsonJsonObject.optString("event");
                            String content = jsonJsonObject.optString("content");

                            // Unlike event and content, ttsId, speaker and speed are read from the
                            // top level of the payload, not from the nested data object; speed
                            // keeps the same null-when-absent rule as _play_voice_id.
                            String ttsId = jsonMsg.optString("ttsId");
                            String speaker = jsonMsg.optString("speaker");
                            String speed = null;
                            if (jsonMsg.has("speed")) {
                                speed = jsonMsg.optString("speed");
                            }
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt ttsId=" + ttsId + ", speaker=" + speaker + ", speed=" + speed + ", data=" + event + ", content=" + content);

                            // Argument order differs from the read order: the tts fields come
                            // first, then event and content.
                            listener.stremEventId(ttsId, speaker, speed, event, content);
                            result.confirm("");
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_showImage".equals(handlerName)) {
                        if (listener != null) {
                            listener.showImageDialog();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_closePage".equals(handlerName)) {
                        if (listener != null) {
                            listener.onClosePage();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_finishActivity".equals(handlerName)) {
                        if (listener != null) {
                            listener.finishActivity();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_wakeOn".equals(handlerName)) {
                        if (listener != null) {
                            listener.onWakeOn();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_wakeOff".equals(handlerName)) {
                        if (listener != null) {
                            listener.onWakeOff();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_startSpeak".equals(handlerName)) {
                        if (listener != null) {
                            listener.onStartSpeak();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_stopSpeak".equals(handlerName)) {
                        if (listener != null) {
                            // optBoolean gives false when data is absent, so a payload without
                            // data passes false to onStopSpeak.
                            boolean data = jsonMsg.optBoolean("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt stop speak data=" + data);

                            listener.onStopSpeak(data);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_takeCamera".equals(handlerName)) {
                        if (listener != null) {
                            listener.onTakeCamera();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_takePhoto".equals(handlerName)) {
                        if (listener != null) {
                            listener.onTakePhoto();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_startMusic".equals(handlerName)) {
                        if (listener != null) {
                            String data = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt music url data=" + data);

                            listener.onStartMusic(data);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_stopMusic".equals(handlerName)) {
                        if (listener != null) {
                            listener.onStopMusic();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_startVideo".equals(handlerName)) {
                        if (listener != null) {
                            String data = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt video data=" + data);

                            listener.onStartVideo(data);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_screenKeep".equals(handlerName)) {
                        if (listener != null) {
                            boolean data = jsonMsg.optBoolean("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt screenKeep data=" + data);

                            listener.screenKeep(data);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_getAppIcon".equals(handlerName)) {
                        if (listener != null) {
                            String data = jsonMsg.optString("data");
                            // This is the one query that sends an argument: the data string goes
                            // to the listener and its answer is returned as the prompt value.
                            String appIcon = listener.getAppIcon(data);
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt appIcon=" + appIcon);
                            result.confirm(appIcon);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    } else if ("_enterFull".equals(handlerName)) {
                        if (listener != null) {
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt");
                            listener.enterFull();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_exitFull".equals(handlerName)) {
                        if (listener != null) {
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt");
                            listener.exitFull();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_stopAsrFull".equals(handlerName)) {
                        if (listener != null) {
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt");
                            listener.stopAsrFull();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_setSpeaker".equals(handlerName)) {
                        if (listener != null) {
                            String speaker = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt setSpeaker speaker=" + speaker);
                            listener.setSpeaker(speaker);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_setSpeed".equals(handlerName)) {
                        if (listener != null) {
                            String speed = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _setSpeed speed=" + speed);
                            listener.setSpeed(speed);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_receiveIntent".equals(handlerName)) {
                        if (listener != null) {
                            String receiveIntent = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt receive intent receiveIntent=" + receiveIntent);
                            listener.receiveIntent(receiveIntent);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_enterRoom".equals(handlerName)) {
                        if (listener != null) {
                            // Because optString is used, a data field holding a JSON object
                            // reaches enterRoom as that object's JSON text, for example
                            // {"data":{"room":"a"}} gives the string {"room":"a"}.
                            String params = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _enterRoom params=" + params);
                            listener.enterRoom(params);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_exitRoom".equals(handlerName)) {
                        if (listener != null) {
                            boolean data = jsonMsg.optBoolean("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _exitRoom data=" + data);
                            listener.exitRoom(data);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_startCameraVideo".equals(handlerName)) {
                        if (listener != null) {
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _startCameraVideo");
                            String params = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _startCameraVideo params=" + params);
                            listener.startCameraVideo(params);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_stopCameraVideo".equals(handlerName)) {
                        if (listener != null) {
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _stopCameraVideo");
                            listener.stopCameraVideo();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_enterChildAgent".equals(handlerName)) {
                        if (listener != null) {
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _enterChildAgent");
                            String params = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _enterChildAgent params=" + params);
                            listener.enterChildAgent(params);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_backPressedIntercept".equals(handlerName)) {
                        if (listener != null) {
                            // As with the other boolean flags, a missing data field passes false,
                            // so the page must send true explicitly to turn interception on.
                            boolean data = jsonMsg.optBoolean("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _backPressedIntercept data=" + data);
                            listener.backPressedIntercept(data);
                        }
                        result.confirm("");
                        return true;
                    } else if ("_getClickParams".equals(handlerName)) {
                        if (listener != null) {
                            // The listener's params string is returned as-is to the page; with no
                            // listener an empty string comes back.
                            String params = listener.getClickParams();
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt _getClickParams params=" + params);
                            result.confirm(params);
                        } else {
                            result.confirm("");
                        }
                        return true;
                    }
                } catch (Exception e) {
                    // Reached by a parse failure of defaultValue or by any exception from the
                    // branches above. The page receives 'error: ' followed by the exception
                    // message, which becomes 'error: null' when the exception carries no message.
                    Logger2.e("WebViewCallback", "OnTitleProgressCallback: onJsPrompt Error handling message e=" + e);
                    //设置promptresult返回数据
                    result.confirm("error: " + e.getMessage());
                    return true; // 返回 true，表示已处理
                }
            } else if ("_wvjbxx".equals(message)) {
                // Parsing mirrors the sync branch, but this table covers only closing, finishing,
                // the two activity-start names and app launch; the whole payload is logged before
                // dispatch.
                try {
                    JSONObject jsonMsg = new JSONObject(defaultValue);
                    //取出json数据
                    Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt jsonMsg=" + jsonMsg);
                    //获取handlerName的值
                    String handlerName = jsonMsg.optString("handlerName");
                    // _closePage and _finishActivity behave here exactly as in the sync table: an
                    // optional listener call followed by an empty reply.
                    if ("_closePage".equals(handlerName)) {
                        if (listener != null) {
                            listener.onClosePage();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_finishActivity".equals(handlerName)) {
                        if (listener != null) {
                            listener.finishActivity();
                        }
                        result.confirm("");
                        return true;
                    } else if ("_startActivity".equals(handlerName)) {
                        //设置promptresult返回数据
                        try {
                            // The reply is set to an empty string before the data object is read
                            // and before the listener runs, so the page's answer does not wait on
                            // that work.
                            result.confirm("");

                            // The nested data object is serialized back to JSON text for
                            // onClickData. When data is absent, optJSONObject returns null and,
                            // with a listener present, the toString call throws into the catch
                            // below.
                            JSONObject jsonJsonObject = jsonMsg.optJSONObject("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt data=" + jsonJsonObject);
                            if (listener != null) {
                                listener.onClickData(jsonJsonObject.toString());
                            }
                            return true;
                        } catch (Exception e) {
                            Logger2.e("WebViewCallback", "OnTitleProgressCallback: onJsPrompt startActivity Error starting activity e=" + e);
                            //设置promptresult返回数据
                            result.confirm("error: " + e.getMessage());
                            return true; // 返回 true，表示已处理
                        }
                    } else if ("_startNewActivity".equals(handlerName)) {
                        //设置promptresult返回数据
                        try {
                            // _startNewActivity takes the same path as _startActivity, including
                            // handing the serialized data object to onClickData.
                            result.confirm("");

                            JSONObject jsonJsonObject = jsonMsg.optJSONObject("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt data=" + jsonJsonObject);
                            if (listener != null) {
                                listener.onClickData(jsonJsonObject.toString());
                            }
                            return true;
                        } catch (Exception e) {
                            Logger2.e("WebViewCallback", "OnTitleProgressCallback: onJsPrompt startActivity Error starting activity e=" + e);
                            //设置promptresult返回数据
                            result.confirm("error: " + e.getMessage());
                            return true; // 返回 true，表示已处理
                        }
                    } else if ("_launchApp".equals(handlerName)) {
                        //设置promptresult返回数据
                        try {
                            result.confirm("");

                            // Unlike the two activity-start names, data is read here as a plain
                            // string; a missing field gives an empty string passed to onLaunchApp.
                            String data = jsonMsg.optString("data");
                            Logger2.i("WebViewCallback", "OnTitleProgressCallback: onJsPrompt launch app data=" + data);
                            if (listener != null) {
                                listener.onLaunchApp(data);
                            }
                            return true;
                        } catch (Exception e) {
                            Logger2.e("WebViewCallback", "OnTitleProgressCallback: onJsPrompt launch app Error e=" + e);
                            //设置promptresult返回数据
                            result.confirm("error: " + e.getMessage());
                            return true; // 返回 true，表示已处理
                        }
                    }
                } catch (Exception e) {
                    // The stack trace goes to standard error as well as the Logger2 entry, and the
                    // reply uses the same 'error: ' format as the sync branch.
                    e.printStackTrace();
                    Logger2.e("WebViewCallback", "OnTitleProgressCallback: onJsPrompt Error handling message e=" + e);
                    //设置promptresult返回数据
                    result.confirm("error: " + e.getMessage());
                    return true; // 返回 true，表示已处理
                }
            }
            // Reached for any message other than the two markers, and for a marker whose
            // handlerName matched no branch; the base class decides the prompt's outcome.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }


    /**
     * Page-client side: relays load start and finish to the listener, answers the third-party-app
     * check itself and leaves SSL errors to the base class.
     */
    class ComponentView extends WebComponentView {
        @Override
        public boolean isOpenThirdApp(String url) {
            Logger2.i("WebViewCallback", "OnByWebClientCallback: isOpenThirdApp url=" + url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.i("WebViewCallback", "OnByWebClientCallback: onPageStarted url=" + url + ", favicon=" + favicon);
            if (listener != null) {
                listener.onPageStarted(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Forwards the finished URL through onLoadFinish; the mState part of the log message
            // always prints as empty.
            Logger2.i("WebViewCallback", "OnByWebClientCallback: onPageFinished" + " url=" + url + ", mState=" + "");
            if (listener != null) {
                listener.onLoadFinish(url);
            }
        }

        @Override
        public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger2.i("WebViewCallback", "OnByWebClientCallback: onReceivedSslError error=" + error);
            return super.onReceivedSslError(view, handler, error);
        }
    }
}
