/*
 * Sends generation state to the voice service through pipeLine under the key isGuideVoice. It
 * sends 0 when an answer starts and -1 on bind, answer end, interaction end, release and most
 * errors, while onGptMessage does nothing.
 */
package com.obbetia.angel.voice.gpt.router.impl;

import androidx.annotation.NonNull;

import com.obbetia.angel.voice.api.VoiceServiceManager;
import com.obbetia.angel.voice.gpt.router.IGptConnectRouter;
import com.obbetia.angel.voice.gpt.router.IGptErrorRouter;
import com.obbetia.angel.voice.gpt.router.IGptMessageRouter;

public class DefaultGptMessageRouter implements IGptMessageRouter, IGptErrorRouter,
        IGptConnectRouter {

    @NonNull
    private final VoiceServiceManager voiceServiceManager;

    /**
     * Holds the last value sent: -1 initially and after any reset, 0 after onGptStart. Only
     * onVoiceError reads it.
     */
    private int isGenerating = -1;

    public DefaultGptMessageRouter(@NonNull VoiceServiceManager voiceServiceManager) {
        this.voiceServiceManager = voiceServiceManager;
    }

    public void funisGenerating(int generating) {
        isGenerating = generating;
        voiceServiceManager.pipeLine("isGuideVoice", String.valueOf(generating));
    }


    @Override
    public void onBindSuccess() {
        funisGenerating(-1);
    }

    @Override
    public void onFinishGpt() {
        funisGenerating(-1);
    }

    @Override
    public void onGptDone() {
        funisGenerating(-1);
    }

    @Override
    public void onGptError(int errorCode) {
        // The not-interruptible error leaves the state unchanged. A token-invalid error also sends
        // resetGptSessionId to the service.
        if (errorCode != GPT_ERROR_NOT_INTERRUPT) {
            funisGenerating(-1);
            if (errorCode == GPT_ERROR_OUT_TIME_TOKEN_INVALID) {
                voiceServiceManager.pipeLine("resetGptSessionId", "");
            }
        }
    }

    @Override
    public void onGptMessage(@NonNull String message) {
    }

    @Override
    public void onGptStart() {
        funisGenerating(0);
    }

    @Override
    public void onVoiceError(int errorCode) {
        // Code 1500000 is ignored only while isGenerating is already -1. Any other code, or that
        // code after onGptStart, resets the state to -1.
        if (errorCode != 1500000 ||
                isGenerating != -1) {
            funisGenerating(-1);
        }
    }

    @Override
    public void release() {
        funisGenerating(-1);
    }
}
