package com.obbetia.angel.voice.api;

/**
 * Notified when the voice dialog closes, with the reason as a string.
 */
public interface IVoiceDialog {
    /**
     * 监听语音对话框退出事件
     * @param result 退出原因
     */
    void onVoiceDialogDismiss(String result);
}
