/*
 * Contract for handling one request Event given a context, a send listener and a receiver;
 * BaseDirectiveParser keeps instances in needFixEventMap.
 */
package com.obbetia.ai.ourex.common;

import android.content.Context;

import com.obbetia.ai.ourex.ISendEventListener;
import com.obbetia.ai.ourex.nlu.SpeechBrain$INeuronEmitReceiver;
import com.obbetia.ai.ourex.nlu.message.request.Event;

/**
 *  事件处理接口
 *
 */
public interface IUEvent {
    boolean handle(final Context context, final Event event, final ISendEventListener listener, final
    SpeechBrain$INeuronEmitReceiver receiver);
}
