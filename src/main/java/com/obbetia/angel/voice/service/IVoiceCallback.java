package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Recognition, directive and TTS events the voice service sends a client.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IVoiceCallback extends IInterface {

    void onBeginningOfSpeech() throws RemoteException;

    void onEndOfSpeech() throws RemoteException;

    void onRmsChanged(float rmsdB) throws RemoteException;

    void onPartialResults(String rst) throws RemoteException;

    void onResult(String rst) throws RemoteException;

    void onFinalReconnition(String rst) throws RemoteException;

    void onError(int error) throws RemoteException;

    void onDirective(Bucket bucket) throws RemoteException;

    void onHandleDirective(String directive) throws RemoteException;

    void onTrigger(String triggerInfo, String triggerEvent) throws RemoteException;

    void onTtsStart(String utteranceId) throws RemoteException;

    void onTtsDone(String utteranceId) throws RemoteException;

    void onVoiceCanceled(String des) throws RemoteException;

    abstract class Stub extends Binder implements IVoiceCallback {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IVoiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IVoiceCallback ? (IVoiceCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
