/*
 * Service connection and SDK-ready notices; BaseVoiceActivity implements them as empty methods.
 */
package com.obbetia.angel.voice.api;

public interface VoiceBindCallback {


    void onServiceConnected() ;

    void onServiceDisconnected();

    void initLocalSdkComplete();

    void initEngineSdkComplete();
}
