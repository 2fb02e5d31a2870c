package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Wake-up triggers from the full voice SDK.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface ITrigger extends IInterface {

    void onTrigger(String triggerInfo, String triggerEvent) throws RemoteException;

    abstract class Stub extends Binder implements ITrigger {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.ITrigger";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static ITrigger asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ITrigger ? (ITrigger) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
