package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The home screen parameters a client hands the voice service.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ISelsarixHomeParams extends IInterface {

    abstract class Stub extends Binder implements ISelsarixHomeParams {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.ISelsarixHomeParams";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ISelsarixHomeParams asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISelsarixHomeParams ? (ISelsarixHomeParams) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
