package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the directives of the full voice SDK.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IDirective extends IInterface {

    void onHandleDirective(String directive) throws RemoteException;

    abstract class Stub extends Binder implements IDirective {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.IDirective";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IDirective asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IDirective ? (IDirective) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
