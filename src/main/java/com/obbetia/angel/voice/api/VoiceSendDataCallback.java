/*
 * Reports success, or failure with code and message, for an app action.
 */
package com.obbetia.angel.voice.api;

public interface VoiceSendDataCallback {

    void onSucceed(String appActionId);

    void onFailed(String appActionId, int code, String msg);
}
