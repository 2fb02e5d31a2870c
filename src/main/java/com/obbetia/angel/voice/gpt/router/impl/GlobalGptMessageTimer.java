/*
 * Runs two timeouts on the main looper and reports each through the callback as an error code. If
 * no reply chunk arrives for 15 seconds it reports GPT_ERROR_OUT_TIME_NOT_RETURN, and after 300
 * seconds without a chunk it reports GPT_ERROR_OUT_TIME_TOKEN_INVALID. restartTimer, called per
 * chunk, pushes both deadlines forward. removeGptMessageTimeoutTimer cancels only the first
 * timeout, while release cancels both.
 */
package com.obbetia.angel.voice.gpt.router.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.gpt.router.IGptErrorRouter;

class GlobalGptMessageTimer {

    private static final String TAG = "GlobalGptMessageTimer";

    private final Handler handler;

    private static final int GPT_MESSAGE_TIMEOUT = 111111;

    private static final int GPT_TOKEN_TIMEOUT = 222222;
    private static final long GPT_MESSAGE_TIMEOUT_TIME_INTERVAL = 15000L;

    private static final long GPT_TOKEN_TIMEOUT_TIME_INTERVAL = 300000L;

    public GlobalGptMessageTimer(@NonNull GlobalGptMessageTimer.MessageTimerCallback callback) {
        // Returning false lets Handler.handleMessage run as well, which does nothing in a plain
        // Handler.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                case GPT_MESSAGE_TIMEOUT:
                    Log.d(TAG, "onChatgptMessage: timeout ");
                    callback.onGptError(IGptErrorRouter.GPT_ERROR_OUT_TIME_NOT_RETURN);
                    break;
                case GPT_TOKEN_TIMEOUT:
                    Log.d(TAG, "onLastChatGpt: timeout ");
                    callback.onGptError(IGptErrorRouter.GPT_ERROR_OUT_TIME_TOKEN_INVALID);
                    break;
                default:
            }
            return false;
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public void removeGptMessageTimeoutTimer() {
        handler.removeMessages(GPT_MESSAGE_TIMEOUT);
    }

    /**
     * Removing before re-posting keeps one pending message of each kind. For example, chunks at 0
     * s and 10 s move the reply timeout to 25 s and the token timeout to 310 s.
     */
    public void restartTimer() {
        handler.removeMessages(GPT_MESSAGE_TIMEOUT);
        handler.sendEmptyMessageDelayed(GPT_MESSAGE_TIMEOUT, GPT_MESSAGE_TIMEOUT_TIME_INTERVAL);
        // 5分钟内如果没有新消息，token超时
        handler.removeMessages(GPT_TOKEN_TIMEOUT);
        handler.sendEmptyMessageDelayed(GPT_TOKEN_TIMEOUT,
                GPT_TOKEN_TIMEOUT_TIME_INTERVAL);
    }


    public interface MessageTimerCallback {
        void onGptError(int errorCode);
    }
}
