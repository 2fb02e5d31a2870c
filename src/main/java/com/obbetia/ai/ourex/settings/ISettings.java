/*
 * Defines string keys that name setting commands, plus one method, handSettingsChanged, that takes
 * a key and an optional value and returns an Object. Most keys come in set/get pairs that share a
 * name after the prefix. Some commands have only a set key or only a get key.
 */
package com.obbetia.ai.ourex.settings;

public interface ISettings {

    String KEY_GET_REGION_ID = "getRegionId";
    String KEY_SET_REGION_ID = "setRegionId";
    String KEY_GET_VOICE_MODE = "getVoiceMode";
    String KEY_GET_ALG_SDK_VERSION = "getALGSDKVersion";

    String KEY_GET_ALG_SDK_SIMPLE_VERSION = "getALGSDKSimpleVersion";

    String KEY_SET_SEND_WAKEUP_RATE = "setSendWakeupRate";
    String KEY_GET_SEND_WAKEUP_RATE = "getSendWakeupRate";

    /**
     * Only a read key exists for follow-up listening, and no key here sets it.
     */
    String KEY_IS_FOLLOWUP_LISTENING = "isFollowupListening";
    String KEY_SET_VOICE_MODE = "setVoiceMode";

    String KEY_SET_TTS_PARAMS = "setTtsParams";
    String KEY_GET_TTS_PARAMS = "getTtsParams";

    /**
     * Only a set key is declared for this id, with no matching get key.
     */
    String KEY_SET_SELSARIX_XIAOWEI_ID = "setSelsarixXiaoweiId";

    /**
     * 设置是否开启 MIR
     */
    String KEY_SET_MIR_ENABLE = "setMIREnable";
    String KEY_GET_MIR_STATE = "getMIRState";
    String KEY_SET_TTS_SPEAKER = "setTtsSpeaker";
    String KEY_GET_TTS_SPEAKER = "getTtsSpeaker";

    String KEY_CONFIG_GET_MIC_VERSION_BY_ID = "getMicVersionById";
    String KEY_CONFIG_GET_MIC_IDS = "getMicIds";
    /**
     * These are two OTA commands, one for wake-up and one for the mic. Only the wake-up one has a
     * state key, KEY_GET_WAKEUP_OTA_STATE.
     */
    String KEY_WAKEUP_OTA = "wakeUpOTA";
    String KEY_CONFIG_MIC_OTA = "micOTA";

    String KEY_GET_WAKEUP_OTA_STATE = "getWakeUpOTAState";

    String KEY_SET_ONLINE_TTS_STATE = "setOnlineTtsState";
    String KEY_GET_ONLINE_TTS_STATE = "getOnlineTtsState";
    /**
     * 是否开启唤醒词录制
     */
    String KEY_SET_WAKEUP_RECORD_STATE = "setWakeupRecordState";
    String KEY_GET_WAKEUP_RECORD_STATE = "getWakeupRecordState";
    String KEY_GET_WAKEUP_CODE = "getWakeUpCode";


    String KEY_SET_TTS_FOLLOW_ASR_STATE = "setTtsFollowAsrState";
    String KEY_GET_TTS_FOLLOW_ASR_STATE = "getTtsFollowAsrState";

    /**
     * 设置是否支持本地VAD
     */
    String KEY_SET_LOCAL_VAD_ENABLE = "setLocalVADEnable";


    /**
     * 热词开关与热词包版本
     */
    String KEY_SET_HOT_WORDS_ENABLE = "setHotWordsEnable";
    /**
     * handSettingsChanged receives only the string, so the value is what counts, not the constant
     * name. This key holds getHotWordsState, and KEY_GET_WAKEUP_MODE_ENABLED below holds
     * getWakeupModeEnable, without the trailing d.
     */
    String KEY_GET_HOT_WORDS_ENABLE = "getHotWordsState";
    String KEY_GET_HOT_WORDS_VERSIONCODE = "getHotWordsVersionCode";

    /**
     * 设置是否支持定制化唤醒词
     */
    String KEY_SET_WAKEUP_MODE_ENABLE = "setWakeupModeEnable";
    String KEY_GET_WAKEUP_MODE_ENABLED = "getWakeupModeEnable";

    /**
     * 设置或获取VAD阈值
     */
    String KEY_SET_VAD_THRESHOLD = "setVadThreshold";
    String KEY_GET_VAD_THRESHOLD = "getVadThreshold";

    String KEY_SET_CUSTOM_WORD_STATE = "setCustomWordState";
    String KEY_GET_CUSTOM_WORD_STATE = "getCustomWordState";
    String KEY_GET_VOICE_PRINT_STATE = "getVoicePrintState";
    String KEY_SET_VOICE_PRINT_ENABLE = "setVoicePrintEnable";

    /**
     * 全双工模式
     */
    String KEY_SET_FULL_DUPLEX                = "setFullDuplexEnable";
    String KEY_SET_ORIENTATION_LOCK_STATE     = "setOrientationLockState";
    String KEY_GET_ORIENTATION_LOCK_STATE     = "getOrientationLockState";
    /*临时全双工模式*/
    String KEY_SET_TEMP_FULL_STATE            = "setTempFullDuplexState";
    /**
     * This is the single read key for full-duplex state. KEY_SET_FULL_DUPLEX and
     * KEY_SET_TEMP_FULL_STATE have no get key of their own.
     */
    String KEY_GET_FULL_DUPLEX_STATE          = "getFullDuplexState";
    /*设置调试模式*/
    String KEY_SET_DEBUG_MODE                 = "setDebugMode";
    /*重置调试模式*/
    String KEY_RESET_DEBUG_MODE               = "resetDebugMode";
    /*获取当前是否处于调试模式*/
    String KEY_GET_DEBUG_MODE_STATE           = "getDebugModeState";

    String KEY_SET_HTTP_DNS_ENABLE          = "setHttpDnsEnable";
    String KEY_GET_HTTP_DNS_ENABLE          = "getHttpDnsEnable";
    String KEY_SET_WEB_SOCKET_ENABLE        = "setWebSocketEnable";
    String KEY_SET_WAKEUP_UPLOAD_ENABLE     = "setWakeupUploadEnable";
    String KEY_GET_WAKEUP_UPLOAD_ENABLE     = "getWakeupUploadEnable";
    /**
     * Login id is set-only, and its key sits between the two WebSocket keys.
     */
    String KEY_SET_LOGIN_ID                 = "setLoginId";
    String KEY_GET_WEB_SOCKET_ENABLE        = "getWebSocketEnable";


    /**
     * 处理 SettingKey 与指令如何相对应
     * @param key   SettingKey
     * @param value    下发数据  如果没有,则为 null
     */
    Object handSettingsChanged(String key, Object value);

}
