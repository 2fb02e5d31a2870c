package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Sees each final recognition result before the service acts on it.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IAsrInterceptor extends IInterface {

    int onAsrFinalResult(String result, String uuid) throws RemoteException;

    abstract class Stub extends Binder implements IAsrInterceptor {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.IAsrInterceptor";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IAsrInterceptor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAsrInterceptor ? (IAsrInterceptor) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
