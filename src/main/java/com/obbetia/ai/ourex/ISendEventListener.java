package com.obbetia.ai.ourex;

import com.obbetia.ai.ourex.nlu.message.responese.Directive;

/** Receives the outcome of an event sent to the voice service. */
public interface ISendEventListener {

    void onSucceed(String result);

    void onFailed(String dialogRequestId, int errorCode, String desc);

    void onResult(Directive directive);
}
