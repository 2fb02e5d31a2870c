package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Pipe data and voice events the voice service passes to a client.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IVoicePipeCallback extends IInterface {

    void onPipeCallback(String value, String pkg) throws RemoteException;

    void onVoiceEvent(int code, String value, String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IVoicePipeCallback {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoicePipeCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IVoicePipeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IVoicePipeCallback ? (IVoicePipeCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
