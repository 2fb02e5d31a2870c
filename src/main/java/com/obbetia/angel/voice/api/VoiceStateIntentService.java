/*
 * Turns voice-state events delivered as intents into calls on the IVoiceState, IVoiceDialog and
 * IAIState callbacks that a concrete subclass implements. On creation the service moves itself to
 * the foreground on Android 8.0 and later, creating a notification channel first. IntentService
 * handles intents one at a time on its worker thread. A serialized VoiceState under the voicestate
 * extra picks the callback, and event-specific extras supply its argument.
 */
package com.obbetia.angel.voice.api;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.c_2;
import androidx.core.app.ChannelNotificationBuilder;

import com.selsarix.agent.butler.adapter.NotificationAndReceiverUtils;
import com.obbetia.angel.voice.utils.directive.VoiceState;

public abstract class VoiceStateIntentService extends IntentService implements IVoiceState, IVoiceDialog, IAIState {

    /**
     * Uses the subclass's simple name, so logs show the concrete service.
     */
    private final String TAG = getClass().getSimpleName();

    public VoiceStateIntentService() {
        // This string names the worker thread that IntentService creates.
        super("VoiceStateIntentService");
    }

    private void doStartForeground() {
        // Below API 26 the service runs without calling startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                String pkg = getPackageName();
                NotificationManager mNotificationMgr = (NotificationManager) getApplicationContext()
                        .getSystemService(NOTIFICATION_SERVICE);
                if (mNotificationMgr != null) {
                    c_2.m();
                    // The channel must exist before startForeground posts a notification on API 26
                    // and later; createChannel is given the package name and the subclass's full
                    // class name.
                    mNotificationMgr.createNotificationChannel(
                            NotificationAndReceiverUtils.createChannel(pkg, getClass().getName()));
                }
                // Notification id is fixed at 1. If this throws, the error is logged and the
                // service keeps running outside the foreground.
                startForeground(1, ChannelNotificationBuilder.h(getApplicationContext(), pkg).build());
                Log.i(TAG, "VoiceStateIntentService, startForeground over...");
            } catch (Exception e) {
                Log.w(TAG, "VoiceStateIntentService, startForeground exception = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        doStartForeground();
        Log.d(TAG, "onCreate pkg: " + getPackageName());
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            // A null intent is logged and dropped.
            if (intent == null) {
                Log.e(TAG, "onHandleIntent, intent == null");
                return;
            } else {
                handleVoiceMessage(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleVoiceMessage(Intent intent) {
        try {
            Bundle mbundle = intent.getExtras();
            // An intent without extras is ignored without logging.
            if (mbundle == null) {
                return;
            }
            VoiceState mVoiceState = (VoiceState) mbundle.getSerializable("voicestate");
            // A missing voicestate extra yields null here, and switching on null throws; the outer
            // catch prints that, and the intent is dropped.
            switch (mVoiceState) {
                case ON_AI_MANAGER_SCENES:
                    onAiScenes(mbundle.getString("scenes"));
                    break;
                case ON_TRIGGER:
                    onTrigger();
                    break;
                case ON_BEGING_OF_SPEECH://开始说话
                    onBeginningOfSpeech();
                    break;
                case ON_RMS_CHANGE:
                    // Missing numeric extras default to 0: rms to 0.0, and actionID and error_code
                    // to 0.
                    onRmsChanged(mbundle.getFloat("rms",0.0f));
                    break;
                case ON_PART_RESULT:
                    onPartResult(mbundle.getString("part_result"));
                    break;
                case ON_END_OF_SPEECH:
                    onEndOfSpeech();
                    break;
                case ON_FINAL_RESULT:
                    onFinalResult(mbundle.getString("final_text"));
                    break;
                case ON_DIRECTIVE:
                    String directive = mbundle.getString("on_directive");
                    int actionID = mbundle.getInt("actionID", 0);
                    onDirective(actionID,directive);
                    break;
                case ON_ERROR:
                    onError(mbundle.getInt("error_code", 0));
                    break;
                case ON_TTS_START://播放开始
                    onTTSStart(mbundle.getString("tts_id"));
                    break;
                case ON_TTS_DONE://播放结束
                    onTTSDone(mbundle.getString("tts_id"));
                    break;
                case ON_DISLOG_DISMISS:
                    onVoiceDialogDismiss(mbundle.getString("dismiss"));
                    break;
                // Any other state is ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
