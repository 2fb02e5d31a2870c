/*
 * Central event hub. It forwards ASR, bind and error events to the listeners in
 * GptMessageCallBack, and it runs answer text through a ChatGptMessageCache so listeners receive
 * it one character at a time. It also drives a GlobalGptMessageTimer whose timeouts come back in
 * as onGptError. Listeners never get onGptDone directly: onGptDone only marks the cache finished,
 * and the listener call arrives through onMessageReadFinish once the buffered text has drained.
 */
package com.obbetia.angel.voice.gpt.router.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage;
import com.obbetia.angel.voice.gpt.ChatGptConfig;
import com.obbetia.angel.voice.gpt.ChatGptMessageCache;

import java.util.List;

public class GlobalGptMessageRouter implements
        ChatGptMessageCache.MessageCallBack,
        GlobalGptMessageTimer.MessageTimerCallback {

    private final GptMessageCallBack callBacks = new GptMessageCallBack();

    private final ChatGptMessageCache chatGptMessageQueue;

    private final GlobalGptMessageTimer globalGptMessageTimer;

    public GlobalGptMessageRouter(@Nullable ChatGptConfig config) {
        this.chatGptMessageQueue = new ChatGptMessageCache(config, this);
        this.globalGptMessageTimer = new GlobalGptMessageTimer(this);
    }

    public @NonNull GptMessageCallBack callBack() {
        return callBacks;
    }

    public void onAsrPart(@NonNull String asrPart) {
        callBacks.onAsrPart(asrPart);
    }

    public void onAsrResult(@NonNull String asrResult) {
        callBacks.onAsrResult(asrResult);
    }

    /**
     * A new recognition round cancels the 15-second reply timeout but leaves the token timeout
     * running.
     */
    public void onAsrStart() {
        callBacks.onAsrStart();
        globalGptMessageTimer.removeGptMessageTimeoutTimer();
    }

    public void onBind() {
        callBacks.onBind();
    }

    public void onFinishGpt() {
        callBacks.onFinishGpt();
        globalGptMessageTimer.release();
    }

    public void onGptDone() {
        chatGptMessageQueue.readMessageDone();
        globalGptMessageTimer.removeGptMessageTimeoutTimer();
    }

    /**
     * The timer also calls this, on the main thread. In either case the reply timeout is
     * cancelled.
     */
    @Override
    public void onGptError(int errorCode) {
        callBacks.onGptError(errorCode);
        globalGptMessageTimer.removeGptMessageTimeoutTimer();
    }

    /**
     * An empty or null chunk list is dropped without restarting the timers, so it does not count
     * as activity.
     */
    public void onGptMessage(@NonNull ChatgptMessage message) {
        List<String> data = message.getDataList();
        if (null == data || data.isEmpty()) {
            return;
        }
        chatGptMessageQueue.onChaGptMessageAppend(data);
        globalGptMessageTimer.restartTimer();
    }

    public void onGptStart() {
        chatGptMessageQueue.startReadMessage();
        callBacks.onGptStart();
    }

    @Override
    public void onMessageReadFinish() {
        callBacks.onGptDone();
    }

    @Override
    public void onMessageReceive(@NonNull String message) {
        callBacks.onGptMessage(message);
    }

    public void onVoiceError(int errorCode) {
        callBacks.onVoiceError(errorCode);
        globalGptMessageTimer.removeGptMessageTimeoutTimer();
    }

    /**
     * Stops the pacing thread, then releases and removes every listener, then cancels both
     * timeouts.
     */
    public void release() {
        chatGptMessageQueue.release();
        callBacks.release();
        globalGptMessageTimer.release();
    }
}
