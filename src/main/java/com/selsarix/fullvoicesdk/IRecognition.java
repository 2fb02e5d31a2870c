package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Recognition steps from the full voice SDK.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IRecognition extends IInterface {

    void onReadyForSpeech(String params) throws RemoteException;

    void onBeginningOfSpeech() throws RemoteException;

    void onRmsChanged(float rmsdB) throws RemoteException;

    void onBufferReceived(byte[] buffer) throws RemoteException;

    void onEndOfSpeech() throws RemoteException;

    void onError(int error) throws RemoteException;

    void onPartialResults(String results) throws RemoteException;

    void onResult(String results) throws RemoteException;

    void onEvent(int eventType, String params) throws RemoteException;

    abstract class Stub extends Binder implements IRecognition {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.IRecognition";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IRecognition asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRecognition ? (IRecognition) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
