/*
 * Binds to a remote voice service through an AIDL interface and forwards settings, TTS requests
 * and callback registrations to it. One of the init overloads creates the single instance, whose
 * constructor registers a keep-alive receiver and starts the bind; getApi then returns that
 * instance. While disconnected, setting writes go into the variables map, callback registrations
 * wait in fields, and only the latest startTts request is kept. onServiceConnected replays all of
 * these and then notifies the setup callback. Disconnecting clears mService and re-registers the
 * keep-alive receiver, whose broadcast triggers an unbind and a fresh bind.
 */
package com.obbetia.angel.fullvoicesdk.expand.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.selsarix.fullvoicesdk.FullSdkService;
import com.google.gson.Gson;
import com.obbetia.ai.ourex.common.utils.DeviceUtils2;
import com.obbetia.angel.fullvoicesdk.expand.api.ClientSetting;
import com.obbetia.angel.fullvoicesdk.expand.api.FullAsrInterceptor;
import com.obbetia.angel.fullvoicesdk.expand.api.FullDirective;
import com.obbetia.angel.fullvoicesdk.expand.api.FullParamRequest;
import com.obbetia.angel.fullvoicesdk.expand.api.FullRecognition;
import com.obbetia.angel.fullvoicesdk.expand.api.FullTrigger;
import com.obbetia.angel.fullvoicesdk.expand.api.FullTts;
import com.obbetia.angel.fullvoicesdk.expand.api.FullTtsDeque;
import com.obbetia.angel.fullvoicesdk.expand.api.IAutoListening;
import com.obbetia.angel.fullvoicesdk.expand.api.IClientSetting;
import com.obbetia.angel.fullvoicesdk.expand.api.ITTSRegist;
import com.obbetia.angel.fullvoicesdk.expand.api.IVariableCache;
import com.obbetia.angel.fullvoicesdk.expand.api.IVoiceRegist;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.sdk.tts.TtsBean;

import java.util.HashMap;
import java.util.Map;

public class FullServiceManager implements ServiceConnection, IVoiceRegist, IClientSetting, ITTSRegist,
        IAutoListening, IVariableCache {
    private static final String TAG = "FullServiceManager";
    /**
     * This is the only action in the keep-alive filter, and the receiver for it is registered only
     * while no service is connected.
     */
    public static final String KEEPALIVE_OUREX_ACTION = "com.selsarix.fullvoicesdk.ourexservice.keepalive";
    /**
     * The action of the broadcast that startTtsWithParams sends, which does not go through the
     * binding.
     */
    public static final String OUREX_TTS_ACTION = "com.selsarix.fullvoicesdk.ourexservice.speaktts";
    public static final String OUREX_END_SPEECH_ACTION = "com.selsarix.fullvoicesdk.ourexservice.endspeech";
    private static FullServiceManager sMe;
    private Context mContext;
    /**
     * When true, bind and startTtsWithParams target this app's own package; when false, they
     * target the package read from the build config.
     */
    private boolean fullLink;
    /**
     * 保活广播接收者是否已注册
     */
    boolean isRegisted = false;
    private FullServiceSetupCallback fullServiceSetupCallback;
    /**
     * Null until onServiceConnected runs and null again after onServiceDisconnected; almost every
     * method branches on it to choose between a direct call, buffering or dropping.
     */
    private FullSdkService mService;
    private IntentFilter filter;
    private KeepAliveReceiver keepAliveReceiver;
    /**
     * Callbacks registered before the service connects wait in these six fields, and
     * onServiceConnected passes each non-null one to the service. They are not cleared afterward,
     * so each one is passed again on a later reconnect.
     */
    private FullRecognition fullRecognition;
    private FullDirective fullDirective;
    private FullTts fullTts;
    private FullTrigger fullTrigger;
    private FullParamRequest fullParamRequest;
    private FullAsrInterceptor fullAsrInterceptor;
    /**
     * Receives the current service reference on every connect and every disconnect.
     */
    private LanAudioEngine mAudioEngine;
    /**
     * Holds the most recent startTts request made while disconnected; onServiceConnected plays it
     * and then clears it.
     */
    private TtsBean ttsBean;

    public LanAudioEngine getAudioEngine() {
        return mAudioEngine;
    }

    /**
     * The filter, the receiver and the variables map are created before bind() because bind
     * registers the receiver and later putString calls buffer into the map.
     */
    private FullServiceManager(Context context, boolean isFullLink, FullServiceSetupCallback fullServiceSetupCallback) {
        this.mContext = context;
        this.fullLink = isFullLink;
        this.fullServiceSetupCallback = fullServiceSetupCallback;
        filter = new IntentFilter();
        filter.addAction(KEEPALIVE_OUREX_ACTION);
        keepAliveReceiver = new KeepAliveReceiver();
        mAudioEngine = new LanAudioEngine(context);
        variables = new HashMap<>();
        bind();
        Log.d(TAG, "voicesdk_v2 sdk version=4.1.7");
    }

    /**
     * Returns early when already connected. Otherwise it registers the keep-alive receiver if
     * needed and binds with BIND_AUTO_CREATE. The two steps have separate try blocks, so a failed
     * registration still lets the bind go ahead, and the result arrives later in
     * onServiceConnected.
     */
    private void bind() {
        if (mService != null) {
            Log.d(TAG, "has already binded");
            return;
        }
        try {
            if (!isRegisted) {
                DeviceUtils2.registerReceiver(mContext, keepAliveReceiver, filter);
                isRegisted = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            Intent intent = new Intent();
            intent.setAction("com.selsarix.fullvoicesdk.ourexservice.START");
            if (fullLink) {
                intent.setPackage(mContext.getPackageName());
            } else {
                String pkg = DeviceUtils2.getAppBuildConfigValue(mContext, "CENTER_SERVICE_PKG", "com.obbetia.angel.voice");
                Log.d(TAG, "pkg=" + pkg);
                intent.setPackage(pkg);
            }
            mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException until an init overload has run, because it never creates the
     * instance itself.
     */
    public static FullServiceManager getApi() {
        if (sMe == null) {
            throw new NullPointerException("FullServiceManager is null");
        }
        return sMe;
    }

    /**
     * 已过期的方法，请切换为{#init(Context context,boolean fullLink,FullServiceSetupCallback fullServiceSetupCallback)}
     * <p>
     * 初始化语音sdk
     * 请移步文档参考正确的接入方式
     *
     * @param context onCreate中调用
     */
    @Deprecated
    public static void init(Context context) {
        // Equivalent to init(context, false, null), which uses the package from the build config
        // and no setup callback.
        if (sMe == null) {
            synchronized (FullServiceManager.class) {
                if (sMe == null) {
                    sMe = new FullServiceManager(context, false, null);
                }
            }
        }
    }

    /**
     * FullServiceManager和FullServiceSdkV2服务的参数初始化
     *
     * @param context                   上下文
     * @param isFullLink                true=FullServiceSdkV2从继承FullService，直接同一个App进程内 <br/>
     *                                  fales=FullServiceSdkV2是继承FullService,在单独的App进程
     * @param fullServiceSetupCallback 连接成功和失败的回调
     */
    public static void init(Context context, boolean isFullLink, final FullServiceSetupCallback fullServiceSetupCallback) {
        // Only the first init call across all three overloads builds the instance; later calls are
        // ignored, even when their arguments differ.
        if (sMe == null) {
            synchronized (FullServiceManager.class) {
                if (sMe == null) {
                    sMe = new FullServiceManager(context, isFullLink, fullServiceSetupCallback);
                }
            }
        }
    }

    /**
     * 已过期的方法，请切换为{#init(Context context,boolean fullLink,FullServiceSetupCallback fullServiceSetupCallback)}
     *
     * @param context  上下文
     * @param fullLink false=fullservice连接模式，true=原centerservice连接内部fullexservice
     */
    @Deprecated
    public static void init(Context context, boolean fullLink) {
        if (sMe == null) {
            synchronized (FullServiceManager.class) {
                if (sMe == null) {
                    sMe = new FullServiceManager(context, fullLink, null);
                }
            }
        }
    }

    private void unbind() {
        try {
            // Exceptions, such as the one Android throws for a connection that is not bound, are
            // printed and swallowed.
            mContext.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearInterceptAllVoice() {
        // Clears the local setting first and then sends the package name to the service; while
        // disconnected, the key waits in variables.
        ClientSetting.clearInterceptAllVoice(mContext, mContext.getPackageName());
        //通知服务端
        putString("clearinterceptallvoice", mContext.getPackageName());
    }

    @Override
    public void clearInterceptVoiceByTopActivity() {
        //通知服务端
        putString("interceptVoiceByTopActivity", "");
    }

    @Override
    public void configDirectives(final String[] directives) {
        ClientSetting.configDirectives(mContext, directives);
        // Directives go to the service as a JSON array under a per-package key. For example, for
        // package p and directives {"a","b"}, the key is voicedirective/p and the value is
        // ["a","b"].
        putString("voicedirective" + "/" + mContext.getPackageName(), (new Gson()).toJson(directives));
    }

    /**
     * 关闭或打开之状态
     *
     * @param mContext 上下文
     * @return true=开 false=关
     */
    @Override
    public boolean getAutoListening(Context mContext) {
        // Reads the local value through the parameter context, which shadows the field.
        boolean localAutoListening = ClientSetting.getAutoListening(mContext);
        // A service value of "1", in any letter case, counts as on. Because getString yields ""
        // while disconnected, only the local setting decides then. For example, local false with
        // service "0" returns false, and local false with service "1" returns true.
        boolean serviceAutoListening = "1".equalsIgnoreCase(getString("autolistening"));
        Log.d(TAG, "getAutoListening b1=" + localAutoListening + " b2=" + serviceAutoListening);
        if (localAutoListening || serviceAutoListening) {
            return true;
        }
        return false;
    }

    @Override
    public String getString(String key) {
        String result = "";
        try {
            if (mService != null) {
                // The result stays "" when disconnected, when the service returns null or empty,
                // or on an exception. The service is queried a second time to take a non-empty
                // value.
                if (!TextUtils.isEmpty(mService.getString(key))) {
                    result = mService.getString(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String handSettings(String key, String value) {
        try {
            if (mService != null) {
                // Returns the service's answer, or "" when disconnected or on an exception.
                return mService.handSettings(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void interceptAllVoice() {
        ClientSetting.setInterceptAllVoice(mContext, mContext.getPackageName());
        //通知服务端
        putString("interceptallvoice", mContext.getPackageName());
    }

    @Override
    public void interceptVoiceByTopActivity(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        // The value is the package, a slash and the activity's fully qualified class name; for
        // example, package p with activity class p.Main gives "p/p.Main".
        putString("interceptVoiceByTopActivity", mActivity.getPackageName() + "/" + mActivity.getClass().getName());
    }

    @Override
    public void isSpeaking() {
        try {
            if (mService != null) {
                // The service's result is discarded, and while disconnected the call only logs.
                mService.isSpeaking();
            } else {
                Log.e(TAG, "isSpeaking mService is null is not support");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered only while no service is connected. Each keep-alive broadcast unbinds and then
     * calls bind(), which returns early if mService is already set.
     */
    public class KeepAliveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            VerifyUtils.logDebugMessage("KeepAliveReceiver action:", action, TAG);
            try {
                Log.d(TAG, "KeepAliveReceiver==>> unbind");
                unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.d(TAG, "VoiceReceiver==>>bind");
                bind();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onServiceConnected");
        try {
            // Must be assigned first, because the flush and TTS steps below test mService. Once it
            // is set, putString and the regist methods call the service directly instead of
            // buffering.
            mService = FullSdkService.Stub.asInterface(service);
            if (fullDirective != null) {
                mService.registDirectiveCallback(fullDirective, mContext.getPackageName());
            }
            if (fullTts != null) {
                mService.registTtsCallback(fullTts, mContext.getPackageName());
            }
            if (fullTrigger != null) {
                mService.registTriggerCallback(fullTrigger, mContext.getPackageName());
            }
            if (fullRecognition != null) {
                mService.registRecognitionCallback(fullRecognition, mContext.getPackageName());
            }
            if (fullParamRequest != null) {
                mService.registParams(fullParamRequest, mContext.getPackageName());
            }
            if (fullAsrInterceptor != null) {
                mService.registAsrInterceptor(fullAsrInterceptor, mContext.getPackageName());
            }
            mAudioEngine.setLanService(mService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isRegisted) {
                // Once connected, the keep-alive receiver is not needed; onServiceDisconnected
                // registers it again.
                mContext.unregisterReceiver(keepAliveReceiver);
                isRegisted = false;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Buffered values are sent in HashMap order, not in call order, and a key set twice
            // while disconnected sends only its last value. The map is cleared only after the loop
            // finishes sending.
            if (variables != null && !variables.isEmpty() && mService != null) {
                for (Map.Entry<String, String> entry : variables.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    mService.putString(key, value);
                }
                variables.clear();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // Replays the single pending request, with its param map turned into JSON the same way
            // startTts does it.
            if (ttsBean != null && mService != null) {
                mService.startTts(ttsBean.getTts(), ttsBean.getQueueMode(),
                        (new Gson()).toJson(ttsBean.getParam()), ttsBean.getId());
                ttsBean = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when earlier phases threw, because each phase caught its own exception.
        if (fullServiceSetupCallback != null) {
            fullServiceSetupCallback.onFullServiceConnect();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected");
        try {
            mService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes the now-null reference to the audio engine.
        mAudioEngine.setLanService(mService);
        try {
            if (!isRegisted) {
                // Registering the receiver again lets a keep-alive broadcast trigger an unbind and
                // a fresh bind.
                DeviceUtils2.registerReceiver(mContext, keepAliveReceiver, filter);
                isRegisted = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (fullServiceSetupCallback != null) {
            fullServiceSetupCallback.onFullServiceDisconnect();
        }
    }

    /**
     * Buffers putString writes made while disconnected; the constructor creates it and
     * onServiceConnected empties it after sending.
     */
    private Map<String, String> variables;

    @Override
    public void putString(String key, String value) {
        try {
            if (mService != null) {
                mService.putString(key, value);
            } else {
                variables.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registAsrInterceptor(FullAsrInterceptor fullAsrInterceptor) {
        try {
            if (mService != null) {
                mService.registAsrInterceptor(fullAsrInterceptor, mContext.getPackageName());
            } else {
                this.fullAsrInterceptor = fullAsrInterceptor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registDirectiveCallback(FullDirective fullDirective) {
        try {
            if (mService != null) {
                mService.registDirectiveCallback(fullDirective, mContext.getPackageName());
            } else {
                this.fullDirective = fullDirective;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registParams(FullParamRequest fullParamRequest) {
        try {
            if (mService != null) {
                mService.registParams(fullParamRequest, mContext.getPackageName());
            } else {
                this.fullParamRequest = fullParamRequest;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registRecognitionCallback(FullRecognition fullRecognition) {
        try {
            if (mService != null) {
                mService.registRecognitionCallback(fullRecognition, mContext.getPackageName());
            } else {
                this.fullRecognition = fullRecognition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registTriggerCallback(FullTrigger fullTrigger) {
        try {
            if (mService != null) {
                mService.registTriggerCallback(fullTrigger, mContext.getPackageName());
            } else {
                this.fullTrigger = fullTrigger;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registTtsCallback(FullTts fullTts) {
        try {
            if (mService != null) {
                mService.registTtsCallback(fullTts, mContext.getPackageName());
            } else {
                this.fullTts = fullTts;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sendTextDeque(String text, String dequeId, boolean interceptWrappers) {
        try {
            if (mService != null) {
                mService.sendTextDeque(text, dequeId, interceptWrappers);
            } else {
                Log.e(TAG, "sendTextDeque mService is null is not support");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoListening(Context mContext, boolean open) {
        ClientSetting.setAutoListening(mContext, open);
        putString("autolistening", open ? "1" : "0");
    }

    @Override
    public void setClientId(String openId) {
        ClientSetting.setClientId(mContext, openId);
        putString("clientid", openId);
    }

    @Override
    public void startTts(String tts, int queueMode, Map<String, Object> param, String id) {
        try {
            if (mService != null) {
                // Gson turns a null param into the JSON text null.
                mService.startTts(tts, queueMode, (new Gson()).toJson(param), id);
            } else {
                ttsBean = new TtsBean(tts, queueMode, param, id);
                Log.e(TAG, "startTts but mService is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTtsDeque(int from, Map<String, Object> param, String id, FullTtsDeque deque) {
        try {
            if (mService != null) {
                mService.startTtsDeque(from, (new Gson()).toJson(param), id, deque);
            } else {
                Log.e(TAG, "startTtsDeque mService is null is not support");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用tts播放,带参数,通过广播发送
     *
     * @param tts       需要播放的TTS
     * @param queueMode 播放队列模式
     * @param param     参数
     */
    @Override
    @Deprecated
    public void startTtsWithParams(String tts, int queueMode, Map<String, Object> param, String id) {
        try {
            Intent intent = new Intent();
            intent.setAction(OUREX_TTS_ACTION);
            if (fullLink) {
                intent.setPackage(mContext.getPackageName());
            } else {
                String pkg = DeviceUtils2.getAppBuildConfigValue(mContext, "CENTER_SERVICE_PKG", "com.obbetia.angel.voice");
                Log.d(TAG, "bind pkg=" + pkg);
                intent.setPackage(pkg);
            }
            intent.putExtra("tts", tts);
            intent.putExtra("queueMode", queueMode);
            if (param != null) {
                intent.putExtra("param", (new Gson()).toJson(param));
            }
            intent.putExtra("id", TextUtils.isEmpty(id) ? "default_tts_id" : id);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopSpeaking() {
        try {
            if (mService != null) {
                // Not buffered, so a stop requested while disconnected only logs.
                mService.stopSpeaking();
            } else {
                Log.e(TAG, "stopSpeaking mService is null is not support");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistAsrInterceptor(FullAsrInterceptor fullAsrInterceptor) {
        try {
            if (mService != null) {
                mService.unRegistAsrInterceptor(fullAsrInterceptor, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistDirectiveCallback(FullDirective fullDirective) {
        try {
            if (mService != null) {
                mService.unRegistDirectiveCallback(fullDirective, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistParams(FullParamRequest fullParamRequest) {
        try {
            if (mService != null) {
                mService.unRegistParams(fullParamRequest, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistRecognitionCallback(FullRecognition fullRecognition) {
        try {
            if (mService != null) {
                mService.unRegistRecognitionCallback(fullRecognition, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistTriggerCallback(FullTrigger fullTrigger) {
        try {
            if (mService != null) {
                mService.unRegistTriggerCallback(fullTrigger, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegistTtsCallback(FullTts fullTts) {
        try {
            if (mService != null) {
                mService.unRegistTtsCallback(fullTts, mContext.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both methods run from the ServiceConnection callbacks. onFullServiceConnect fires after the
     * buffered work is replayed, and onFullServiceDisconnect fires after the keep-alive receiver
     * is registered again.
     */
    public interface FullServiceSetupCallback {
        /**
         * 与FullService连接成功时的回调
         */
        void onFullServiceConnect();

        /**
         * 与FullService连断开时的回调
         */
        void onFullServiceDisconnect();
    }
}
