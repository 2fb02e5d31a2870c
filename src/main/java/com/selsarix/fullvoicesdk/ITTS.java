package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * TTS progress from the full voice SDK.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ITTS extends IInterface {

    void onTtsStart(String id) throws RemoteException;

    void onTtsDone(String id) throws RemoteException;

    abstract class Stub extends Binder implements ITTS {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.ITTS";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ITTS asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ITTS ? (ITTS) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
