package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Tells a client that the voice engines finished starting.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IVoiceInitCallback extends IInterface {

    void initEngineSdkComplete() throws RemoteException;

    void initLocalSdkComplete() throws RemoteException;

    abstract class Stub extends Binder implements IVoiceInitCallback {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceInitCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IVoiceInitCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IVoiceInitCallback ? (IVoiceInitCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
