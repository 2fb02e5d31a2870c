/*
 * Paces streamed answer text into one-character callbacks. Chunks appended from caller threads go
 * into a StringBuilder, and a Handler on a private HandlerThread ticks every gptTextUpScreenSpeed
 * milliseconds, passes the first character to onMessageReceive and re-arms itself. Reading ends
 * with onMessageReadFinish only after readMessageDone has marked the answer complete and the
 * buffer has drained. Public methods synchronize on the instance because both threads share the
 * buffer and flags.
 */
package com.obbetia.angel.voice.gpt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbetia.angel.voice.api.Log;

import java.util.List;

public class ChatGptMessageCache {

    public interface MessageCallBack {
        void onMessageReceive(@NonNull String message);

        void onMessageReadFinish();
    }

    /**
     * 默认每个字上屏的间隔（毫秒）
     */
    public static final long DEFAULT_PERIOD_TIMER = 50L;

    private static final String TAG = "ChatGptMessageCache";

    private static final int READ_MESSAGE_ACTION = 1;

    private final StringBuilder messageReadCache = new StringBuilder();

    @NonNull
    private final MessageCallBack callBack;

    private final HandlerThread messageHandlerThread;

    private final Handler readMessageHandler;

    /**
     * True once the read loop has started for the current answer. Only startReadMessage clears it,
     * so appends after a finished read start no new loop.
     */
    private boolean hasReadMessageActionStart = false;

    /**
     * Starts true, so text appended without startReadMessage is drained and then finished rather
     * than polled forever.
     */
    private boolean answerQuestionDone = true;

    private final long gptTextUpScreenSpeed;

    public ChatGptMessageCache(
            @Nullable ChatGptConfig config, @NonNull MessageCallBack callback) {
        this.callBack = callback;
        if (null == config) {
            this.gptTextUpScreenSpeed = DEFAULT_PERIOD_TIMER;
        } else {
            this.gptTextUpScreenSpeed = config.getGptTextUpScreenSpeed();
        }
        messageHandlerThread = new HandlerThread(TAG);
        messageHandlerThread.start();
        Looper looper = (messageHandlerThread.getLooper() != null) ?
                messageHandlerThread.getLooper() : Looper.getMainLooper();
        readMessageHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == READ_MESSAGE_ACTION && onChaGptMessageRead()) {
                    sendReadMessageAction();
                }
            }
        };
    }

    private boolean hasReadMessageActionInQueue() {
        return readMessageHandler.hasMessages(READ_MESSAGE_ACTION);
    }

    private boolean isCacheMessageEmpty() {
        return messageReadCache.length() == 0;
    }

    private void releaseMessageAndCache() {
        removeReadMessageAction();
        messageReadCache.setLength(0);
    }

    private void removeReadMessageAction() {
        if (hasReadMessageActionInQueue()) {
            readMessageHandler.removeMessages(READ_MESSAGE_ACTION);
        }
    }

    /**
     * Checking the queue first keeps at most one pending tick, so repeated calls cannot speed up
     * the pace.
     */
    private void sendReadMessageAction() {
        if (!hasReadMessageActionInQueue()) {
            readMessageHandler.sendEmptyMessageDelayed(READ_MESSAGE_ACTION, gptTextUpScreenSpeed);
        }
    }

    private void tryStartReadMessage() {
        if (!hasReadMessageActionStart) {
            hasReadMessageActionStart = true;
            sendReadMessageAction();
        }
    }

    public synchronized void onChaGptMessageAppend(@NonNull List<String> newMessage) {
        for (String message : newMessage) {
            if (null != message) {
                messageReadCache.append(message);
            }
        }
        tryStartReadMessage();
    }

    /**
     * Returns false only in the finish case. While the answer is still open and the buffer is
     * empty it returns true, so the loop keeps polling. Example with the 50 ms default: appending
     * 'Hi' and calling readMessageDone gives 'H' at about 50 ms, 'i' at 100 ms and
     * onMessageReadFinish at 150 ms.
     */
    public synchronized boolean onChaGptMessageRead() {
        boolean cacheEmpty = isCacheMessageEmpty();
        if (answerQuestionDone && cacheEmpty) {
            Log.d(TAG, "onChaGptMessageRead: onMessageReadFinish");
            releaseMessageAndCache();
            callBack.onMessageReadFinish();
            return false;
        }
        if (cacheEmpty) {
            if (ChatGptConfig.DEBUG) {
                Log.d(TAG, "onChaGptMessageRead: cacheMessageEmpty");
            }
            return true;
        }
        String sendCharMessage = messageReadCache.substring(0, 1);
        messageReadCache.deleteCharAt(0);
        if (ChatGptConfig.DEBUG) {
            Log.d(TAG, "onChaGptMessageRead: sendCharMessage = " + sendCharMessage);
        }
        callBack.onMessageReceive(sendCharMessage);
        return true;
    }

    public synchronized void readMessageDone() {
        readMessageDone(false);
    }


    public synchronized void release() {
        releaseMessageAndCache();
        messageHandlerThread.quitSafely();
    }

    /**
     * Call this before each answer: it clears leftover text and the start guard, so the next
     * append starts a fresh loop.
     */
    public synchronized void startReadMessage() {
        Log.d(TAG, "startReadMessage: ");
        answerQuestionDone = false;
        hasReadMessageActionStart = false;
        releaseMessageAndCache();
    }

    /**
     * With immediately true, the remaining text and the pending tick are dropped and
     * onMessageReadFinish is not called. Otherwise the loop is started if needed and drains the
     * buffer before finishing, so an answer with no text still gets onMessageReadFinish one tick
     * later.
     */
    public synchronized void readMessageDone(boolean immediately) {
        Log.d(TAG, "readMessageDone: stopImmediately = " + immediately );
        answerQuestionDone = true;
        if (immediately) {
            releaseMessageAndCache();
        } else {
            tryStartReadMessage();
        }
    }

}
