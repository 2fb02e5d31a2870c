/*
 * Adapts CallActivity's static handlers to a Kotlin one-argument function chosen by caseIndex, and
 * returns the handler's result. Index 0 passes an OkHttpClient.Builder to configureHttpClient, 1
 * passes a String to onStreamEnd, and any other index passes a String to onProcessEnd.
 */
package com.selsarix.agent.butler.call;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class CallActivityFunction implements Function1 {
    public final int caseIndex;
    public final CallActivity activity;

    public CallActivityFunction(CallActivity callActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = callActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                return CallActivity.configureHttpClient(this.activity, (OkHttpClient.Builder) value);
            case 1:
                return CallActivity.onStreamEnd(this.activity, (String) value);
            default:
                return CallActivity.onProcessEnd(this.activity, (String) value);
        }
    }
}
