/*
 * Wraps one app's connection to a VoiceServiceManager, receiving its voice, pipe and bind
 * callbacks and forwarding outgoing requests to it. bind() creates the manager and registers this
 * object for all three callback kinds. Until then, pipeLine, sendEvent, playLongText, startTts and
 * interruptLongTts only log an error, and pipeLine returns an empty string. Directives arrive
 * either through onDirective or as JSON through onPipeCallback. Both paths end in
 * onHandleDirective, which looks up a handler on a background thread. Home params given to the
 * constructor are pushed to the manager once the service reports it is connected.
 */
package com.obbetia.angel.voice.service;

import android.content.Context;

import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.google.gson.Gson;
import com.obbetia.ai.ourex.IDirectiveHandler;
import com.obbetia.ai.ourex.Pair;
import com.obbetia.ai.ourex.common.BaseDirectiveParser;
import com.obbetia.ai.ourex.nlu.message.request.Event;
import com.obbetia.ai.ourex.nlu.message.request.system.HandleDirectiveException;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.angel.fullvoicesdk.expand.api.FullSendEventListener;
import com.obbetia.angel.voice.api.IEvent;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.api.VoiceBindCallback;
import com.obbetia.angel.voice.api.VoiceCallback;
import com.obbetia.angel.voice.api.VoicePipeCallback;
import com.obbetia.angel.voice.api.VoiceServiceManager;
import com.obbetia.angel.voice.bean.PipeData;

import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Function： 调用语音SDK 服务
 */
class VoiceSdkService implements VoiceCallback, VoicePipeCallback, VoiceBindCallback, IDirectiveHandler, IEvent {
    private static final String TAG = "VoiceSdkService";
    protected Context mContext;
    /**
     * Handlers are keyed by namespace/name pairs, and lookups build fresh Pair keys, so a match
     * needs Pair to compare by value.
     */
    protected Map<Pair<String, String>, IDirectiveHandler> directiveHandlers;
    /**
     * Namespace/name pairs that onDirective drops; the pipe path does not check this list.
     */
    protected List<Pair<String, String>> pairs;
    /**
     * Wildcard keys: a null namespace or name is replaced with these, and they also serve as the
     * generic fallback entries.
     */
    protected static final String NAMESPACE_GENERIC = "__NAMESPACE_GENERIC__";
    protected static final String NAME_GENERIC = "__NAME_GENERIC__";
    private Executor executor;
    private VoiceServiceManager mVoiceServiceManager;
    private IDirectiveHandler notResolvedDirectiveHandler;
    /**
     * Stays null when the single-argument constructor is used, and then nothing is pushed on
     * connection.
     */
    private SelsarixHomeParams selsarixHomeParams;
    private UtteranceProgressListener mUtteranceProgressListener;

    public VoiceSdkService(Context context) {
        initVoiceSdkService(context);
    }

    public VoiceSdkService(Context context, SelsarixHomeParams selsarixHomeParams) {
        this.selsarixHomeParams = selsarixHomeParams;
        initVoiceSdkService(context);
    }

    /**
     * Builds the package name, a slash, then the runtime class name. For package a.b this gives
     * a.b/com.obbetia.angel.voice.service.VoiceSdkService, or the subclass name if this class is
     * subclassed. bind and unbind rely on getting the same value.
     */
    private String getAppToken() {
        return mContext.getPackageName() + "/" + getClass().getName();
    }

    private void initVoiceSdkService(Context context) {
        mContext = context;
        // A cached pool starts threads on demand, so several directives can be handled at the same
        // time rather than one after another.
        executor = Executors.newCachedThreadPool();
        directiveHandlers = new HashMap<>();
        pairs = new ArrayList<>();
        // Final fallback with an empty body, so a directive that matches no key is dropped instead
        // of causing a null dereference.
        notResolvedDirectiveHandler = new IDirectiveHandler() {
            @Override
            public void onHandleDirective(Directive directive) throws HandleDirectiveException {

            }
        };
    }

    @Override
    public void onHandleDirective(String directive) {

    }

    @Override
    public void onHandleDirective(final Directive directive) throws HandleDirectiveException {
        // Returns at once. Any exception from the resolved handler, including
        // HandleDirectiveException, is caught and printed on the worker thread and never reaches
        // the caller.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    resolveDirectiveHandler(directive.getNamespace(), directive.getName()).onHandleDirective(directive);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Tries four keys in order. For namespace Speaker and name SetVolume it checks (Speaker,
     * SetVolume), then (Speaker, NAME_GENERIC), then (NAMESPACE_GENERIC, NAME_GENERIC), then uses
     * the empty fallback. The result is therefore never null.
     */
    private IDirectiveHandler resolveDirectiveHandler(String namespace, String name) {
        if (namespace == null) {
            namespace = NAMESPACE_GENERIC;
        }
        if (name == null) {
            name = NAME_GENERIC;
        }

        Log.d(TAG, "directiveHandlers size=" + directiveHandlers.size());
        IDirectiveHandler resolved = directiveHandlers.get(new Pair<>(namespace, name));
        Log.d(TAG, "directiveHandlers resolved1=" + resolved + " namespace=" + namespace + " name=" + name);
        if (resolved == null) {
            resolved = directiveHandlers.get(new Pair<>(namespace, NAME_GENERIC));
            Log.d(TAG, "directiveHandlers resolved2=" + resolved + " namespace=" + namespace);
        }
        if (resolved == null) {
            resolved = directiveHandlers.get(new Pair<>(NAMESPACE_GENERIC, NAME_GENERIC));
            Log.d(TAG, "directiveHandlers resolved3=" + resolved);
        }
        if (resolved == null) {
            resolved = notResolvedDirectiveHandler;
            Log.d(TAG, "directiveHandlers resolved4=notResolvedDirectiveHandler");
        }
        return resolved;
    }

    /**
     * Appends to a list, so adding the same pair twice stores it twice. The entry only makes
     * onDirective skip the pair.
     */
    public void removeDefaultDirective(Pair<String, String> pair) {
        pairs.add(pair);
    }

    /**
     * 注册桌面参数接口
     * 参数设置接口
     */
    private void setSelsarixHomeParams(ISelsarixHomeParams selsarixHomeParams) {
        Log.d(TAG, "registSelsarixHomeParams");
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.setSelsarixHomeParams(selsarixHomeParams);
        } else {
            Log.e(TAG, "mVoiceServiceManager is null");
        }

    }

    public void bind() {
        try {
            Log.d(TAG, "bind");
            // A new manager replaces the field on each call, and the callbacks are attached before
            // bind() so that onServiceConnected reaches this object. Exceptions are printed and
            // swallowed; if bind() throws, the field is already non-null.
            mVoiceServiceManager = new VoiceServiceManager(mContext, getAppToken());
            mVoiceServiceManager.registControlInterface(getAppToken());
            mVoiceServiceManager.setVoicePipeCallback(VoiceSdkService.this);
            mVoiceServiceManager.setVoiceCallback(VoiceSdkService.this);
            mVoiceServiceManager.setBindCallback(VoiceSdkService.this);
            mVoiceServiceManager.bind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbind() {
        try {
            Log.d(TAG, "unbind");
            if (mVoiceServiceManager != null) {
                // Uses the same app token that bind registered, then detaches all three callbacks
                // before unbinding. The manager reference is kept afterwards.
                mVoiceServiceManager.unRegistControlInterface(getAppToken());
                mVoiceServiceManager.setVoicePipeCallback(null);
                mVoiceServiceManager.setVoiceCallback(null);
                mVoiceServiceManager.setBindCallback(null);
                mVoiceServiceManager.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVoiceEvent(int voiceEvent, String info) {
        Log.d(TAG, "onVoiceEvent code: " + voiceEvent + " value: " + info);
    }

    @Override
    public void onTtsStart(String utteranceId) {
        VerifyUtils.logDebugMessage("onTtsStart: ", utteranceId, TAG);
        // The listener is optional; TTS progress goes only to the log when none is set.
        if (mUtteranceProgressListener != null) {
            mUtteranceProgressListener.onStart(utteranceId);
        }
    }

    @Override
    public void onTtsDone(String utteranceId) {
        VerifyUtils.logDebugMessage("onTtsDone: ", utteranceId, TAG);
        if (mUtteranceProgressListener != null) {
            mUtteranceProgressListener.onDone(utteranceId);
        }
    }

    @Override
    public void onDirective(Directive directive) {
        Log.d(TAG, "onDirective: " + directive);

        try {
            // Exact namespace and name match against removeDefaultDirective entries, with no
            // wildcard; a match returns before any handler lookup.
            if (pairs.contains(new Pair<>(directive.getNamespace(), directive.getName()))) {
                // 命令被删除，通过onPipeCallback 获取
                Log.d(TAG, "this directive be removeDefaultDirective, please get it by onPipeCallback");
                return;
            }

            onHandleDirective(directive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech");
    }

    @Override
    public void onError(int errorCode) {
        Log.d(TAG, "onError: " + errorCode);
    }

    @Override
    public void onFinalReconnition(String word) {
        VerifyUtils.logDebugMessage("onFinalReconnition: ", word, TAG);
    }

    @Override
    public void onPartialResults(String word) {
        VerifyUtils.logDebugMessage("onPartialResults: ", word, TAG);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Log.d(TAG, "onRmsChanged: " + rmsdB);
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech");
    }

    @Override
    public void onResult(String word) {
        VerifyUtils.logDebugMessage("onResult: ", word, TAG);
    }

    @Override
    public void onTrigger(String action, String json) {
        Log.d(TAG, "onTrigger triggerInfo: " + action + " triggerEvent: " + json);
    }

    @Override
    public void onVoiceCanceled(String info) {
        VerifyUtils.logDebugMessage("onVoiceCanceled: ", info, TAG);
    }

    @Override
    public void onServiceConnected() {
        Log.d(TAG, "onServiceConnected");
        // Params can only be pushed here, after connection, because setSelsarixHomeParams needs
        // the manager that bind created.
        if (selsarixHomeParams != null) {
            setSelsarixHomeParams(selsarixHomeParams);
        }
    }

    @Override
    public void onServiceDisconnected() {
        Log.d(TAG, "onServiceDisconnected");
    }

    /**
     * @param method 命令名
     * @param json   参数 json 里面放置参数
     * @return 返回值，未绑定时返回空字符串
     */
    public String pipeLine(String method, String json) {
        Log.d(TAG, "pipeLine method=" + method + " params=" + json);
        // When bind has not run, this returns an empty string rather than null.
        if (mVoiceServiceManager != null) {
            return mVoiceServiceManager.pipeLine(method, json);
        } else {
            Log.e(TAG, "mVoiceServiceManager is null");
            return "";
        }

    }

    /**
     * @param pipeCallback 管道信息回调，json 包含 key 与 data；
     *                     key 为 directives 时将 data 解析为指令并处理
     */
    @Override
    public void onPipeCallback(String pipeCallback) {
        // Only JSON whose key equals directives, ignoring case, is parsed as a directive; other
        // keys are ignored. Malformed JSON is caught and printed. This path does not check pairs,
        // which is how directives skipped by onDirective can still be handled.
        try {
            Log.d(TAG, "onPipeCallback: " + pipeCallback);
            Gson gson = new Gson();
            PipeData pipeData = gson.fromJson(pipeCallback, PipeData.class);
            if (pipeData != null && "directives".equalsIgnoreCase(pipeData.getKey())) {
                Directive directive = BaseDirectiveParser.parseDirective(mContext, pipeData.getData());
                if (directive != null) {
                    onHandleDirective(directive);
                } else {
                    Log.d(TAG, "directive is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing null stops TTS start and done events from being forwarded.
     */
    public void setOnUtteranceProgressListener(UtteranceProgressListener utteranceProgressListener) {
        mUtteranceProgressListener = utteranceProgressListener;
    }

    public void interruptLongTts() {
        Log.d(TAG, "interruptLongTts");
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.interruptLongTts();
        } else {
            Log.e(TAG, "mVoiceServiceManager is null");
        }
    }

    @Override
    public void sendEvent(Event event) {
        // Delegates with a null listener, leaving the manager to handle the absence of a listener.
        sendEvent(event, null);
    }

    @Override
    public void sendEvent(Event event, FullSendEventListener listener) {
        Log.d(TAG, "sendEvent");
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.sendEvent(event, listener);
        } else {
            Log.e(TAG, "mVoiceServiceManager is null");
        }
    }

    @Override
    public void initEngineSdkComplete() {
        Log.d(TAG, "initEngineSdkComplete");
    }

    @Override
    public void initLocalSdkComplete() {
        Log.d(TAG, "initLocalSdkComplete");
    }

    /**
     * Forwards only when bound; otherwise the request is logged and dropped.
     */
    public void playLongText(String text, String utteranceId, ILongTts iLongTts) {
        Log.d(TAG, "playLongText text=" + text + " utteranceId=" + utteranceId);
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.playLongText(text, utteranceId, iLongTts);
        } else {
            Log.e(TAG, "mVoiceServiceManager is null");
        }
    }


    public void startTts(String text, Map<String, Object> params, String utteranceId) {
        // Same bound check as the other forwarders; without a manager nothing is spoken.
        if (mVoiceServiceManager != null) {
            mVoiceServiceManager.startTts(text, params, utteranceId);
        } else {
            Log.e(TAG, "mVoiceServiceManager is null");
        }
    }


}
