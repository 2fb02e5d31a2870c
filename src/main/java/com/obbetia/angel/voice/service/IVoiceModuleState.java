package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Reports the voice module's state to a client.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IVoiceModuleState extends IInterface {

    void getVoiceModuleState(String state) throws RemoteException;

    abstract class Stub extends Binder implements IVoiceModuleState {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceModuleState";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IVoiceModuleState asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IVoiceModuleState ? (IVoiceModuleState) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
