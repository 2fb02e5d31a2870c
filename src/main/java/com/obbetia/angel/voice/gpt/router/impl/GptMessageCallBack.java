/*
 * Listener registry. Each event method walks the list in registration order and calls only the
 * listeners that implement the matching sub-interface, so an IGptRouter receives every event type
 * while a plain IGptErrorRouter sees only errors. The list is an ArrayList without locking, so
 * registration and dispatch belong on one thread. A listener must not add or remove listeners
 * inside a callback, because the for-each iterator would throw ConcurrentModificationException.
 */
package com.obbetia.angel.voice.gpt.router.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbetia.angel.voice.gpt.router.BaseGptRouter;
import com.obbetia.angel.voice.gpt.router.IGptAsrRouter;
import com.obbetia.angel.voice.gpt.router.IGptConnectRouter;
import com.obbetia.angel.voice.gpt.router.IGptErrorRouter;
import com.obbetia.angel.voice.gpt.router.IGptMessageRouter;

import java.util.ArrayList;
import java.util.List;

public class GptMessageCallBack {

    /**
     * Starts with room for four listeners and grows as needed.
     */
    private final List<BaseGptRouter> gptRouters = new ArrayList<>(4);

    public GptMessageCallBack() {
    }

    /**
     * Null is ignored, and an object already present (by equals) is not added twice, so it
     * receives each event once.
     */
    public void addGptRouterCallback(@Nullable BaseGptRouter callback) {
        if (null == callback) {
            return;
        }
        if (!gptRouters.contains(callback)) {
            gptRouters.add(callback);
        }
    }

    public void onAsrPart(@NonNull String asrPart) {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptAsrRouter) {
                ((IGptAsrRouter) router).onAsrPart(asrPart);
            }
        }
    }

    public void onAsrResult(@NonNull String asrResult) {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptAsrRouter) {
                ((IGptAsrRouter) router).onAsrResult(asrResult);
            }
        }
    }

    public void onAsrStart() {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptAsrRouter) {
                ((IGptAsrRouter) router).onAsrStart();
            }
        }
    }

    /**
     * The bind event is delivered as onBindSuccess.
     */
    public void onBind() {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptConnectRouter) {
                ((IGptConnectRouter) router).onBindSuccess();
            }
        }
    }

    public void onFinishGpt() {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptMessageRouter) {
                ((IGptMessageRouter) router).onFinishGpt();
            }
        }
    }

    public void onGptDone() {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptMessageRouter) {
                ((IGptMessageRouter) router).onGptDone();
            }
        }
    }

    public void onGptError(int errorCode) {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptErrorRouter) {
                ((IGptErrorRouter) router).onGptError(errorCode);
            }
        }
    }

    public void onGptMessage(@NonNull String message) {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptMessageRouter) {
                ((IGptMessageRouter) router).onGptMessage(message);
            }
        }
    }

    public void onGptStart() {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptMessageRouter) {
                ((IGptMessageRouter) router).onGptStart();
            }
        }
    }

    public void onVoiceError(int errorCode) {
        for (BaseGptRouter router : gptRouters) {
            if (router instanceof IGptErrorRouter) {
                ((IGptErrorRouter) router).onVoiceError(errorCode);
            }
        }
    }

    /**
     * Walks from the end so remove(i) never shifts an unvisited entry. Each listener is removed
     * before its release() runs, and the list ends empty. For example, [A, B, C] releases C, then
     * B, then A.
     */
    public void release() {
        for (int i = gptRouters.size() - 1; i >= 0; i--) {
            BaseGptRouter router = gptRouters.remove(i);
            router.release();
        }
    }

    /**
     * Null and unknown listeners are ignored. remove(Object) drops the first equal entry, which is
     * the only one because add skips duplicates.
     */
    public void removeGptRouterCallback(@Nullable BaseGptRouter callback) {
        if (null == callback) {
            return;
        }
        if (gptRouters.contains(callback)) {
            gptRouters.remove(callback);
        }
    }
}
