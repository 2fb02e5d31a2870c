/*
 * Stores voice-client configuration in two places at once: each setter writes the same value
 * through SettingsWrapper under a settings key and through SystemPropertiesProxy under a matching
 * property key. Getters read the settings value first. For client id and intercept stack, the
 * property is used only when the setting is empty; auto-listening is on if either store holds "1".
 * clearInterceptAllVoice reads the current stack through getInterceptAllVoice and blanks both
 * stores only on a match. configDirectives writes to the settings store only.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.text.TextUtils;

import com.ralvifen.cooui.network.verify.VerifyUtils;
import com.google.gson.Gson;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.api.SystemPropertiesProxy;
import com.obbetia.angel.voice.sdk.utils.SettingsWrapper;

public class ClientSetting {

    private static final String TAG = ClientSetting.class.getSimpleName();
    public static final String VOICE_CLIENT_ID = "voice_client_id";
    public static final String VOICE_CLIENT_ID_PROP = "persist.ourex.voice.clientid";
    public static final String VOICE_AUTO_LISTENING = "voice_auto_listening";
    public static final String VOICE_AUTO_LISTENING_PROP = "persist.ourex.voice.autolistening";

    public static final String VOICE_INTERCEPT_STACK = "voice_intercept_stack";
    public static final String VOICE_INTERCEPT_STACK_PROP = "persist.ourex.voice.interceptstack";
    /**
     * Prefix for the per-package directive key; configDirectives appends "/" and the package name,
     * giving for example "voicedirective/com.example.app".
     */
    public static final String VOICE_DIRECIIVES_KEY = "voicedirective";

    public static void setClientId(Context context, String id){
        VerifyUtils.logDebugMessage("setClientId id=", id, TAG);
        SettingsWrapper.writeSetting(context, VOICE_CLIENT_ID, id);
        SystemPropertiesProxy.set(context, VOICE_CLIENT_ID_PROP, id);
    }

    public static void setAutoListening(Context context, boolean enable){
        Log.d(TAG, "setAutoListening b=" + enable);
        // Booleans are stored as "1" or "0"; getAutoListening treats only "1" as true, so any
        // other value, null included, reads as disabled.
        String value = enable ? "1" : "0";
        SettingsWrapper.writeSetting(context, VOICE_AUTO_LISTENING,value);
        SystemPropertiesProxy.set(context, VOICE_AUTO_LISTENING_PROP, value);
    }

    public static boolean getAutoListening(Context context){
        String setting = SettingsWrapper.getSetting(context, ClientSetting.VOICE_AUTO_LISTENING);
        Log.d(TAG, "getAutoListening prop=" + setting);

        String property = SystemPropertiesProxy.get(context, ClientSetting.VOICE_AUTO_LISTENING_PROP);
        Log.d(TAG, "getAutoListening sp=" +property);

        // Either store at "1" is enough, so a setting of "0" with a property of "1" still yields
        // true; turning it off needs both stores written, as setAutoListening does.
        return "1".equalsIgnoreCase(setting) || "1".equalsIgnoreCase(property);
    }

    public static String getClientId(Context context){
        String id = SettingsWrapper.getSetting(context, ClientSetting.VOICE_CLIENT_ID);
        // TextUtils.isEmpty is true for both null and "", so an unset or blanked setting falls
        // back to the system property.
        if (TextUtils.isEmpty(id)) {
            id = SystemPropertiesProxy.get(context, ClientSetting.VOICE_CLIENT_ID_PROP);
        }
        VerifyUtils.logDebugMessage("getClientId id=", id, TAG);
        return id;
    }

    public static void setInterceptAllVoice(Context context, String stackTrace){
        Log.d(TAG, "setInterceptAllVoice");
        SettingsWrapper.writeSetting(context, VOICE_INTERCEPT_STACK,stackTrace);
        SystemPropertiesProxy.set(context, VOICE_INTERCEPT_STACK_PROP, stackTrace);
    }

    public static String getInterceptAllVoice(Context context){
        String stack = SettingsWrapper.getSetting(context, ClientSetting.VOICE_INTERCEPT_STACK);
        if (TextUtils.isEmpty(stack)) {
            stack = SystemPropertiesProxy.get(context, ClientSetting.VOICE_INTERCEPT_STACK_PROP);
        }
        VerifyUtils.logDebugMessage("getInterceptAllVoice stack=", stack, TAG);
        return stack;
    }

    /**
     * Clears only when the stored stack equals stackTrace ignoring case; a different trace, or
     * nothing stored, leaves both stores untouched.
     */
    public static void clearInterceptAllVoice(Context context, String stackTrace){
        Log.d(TAG, "clearInterceptAllVoice stackinfo=" + stackTrace);

        String stack = getInterceptAllVoice(context);
        if(!TextUtils.isEmpty(stack) && stack.equalsIgnoreCase(stackTrace)){
            // Writes "" to both stores, so a later read finds the setting empty, falls back to the
            // property, and finds that emptied too.
            setInterceptAllVoice(context, "");
        }
    }

    /**
     * Serializes ds with Gson, so {"a","b"} is stored as ["a","b"] under a key unique to the
     * calling package; any exception is printed and swallowed, giving the caller no signal.
     */
    public static void configDirectives(Context context, String[] ds){
        try {
            Gson gson = new Gson();
            SettingsWrapper.writeSetting(context, VOICE_DIRECIIVES_KEY +"/" + context.getPackageName(), gson.toJson(ds));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
