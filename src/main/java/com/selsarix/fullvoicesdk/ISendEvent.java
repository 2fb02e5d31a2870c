package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The outcome of an event sent to the full voice SDK.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ISendEvent extends IInterface {

    void onFailed(String dialogRequestId, int errorCode, String desc) throws RemoteException;

    void onResult(String directive) throws RemoteException;

    void onSucceed(String result) throws RemoteException;

    abstract class Stub extends Binder implements ISendEvent {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.ISendEvent";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ISendEvent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISendEvent ? (ISendEvent) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
