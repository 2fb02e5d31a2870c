package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Tells which queued TTS item was taken.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ITTSDeque extends IInterface {

    void onTtsDeque(String id) throws RemoteException;

    abstract class Stub extends Binder implements ITTSDeque {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.ITTSDeque";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ITTSDeque asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ITTSDeque ? (ITTSDeque) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
