/*
 * Gives an Activity a connection to the voice service and answers voice commands with reply
 * strings. onCreate builds the directive adapter and binds a VoiceServiceManager keyed by package
 * and class name. onStart and onResume register that key and attach this object as pipe and voice
 * callback; onPause and onStop undo both, and onDestroy unbinds. Voice events and pipe messages
 * are moved to the UI thread, where directives reach the overridable command methods through
 * MyIpcDirective. The remaining listener callbacks are empty, and most command methods return one
 * fixed not-supported reply.
 */
package com.obbetia.angel.virtualangel.impl;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.api.VoiceBindCallback;
import com.obbetia.angel.voice.api.VoiceCallback;
import com.obbetia.angel.voice.api.VoicePipeCallback;
import com.obbetia.angel.voice.api.VoiceServiceManager;
import com.obbetia.angel.voice.bean.PipeData;
import com.obbetia.angel.voice.utils.directive.CommonInterface;
import com.obbetia.angel.voice.utils.directive.IpcDirective;
import com.obbetia.angel.voice.utils.directive.SkyIpcDirective;

import java.util.Map;

/**
 * 具备语音能力的Activity基类
 */
public class BaseVoiceActivity extends Activity implements VoiceCallback, VoicePipeCallback,
        CommonInterface, VoiceBindCallback {
    /**
     * Simple name of this base class, fixed for every subclass, so logs and the default ttsTag
     * show this name rather than the subclass's.
     */
    private static final String TAG = BaseVoiceActivity.class.getSimpleName();
    /**
     * Stays null if the VoiceServiceManager constructor throws in bindVoiceService, which is why
     * every lifecycle method checks it first.
     */
    protected VoiceServiceManager mVoiceServiceManager;
    /**
     * Created in onCreate, ahead of binding and of the onStart registration, and passed to every
     * directive dispatch.
     */
    private MyIpcDirective mMyIpcDirective;
    /**
     * Adapter handed to the directive dispatcher. Each override forwards to the same-named method
     * of the enclosing activity, so subclasses change command handling by overriding the
     * activity's methods, not this class.
     */
    public class MyIpcDirective extends IpcDirective {

        @Override
        public String confirm() {
            return BaseVoiceActivity.this.confirm();
        }

        @Override
        public String deleteNum(int num) {
            return BaseVoiceActivity.this.deleteNum(num);
        }

        @Override
        public String getMore(String more) {
            return BaseVoiceActivity.this.getMore(more);
        }

        @Override
        public String gotoEpisode(long episode) {
            return BaseVoiceActivity.this.gotoEpisode(episode);
        }

        @Override
        public String gotoItem(long item) {
            return BaseVoiceActivity.this.gotoItem(item);
        }

        @Override
        public String gotoPage(long page) {
            return BaseVoiceActivity.this.gotoPage(page);
        }

        @Override
        public String next() {
            return BaseVoiceActivity.this.next();
        }

        @Override
        public String nextPage() {
            return BaseVoiceActivity.this.nextPage();
        }

        @Override
        public String onCustomEvent(String command) {
            return BaseVoiceActivity.this.onCustomEvent(command);
        }

        @Override
        public String onItemSelect(long position, String value) {
            return BaseVoiceActivity.this.onItemSelect(position,value);
        }

        @Override
        public String ttsTag() {
            return BaseVoiceActivity.this.ttsTag();
        }

        @Override
        public Map<String, String> onParams() {
            return BaseVoiceActivity.this.onParams();
        }

        @Override
        public String pause() {
            return BaseVoiceActivity.this.pause();
        }

        @Override
        public String previous() {
            return BaseVoiceActivity.this.previous();
        }

        @Override
        public String previousPage() {
            return BaseVoiceActivity.this.previousPage();
        }

        @Override
        public String seek(long backward) {
            return BaseVoiceActivity.this.seek(backward);
        }

        @Override
        public String seekTo(long time) {
            return BaseVoiceActivity.this.seekTo(time);
        }

        @Override
        public String sort(int sort) {
            return BaseVoiceActivity.this.sort(sort);
        }

        @Override
        public String speedPlay() {
            return BaseVoiceActivity.this.speedPlay();
        }

        @Override
        public String start() {
            return BaseVoiceActivity.this.start();
        }

        /**
         * Forwards to the activity's two-argument gotoItem, which by default ends in onItemSelect.
         */
        @Override
        public String gotoItem(long position, String value) {
            return BaseVoiceActivity.this.gotoItem(position, value);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyIpcDirective = new MyIpcDirective();
        bindVoiceService();
    }

    private void bindVoiceService() {
        try {
            Log.d(TAG, "bindVoiceService: ");
            // The token, e.g. "a.b/a.b.Main" for a subclass a.b.Main in package a.b, identifies
            // this screen here and in every register and unregister call.
            mVoiceServiceManager = new VoiceServiceManager(this, getAppToken());
            // The bind callback is set before bind(), so any connection or SDK-ready notice that
            // bind triggers can already reach this object.
            mVoiceServiceManager.setBindCallback(this);
            mVoiceServiceManager.bind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, then the manager is unbound. An unbind exception is printed rather
        // than propagated out of onDestroy.
        super.onDestroy();
        try {
            if (mVoiceServiceManager != null) {
                mVoiceServiceManager.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinalReconnition(String resultString) {

    }

    /**
     * getClass() is the runtime subclass, so each subclass gets its own token even though TAG
     * stays the base name.
     */
    private String getAppToken() {
        return getPackageName() + "/" + getClass().getName();
    }

    @Override
    public void initLocalSdkComplete() {

    }

    @Override
    public void initEngineSdkComplete() {

    }

    @Override
    public void onPartialResults(String partialResult) {

    }

    @Override
    public void onResult(String finalResult) {

    }

    @Override
    public void onDirective(Directive directive) {

    }

    @Override
    public void onError(int errorNo) {

    }

    @Override
    public void onTtsStart(String text) {

    }

    @Override
    public void onTtsDone(String text) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsDB) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    @Deprecated
    public void onHandleDirective(String result) {

    }

    @Override
    public void onVoiceEvent(int code, String value) {
        Log.d(TAG, "code: "+code+" value: "+value);
        // runOnUiThread runs the dispatch at once when already on the UI thread and otherwise
        // queues it there, so dispatch always happens on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SkyIpcDirective.dispatchDirective(code,value,mVoiceServiceManager,mMyIpcDirective);
            }
        });
    }


    @Override
    public void onPipeCallback(String value) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Pipe messages are JSON PipeData. Only the key "triggerEvent", matched
                    // ignoring case, is acted on; other keys are dropped.
                    PipeData pipeData = new Gson().fromJson(value, PipeData.class);
                    if (pipeData != null && "triggerEvent".equalsIgnoreCase(pipeData.getKey())) {
                        // The data must be a decimal integer: "7" calls onTriggerEvent(7). A
                        // non-numeric or missing value throws NumberFormatException, and malformed
                        // JSON throws in Gson; both are caught and printed below.
                        int code = Integer.valueOf(pipeData.getData());
                        onTriggerEvent(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onVoiceCanceled(String reason) {
    }

    @Override
    public void onTrigger(String action, String json) {
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onServiceDisconnected() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the screen token and attaches both callbacks. onResume repeats this so that a
        // resume after onPause, which detached them, restores them.
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.registControlInterface(getAppToken());
            mVoiceServiceManager.setVoicePipeCallback(this);
            mVoiceServiceManager.setVoiceCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.registControlInterface(getAppToken());
            mVoiceServiceManager.setVoicePipeCallback(this);
            mVoiceServiceManager.setVoiceCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The callbacks are cleared and the token unregistered as soon as the screen pauses;
        // onStop repeats the same steps.
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.unRegistControlInterface(getAppToken());
            mVoiceServiceManager.setVoicePipeCallback(null);
            mVoiceServiceManager.setVoiceCallback(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.unRegistControlInterface(getAppToken());
            mVoiceServiceManager.setVoicePipeCallback(null);
            mVoiceServiceManager.setVoiceCallback(null);
        }
    }

    /**
     * The one command default that differs from the not-supported reply; subclasses receive the
     * raw command string.
     */
    @Override
    public String onCustomEvent(String command) {
        return "正在为您执行";
    }

    /**
     * Default for unsupported commands: a fixed Chinese reply saying the screen does not yet
     * support the function, returned by the other command methods below as well.
     */
    @Override
    public String previous() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String next() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String pause() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String start() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String speedPlay() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String previousPage() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String nextPage() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String gotoEpisode(long position) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String seekTo(long end) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String seek(long backward) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String getMore(String more) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String confirm() {
        return "该界面暂不支持此功能";
    }

    @Override
    public String sort(int sort) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String onItemSelect(long position, String value) {
        return "该界面暂不支持此功能";
    }

    /**
     * Passes an empty value, so overriding onItemSelect alone covers both gotoItem forms as well
     * as item selection.
     */
    @Override
    @Deprecated
    public String gotoItem(long position) {
        return onItemSelect(position, "");
    }

    @Override
    public String gotoPage(long page) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String deleteNum(int deletnum) {
        return "该界面暂不支持此功能";
    }

    @Override
    public String ttsTag() {
        return TAG;
    }

    /**
     * Returns null by default, and MyIpcDirective.onParams passes that null on unless a subclass
     * overrides this method.
     */
    @Override
    public Map<String, String> onParams() {
        return null;
    }

    /**
     * Receives codes from triggerEvent pipe messages on the UI thread; empty by default.
     */
    @Override
    public void onTriggerEvent(int code) {

    }

    @Override
    @Deprecated
    public String gotoItem(long position, String value) {
        return onItemSelect( position,  value);
    }
}
