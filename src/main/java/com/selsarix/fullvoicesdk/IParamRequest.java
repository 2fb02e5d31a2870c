package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Answers the full voice SDK's requests for the client's parameters.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IParamRequest extends IInterface {

    String getAsrHotWords() throws RemoteException;

    String getClientId() throws RemoteException;

    String getCommonHeaders() throws RemoteException;

    String getExpandedParameters() throws RemoteException;

    String getLogInId() throws RemoteException;

    String getParameterByKey(String key) throws RemoteException;

    String getParameters() throws RemoteException;

    String getTtsSpeaker() throws RemoteException;

    abstract class Stub extends Binder implements IParamRequest {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.IParamRequest";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IParamRequest asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IParamRequest ? (IParamRequest) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
