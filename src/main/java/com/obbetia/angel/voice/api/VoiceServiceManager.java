/*
 * Wraps a bound remote voice service for a client app. bind() finds the service package and binds;
 * onServiceConnected keeps the binder, registers four callback stubs and an optional control
 * token; unbind() undoes these steps. App calls go over the binder with this app's package name,
 * and while no service is held they do nothing or return a default. Events from the four stubs are
 * queued on a single-thread executor, so app listeners run one at a time, in arrival order, off
 * the binder thread. While disconnected, a broadcast receiver waits for the service-started action
 * and rebinds; speech requests from other packages are delayed and debounced through a Handler.
 */
package com.obbetia.angel.voice.api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obbetia.ai.ourex.common.BaseDirectiveParser;
import com.obbetia.ai.ourex.common.utils.DeviceUtils2;
import com.obbetia.ai.ourex.nlu.message.request.Event;
import com.obbetia.angel.fullvoicesdk.expand.api.FullSendEventListener;
import com.obbetia.angel.virtualangel.Utils;
import com.obbetia.angel.voice.bean.EventData;
import com.obbetia.angel.voice.sdk.utils.GsonUtil;
import com.obbetia.angel.voice.service.Bucket;
import com.obbetia.angel.voice.service.ISelsarixHomeParams;
import com.obbetia.angel.voice.service.ILongTts;
import com.obbetia.angel.voice.service.ISendEventListener;
import com.obbetia.angel.voice.service.IVoiceCallback;
import com.obbetia.angel.voice.service.IVoiceInitCallback;
import com.obbetia.angel.voice.service.IVoiceModuleState;
import com.obbetia.angel.voice.service.IVoicePipeCallback;
import com.obbetia.angel.voice.service.IVoiceService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementing ServiceConnection lets this object be passed to bindService and unbindService. The
 * overridden methods below are reached through VoiceControl and IEvent.
 */
public class VoiceServiceManager extends VoiceControl implements ServiceConnection, IEvent {
    private final static String TAG = VoiceServiceManager.class.getSimpleName();
    /**
     * Matches only VOICE_SERVICE_STARTED, and is registered with mVoiceReceiver while no service
     * is connected.
     */
    IntentFilter mVoiceFilter;
    VoiceReceiver mVoiceReceiver;
    /**
     * Action of the broadcast that makes VoiceReceiver drop the binding and redo it.
     */
    public final static String VOICE_SERVICE_STARTED            = "com.obbetia.angel.voice.service.started";
    private Context mContext;
    /**
     * This app's package name, read once in the constructor and sent with most service calls to
     * identify the caller.
     */
    private String pkg;
    /**
     * Control token, kept even while disconnected so onServiceConnected can register it later;
     * empty means no control interface is registered.
     */
    private String appToken = "";
    /**
     * Records whether mVoiceReceiver is registered now, so it is never registered twice or
     * unregistered when absent.
     */
    boolean isRegisted = false;
    /**
     * App-side listeners set through the setters below. Each may be null, and each is read when a
     * queued event runs, not when the event arrives.
     */
    VoiceCallback mVoiceCallback;
    VoicePipeCallback mVoicePipeCallback;
    VoiceBindCallback mVoiceBindCallback;
    VoiceAngleCallback mVoiceAngleCallback;
    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected and unbind().
     */
    IVoiceService mVoiceService;

    // TTS等待时间
    private static final int TTS_TIME           = 200;
    /**
     * Message code for delayed speech requests; removeMessages on this code drops any request
     * still waiting.
     */
    private static final int ACTION_TTS_COMTENET= 100001;

    /**
     * Events from the registered stubs are queued here, so the listeners they feed run one after
     * another in binder delivery order.
     */
    ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * this manager, and that thread needs a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Keys "tts", "ttsid" and "ttsparam" must match those written by the startTts
            // variants. A missing "ttsparam" reads as null and means no parameters.
            if (msg.what == ACTION_TTS_COMTENET) {
                try {
                    Bundle bundle = msg.getData();
                    String tts = bundle.getString("tts");
                    String ttsId = bundle.getString("ttsid");
                    String param = bundle.getString("ttsparam");
                    handleTTSResult(tts, param, ttsId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Neither constructor binds; bind() must be called before any forwarded call has an effect.
     */
    public VoiceServiceManager(Context context) {
        mContext = context;
        this.pkg = mContext.getPackageName();
        isRegisted = false;
        mVoiceFilter = new IntentFilter();
        mVoiceFilter.addAction(VOICE_SERVICE_STARTED);
        mVoiceReceiver = new VoiceReceiver();
    }

    /**
     * Same as the one-argument constructor, but stores a control token for onServiceConnected to
     * register.
     */
    public VoiceServiceManager(Context context, String token) {
        mContext = context;
        this.appToken = token;
        this.pkg = mContext.getPackageName();
        isRegisted = false;
        mVoiceFilter = new IntentFilter();
        mVoiceFilter.addAction(VOICE_SERVICE_STARTED);
        mVoiceReceiver = new VoiceReceiver();
    }


    /**
     * Registered only while no service is held, so the started broadcast rebuilds a connection
     * that was lost or never made.
     */
    public class VoiceReceiver extends BroadcastReceiver {

        public VoiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "package:" + pkg + " get broadcast action:" + action);
            // unbind runs first and releases stale callbacks, the binding and the receiver. bind
            // then finds mVoiceService null, starts over and registers the receiver again until
            // the new connection arrives.
            try {
                Log.d(TAG, "VoiceReceiver==>> unbind");
                unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.d(TAG, "VoiceReceiver==>>bind");
                bind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives pipe data and voice events from the service; the pkg1 argument is only logged and
     * is not passed to the listener.
     */
    private IVoicePipeCallback pipeCallback = new IVoicePipeCallback.Stub() {
        @Override
        public void onPipeCallback(String value,String pkg1) throws RemoteException {
            Log.d(TAG,"onPipeCallback value: " + value + " pkg: " + pkg1);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoicePipeCallback != null){
                        mVoicePipeCallback.onPipeCallback(value);
                    }
                }
            });
        }

        @Override
        public void onVoiceEvent(int code, String value,String pkg1) throws RemoteException {
            Log.d(TAG,"onVoiceEvent code: " + code + " value: " + value + " pkg: " + pkg1);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoicePipeCallback != null){
                        mVoicePipeCallback.onVoiceEvent(code,value);
                    }
                }
            });
        }
    };

    /**
     * Passes engine and local SDK init notices to the bind callback, which also gets the connect
     * and disconnect notices.
     */
    private IVoiceInitCallback iVoiceInitCallback = new IVoiceInitCallback.Stub() {
        @Override
        public void initEngineSdkComplete() throws RemoteException {
            Log.d(TAG,"initEngineSdkComplete");
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceBindCallback != null){
                        mVoiceBindCallback.initEngineSdkComplete();
                    }
                }
            });
        }

        @Override
        public void initLocalSdkComplete() throws RemoteException {
            Log.d(TAG,"initLocalSdkComplete");
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceBindCallback != null){
                        mVoiceBindCallback.initLocalSdkComplete();
                    }
                }
            });
        }
    };

    /**
     * Main recognition and speech callback: each method logs, then moves to mSingleThreadExecutor
     * before touching app listeners.
     */
    private IVoiceCallback callback = new IVoiceCallback.Stub() {
        @Override
        public void onBeginningOfSpeech() throws RemoteException {
            Log.d(TAG,"onBeginningOfSpeech");
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onBeginningOfSpeech();
                    }
                }
            });
        }

        // Bucket directives are only logged; directives reach the app through onHandleDirective.
        @Override
        public void onDirective(Bucket bucket) throws RemoteException {
            Log.d(TAG,"onDirective");
        }

        @Override
        public void onEndOfSpeech() throws RemoteException {
            Log.d(TAG,"onEndOfSpeech");
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onEndOfSpeech();
                    }
                }
            });
        }

        @Override
        public void onError(int error) throws RemoteException {
            Log.d(TAG,"onError " + error);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onError(error);
                    }
                }
            });
        }

        @Override
        public void onFinalReconnition(String rst) throws RemoteException {
            VerifyUtils.logDebugMessage("onFinalReconnition ", rst, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onFinalReconnition(rst);
                    }
                }
            });
        }

        @Override
        public void onHandleDirective(final String directive) throws RemoteException {
            VerifyUtils.logDebugMessage("onHandleDirective ", directive, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The raw string goes out first, then the parsed form. If BaseDirectiveParser
                    // throws, only the parsed callback is skipped.
                    if(mVoiceCallback != null){
                        mVoiceCallback.onHandleDirective(directive);
                        try {
                            mVoiceCallback.onDirective(BaseDirectiveParser.parseDirective(mContext,directive));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @Override
        public void onPartialResults(String rst) throws RemoteException {
           VerifyUtils.logDebugMessage("onPartialResults: ", rst, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onPartialResults(rst);
                    }
                }
            });
        }

        @Override
        public void onResult(String rst) throws RemoteException {
            VerifyUtils.logDebugMessage("onResult ", rst, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onResult(rst);
                    }
                }
            });
        }

        @Override
        public void onRmsChanged(float rmsdB) throws RemoteException {
            Log.d(TAG,"onRmsChanged: " + rmsdB);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onRmsChanged(rmsdB);
                    }
                }
            });
        }

        @Override
        public void onTrigger(final String triggerInfo, final String triggerEvent) throws RemoteException {
            Log.d(TAG,"triggerInfo: " + triggerInfo + " triggerEvent: " + triggerEvent);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onTrigger(triggerInfo,triggerEvent);
                    }
                    // The angle listener works apart from mVoiceCallback and can be set alone.
                    // Example: a triggerEvent of {"angle":90} gives onAngleCallback(90). Non-JSON,
                    // a missing key or a non-numeric angle throws, the exception is caught, and no
                    // angle is sent.
                    if(mVoiceAngleCallback != null){
                        try{
                            JsonParser parser = new JsonParser();
                            JsonObject jsonObject = parser.parse(triggerEvent).getAsJsonObject();
                            int angle = jsonObject.get("angle").getAsInt();
                            mVoiceAngleCallback.onAngleCallback(angle);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @Override
        public void onTtsDone(String utteranceId) throws RemoteException {
           VerifyUtils.logDebugMessage("onTtsDone ", utteranceId, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onTtsDone(utteranceId);
                    }
                }
            });
        }

        @Override
        public void onTtsStart(String utteranceId) throws RemoteException {
           VerifyUtils.logDebugMessage("onTtsStart ", utteranceId, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onTtsStart(utteranceId);
                    }
                }
            });
        }

        @Override
        public void onVoiceCanceled(String des) throws RemoteException {
           VerifyUtils.logDebugMessage("onVoiceCanceled: ", des, TAG);
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mVoiceCallback != null){
                        mVoiceCallback.onVoiceCanceled(des);
                    }
                }
            });
        }
    };

    IVoiceModuleStateCallback iVoiceModuleStateCallback;
    /**
     * Passes the module state string to iVoiceModuleStateCallback through the same executor.
     */
    private IVoiceModuleState voiceModuleState = new IVoiceModuleState.Stub() {
        @Override
        public void getVoiceModuleState(String state) throws RemoteException {
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if(iVoiceModuleStateCallback != null){
                        iVoiceModuleStateCallback.getVoiceModuleState(state);
                    }
                }
            });
        }
    };


    /**
     * Returns at once while a service is held. The receiver is registered before binding, so a
     * started broadcast that arrives before the connection still triggers a rebind.
     */
    public void bind() {
        if(mVoiceService != null){
            Log.d(TAG,"has already binded");
            return;
        }
        try {
            if (!isRegisted) {
                DeviceUtils2.registerReceiver(mContext, mVoiceReceiver, mVoiceFilter);
                isRegisted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG,"bind");
        try {
            Intent intent = new Intent();
            intent.setAction("com.obbetia.angel.voice.service.start");
            // A non-empty CENTER_SERVICE_PKG build value wins; if it is empty, the target package
            // comes from Utils.getInstalledVoicePkg.
            String servicePkg = DeviceUtils2.getAppBuildConfigValue(mContext, "CENTER_SERVICE_PKG", "");
            Log.d(TAG, "pkg=" + servicePkg);
            if (TextUtils.isEmpty(servicePkg)) {
                intent.setPackage(Utils.getInstalledVoicePkg(mContext));
            } else {
                intent.setPackage(servicePkg);
            }
            // The binder is not available yet and arrives later in onServiceConnected, so calls
            // made right after bind() are still no-ops.
            mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each stage has its own try, so a failed remote call does not stop the local unbind and the
     * receiver cleanup.
     */
    public void unbind() {
        try {
            // Callbacks are removed while the binder is still held, because mVoiceService is
            // cleared right after unbindService.
            if (mVoiceService != null) {
                mVoiceService.unRegistVoiceCallback(callback);
                mVoiceService.unRegistVoicePipeCallback(pipeCallback);
                mVoiceService.unRegistVoiceInitCallback(iVoiceInitCallback);
                mVoiceService.unRegistVoiceModuleStateCallback(voiceModuleState);
                if (!TextUtils.isEmpty(appToken)) {
                    mVoiceService.unRegistControlInterface(appToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
           // unbindService can throw when nothing is bound; catching it lets unbind be called at
           // any time.
           mContext.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVoiceService = null;
        try {
            // The receiver stays off after this, so after an explicit unbind no started broadcast
            // reconnects until bind() is called again.
            if (isRegisted) {
                mContext.unregisterReceiver(mVoiceReceiver);
                isRegisted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only between onServiceConnected and onServiceDisconnected or unbind; it does not mean
     * callback registration succeeded.
     */
    public boolean isConnected() {
        if (mVoiceService == null) {
            return false;
        } else {
            return true;
        }
    }

    @Deprecated
    @Override
    public void startTts(String text, String utteranceId) {
        // Inside that package the text goes straight to doTts; any other package goes through the
        // 200 ms debounce below.
        if ("com.obbetia.angel.voice".equalsIgnoreCase(pkg)) {
            doTts(text, null, utteranceId);
        } else {
            // Removing pending messages makes the latest request win. Example: calls at 0 ms and
            // 50 ms leave only the second, handled at 250 ms. A call made after a request has
            // fired is spoken on its own.
            handler.removeMessages(ACTION_TTS_COMTENET);
            Message msg = Message.obtain();
            msg.what = ACTION_TTS_COMTENET;
            Bundle bundle = new Bundle();
            bundle.putString("tts", text);
            bundle.putString("ttsid", utteranceId);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, TTS_TIME);
        }
    }

    @Deprecated
    @Override
    public void startTtsWithParams(String text, Map<String, String> param, String utteranceId) {
        // Copying into an Object-valued map lets the string parameters fit doTts. A null map
        // becomes an empty one and serializes as {}.
        HashMap<String, Object> paramMap = new HashMap<>();
        if (param != null) {
            paramMap.putAll(param);
        }
        if ("com.obbetia.angel.voice".equalsIgnoreCase(pkg)) {
            doTts(text, paramMap, utteranceId);
        } else {
            handler.removeMessages(ACTION_TTS_COMTENET);
            Message msg = Message.obtain();
            msg.what = ACTION_TTS_COMTENET;
            Bundle bundle = new Bundle();
            bundle.putString("tts", text);
            bundle.putString("ttsid", utteranceId);
            bundle.putString("ttsparam", new Gson().toJson(paramMap));
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, TTS_TIME);
        }
    }

    /**
     * Runs on the handler's thread. Empty text is dropped. Parameters are rebuilt from JSON, and
     * values written as strings come back as strings.
     */
    public void handleTTSResult(String tts, String param, String utteranceId) {
        if (TextUtils.isEmpty(tts)) {
            Log.e(TAG, "tts: is empty ");
            return;
        }
        if (!TextUtils.isEmpty(param)) {
            doTts(tts, new Gson().fromJson(param, new TypeToken<Map<String, Object>>() {
            }.getType()), utteranceId);
        } else {
            doTts(tts, null, utteranceId);
        }
    }

    @Override
    public void startListening(Map<String, Object> param) {
        try {
            String params = null;
            if (param != null) {
                params = new Gson().toJson(param);
            }
            if (mVoiceService != null) {
                mVoiceService.startAutoListening(params, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    @Override
    public void startListening() {
        try {
            if (mVoiceService != null) {
                mVoiceService.startListening(pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopListening() {
        try {
            if (mVoiceService != null) {
                mVoiceService.stopListening(pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelRecognition() {
        try {
            if (mVoiceService != null) {
                mVoiceService.cancelRecognition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is saved before the check, so it is stored even when disconnected or empty. The
     * service is called only with a non-empty token.
     */
    @Override
    public void refreshCvsControlInfo(String token, int speed) {
        try {
            this.appToken = token;
            if (mVoiceService != null && !TextUtils.isEmpty(token)) {
                mVoiceService.refreshCvsControlInfo(appToken, speed, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registControlInterface(String token) {
        // Because the token is stored, onServiceConnected registers it again after each reconnect.
        try {
            this.appToken = token;
            if (mVoiceService != null && !TextUtils.isEmpty(token)) {
                mVoiceService.registControlInterface(appToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistControlInterface(String token) {
        try {
            // Only the stored token is unregistered, compared ignoring case; any other token is
            // ignored.
            if (mVoiceService != null && !TextUtils.isEmpty(appToken) && appToken.equalsIgnoreCase(token)) {
                mVoiceService.unRegistControlInterface(appToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendVoiceEvent(int type, String value) {
        try {
            if (mVoiceService != null) {
                mVoiceService.sendVoiceEvent(type, value, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG,"onServiceConnected");
        try {
            mVoiceService = IVoiceService.Stub.asInterface(service);
            mVoiceService.registVoiceCallback(callback);
            mVoiceService.registVoicePipeCallback(pipeCallback);
            mVoiceService.registVoiceInitCallback(iVoiceInitCallback);
            mVoiceService.registVoiceModuleStateCallback(voiceModuleState);
            if (!TextUtils.isEmpty(appToken)) {
                mVoiceService.registControlInterface(appToken);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if(mVoiceBindCallback != null){
            mVoiceBindCallback.onServiceConnected();
        }
        // With the service connected, the restart receiver is turned off; onServiceDisconnected
        // turns it back on.
        try {
            if (isRegisted) {
                mContext.unregisterReceiver(mVoiceReceiver);
                isRegisted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG,"onServiceDisconnected");
        try {
            mVoiceService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mVoiceBindCallback != null){
            mVoiceBindCallback.onServiceDisconnected();
        }
        try {
            if (!isRegisted) {
                DeviceUtils2.registerReceiver(mContext, mVoiceReceiver, mVoiceFilter);
                isRegisted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared end point for every speech path. Empty text or no service skips the call, and null
     * params are sent as null rather than as {}.
     */
    private void doTts(String tts, Map<String, Object> param, String utteranceId) {
        try {
            if (mVoiceService != null && !TextUtils.isEmpty(tts)) {
                String paramStr = null;
                if (param != null) {
                    paramStr = new Gson().toJson(param);
                }
                mVoiceService.startTtsWithParams(tts, paramStr, utteranceId, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelsarixHomeParams(ISelsarixHomeParams iSelsarixHomeParams) {
        try {
            if(mVoiceService != null){
                mVoiceService.setSelsarixHomeParams(iSelsarixHomeParams, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendDataToVoice(String param) {
        try {
            if (mVoiceService != null) {
                mVoiceService.sendDataToVoice(param,pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getRemoteStackInfo() {
        try {
            if(mVoiceService != null){
                return mVoiceService.getRemoteStackInfo(pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void sendData(EventData eventData) {
        try {
            if (mVoiceService != null && eventData != null) {
                // Serialized with a fresh Gson; a null eventData is ignored.
                mVoiceService.sendData(new Gson().toJson(eventData), pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAiManagerState(String state) {
        try {
            if(mVoiceService != null){
                mVoiceService.updateAiManagerState(state,pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAiManagerGptState(int state) {
        try {
            if(mVoiceService != null){
                mVoiceService.updateAiManagerGptState(state,pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void interruptLongTts() {
        try {
            if(mVoiceService != null){
                mVoiceService.interruptLongTts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playLongText(String myText, String text, ILongTts iLongTts) {
        try {
            if(mVoiceService != null){
                // iLongTts is handed to the service unchanged, so its callbacks come from the
                // service directly, not through mSingleThreadExecutor.
                mVoiceService.playLongText(myText,text,iLongTts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendEvent(Event event) {
        // Forwards with no listener.
        sendEvent(event,null);
    }

    @Override
    public void stopTts(String utteranceId) {
        try {
            if(mVoiceService != null){
                mVoiceService.stopTts(utteranceId,pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSpeaking() {
        try {
            if(mVoiceService != null){
                return mVoiceService.isSpeaking(pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void launchNews() {
        try {
            Log.d(TAG,"launchNews");
            if(mVoiceService != null) {
                Log.d(TAG,"mVoiceService launchNews");
                mVoiceService.launchNews(pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean inCommonControled() {
        try {
            if(mVoiceService != null){
                return mVoiceService.inCommonControled();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean inCommonControledType(int type) {
        try {
            if(mVoiceService != null){
                return mVoiceService.inCommonControledType(type);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String pipeLine(String var, String pkg) {
        try {
            if(mVoiceService != null){
                return mVoiceService.pipeLine(var,pkg,this.pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    public void sendVirtualCmd(String direction, String code) {
        try {
            if(mVoiceService != null){
                mVoiceService.sendVirtualCmd(direction,code,this.pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getServerState(){
        try {
            if(mVoiceService != null){
                return mVoiceService.getServerState();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Setters work before or after bind; a queued event uses whatever listener is set when it
     * runs.
     */
    public void setVoiceCallback(VoiceCallback VoiceCallback) {
        mVoiceCallback = VoiceCallback;
    }

    public void setVoiceAngleCallback(VoiceAngleCallback VoiceAngleCallback) {
        mVoiceAngleCallback = VoiceAngleCallback;
    }

    public void setVoicePipeCallback(VoicePipeCallback mVoicePipeCallback) {
        this.mVoicePipeCallback = mVoicePipeCallback;
    }

    public void setBindCallback(VoiceBindCallback mVoiceBindCallback) {
        this.mVoiceBindCallback = mVoiceBindCallback;
    }

    public void setVoiceModuleStateCallback(IVoiceModuleStateCallback iVoiceModuleStateCallback){
        this.iVoiceModuleStateCallback = iVoiceModuleStateCallback;
    }

    @Override
    public void sendData(final EventData eventData, final VoiceSendDataCallback voiceSendDataCallback) {
        try {
            if (mVoiceService != null && eventData != null) {
                // Unlike the shared stubs, this listener calls the app directly on the binder
                // thread, not through mSingleThreadExecutor. A null voiceSendDataCallback drops
                // the result.
                mVoiceService.sendDataCallBack(new Gson().toJson(eventData), new ISendEventListener.Stub() {
                    @Override
                    public void onFailed(String specialId, int errCode, String errMsg) throws RemoteException {
                        if(voiceSendDataCallback != null){
                            voiceSendDataCallback.onFailed(specialId,errCode,errMsg);
                        }
                    }

                    @Override
                    public void onSucceed(String specialId) throws RemoteException {
                        if(voiceSendDataCallback != null){
                            voiceSendDataCallback.onSucceed(specialId);
                        }
                    }
                }, pkg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendEvent(Event event, FullSendEventListener sendEventListener) {
        try {
            if (mVoiceService != null) {
                // Uses the shared GsonUtil instance and hands the listener to the service
                // unchanged; when disconnected it only logs.
                mVoiceService.sendEvent(GsonUtil.getGson().toJson(event), sendEventListener);
            } else {
                Log.d(TAG, "sendEvent mService is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLocalTts(String prompt, String extra, String utteranceId) {
        try {
            if(mVoiceService != null){
                // Skips both doTts and the debounce: the request is sent at once, with extra
                // passed as given.
                mVoiceService.startLocalTts(prompt,extra,utteranceId,pkg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes Object-valued params directly and follows the same package check and 200 ms debounce;
     * param is serialized as given.
     */
    public void startTts(String text, Map<String, Object> param, String utteranceId) {
        if ("com.obbetia.angel.voice".equalsIgnoreCase(pkg)) {
            doTts(text, param, utteranceId);
        } else {
            handler.removeMessages(ACTION_TTS_COMTENET);
            Message msg = Message.obtain();
            msg.what = ACTION_TTS_COMTENET;
            Bundle bundle = new Bundle();
            bundle.putString("tts", text);
            bundle.putString("ttsid", utteranceId);
            bundle.putString("ttsparam", new Gson().toJson(param));
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, TTS_TIME);
        }
    }
}
