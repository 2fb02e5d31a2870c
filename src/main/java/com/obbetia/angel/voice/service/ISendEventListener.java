package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The outcome of data sent to the voice service.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ISendEventListener extends IInterface {

    void onSucceed(String specialId) throws RemoteException;

    void onFailed(String specialId, int errCode, String errMsg) throws RemoteException;

    abstract class Stub extends Binder implements ISendEventListener {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.ISendEventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ISendEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISendEventListener ? (ISendEventListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
