/*
 * Error listener that only logs GPT and voice error codes at debug level under its tag. It keeps
 * the interface's empty release().
 */
package com.obbetia.angel.voice.gpt.router.impl;

import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.gpt.router.IGptErrorRouter;

public class DefaultGptErrorRouter implements IGptErrorRouter {

    private static final String TAG = "DefaultGptErrorRouter";


    @Override
    public void onGptError(int errorCode) {
        Log.d(TAG, "onGptError: " + errorCode);
    }

    @Override
    public void onVoiceError(int errorCode) {
        Log.d(TAG, "onVoiceError: " + errorCode);
    }

}
