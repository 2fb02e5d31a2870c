package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client's handle for a long text the voice service reads out.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ILongTts extends IInterface {

    abstract class Stub extends Binder implements ILongTts {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.ILongTts";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ILongTts asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ILongTts ? (ILongTts) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
