/*
 * Standalone listener that binds its own VoiceServiceManager at construction and forwards only
 * trigger events, after logging them, to an optional ITriggerEvent. Every other VoiceCallback
 * method is empty. Callers set the receiver with setITriggerEvent and call release to detach and
 * unbind. Triggers that arrive before a receiver is set are only logged.
 */
package com.obbetia.angel.voice.api;

import android.content.Context;

import com.obbetia.ai.ourex.nlu.message.responese.Directive;

public class VoiceEventGet implements VoiceCallback {
    private static final String TAG = VoiceEventGet.class.getSimpleName();
    private Context mContext;
    private VoiceServiceManager voiceServiceManager;
    private ITriggerEvent iTriggerEvent;
    public VoiceEventGet(Context context) {
        this.mContext = context;
        // Each instance creates and binds a separate manager, so each one needs its own release.
        voiceServiceManager = new VoiceServiceManager(mContext);
        voiceServiceManager.setVoiceCallback(this);
        voiceServiceManager.bind();
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onPartialResults(String result) {

    }

    @Override
    public void onFinalReconnition(String result) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onTrigger(String action, String json) {
        Log.d(TAG, "onTrigger: "+action + " name: "+json);
        if(null != iTriggerEvent){
            iTriggerEvent.onTrigger(action,json);
        }
    }

    @Override
    public void onTtsStart(String tid) {

    }

    @Override
    public void onTtsDone(String tid) {

    }

    @Override
    public void onDirective(Directive directive) {

    }

    @Override
    public void onVoiceCanceled(String clientToken) {

    }

    @Override
    public void onHandleDirective(String json) {

    }


    /**
     * May be replaced or set to null at any time; a null receiver just stops forwarding.
     */
    public void setITriggerEvent(ITriggerEvent iTriggerEvent) {
        this.iTriggerEvent = iTriggerEvent;
    }

    /**
     * Clears the callback before unbinding, so no trigger is delivered during teardown. Any
     * exception is printed and not rethrown.
     */
    public void release(){
        try{
            if(null != voiceServiceManager){
                voiceServiceManager.setVoiceCallback(null);
                voiceServiceManager.unbind();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
