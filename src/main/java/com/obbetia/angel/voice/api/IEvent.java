/*
 * Sends an NLU request event, with or without a FullSendEventListener.
 */
package com.obbetia.angel.voice.api;

import com.obbetia.ai.ourex.nlu.message.request.Event;
import com.obbetia.angel.fullvoicesdk.expand.api.FullSendEventListener;

public interface IEvent {

    void sendEvent(Event event);

    void sendEvent(Event event,FullSendEventListener listener);


}
