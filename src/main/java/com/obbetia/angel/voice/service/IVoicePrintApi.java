/*
 * Defines a Binder IPC contract for voice-print callbacks: recording start, recording end, an
 * error with a code and message, and a result string. Stub is the receiving side. It unpacks each
 * incoming transaction and dispatches it to the abstract methods that a local subclass implements.
 * Proxy is the sending side. It writes the interface token and arguments into a Parcel, makes a
 * blocking transact call, and rethrows any exception carried back in the reply. Both sides must
 * agree on the transaction codes and on argument order, or a call reaches the wrong method or
 * reads the wrong values.
 */
package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVoicePrintApi extends IInterface {
    public void onError(int errorCode, String message) throws RemoteException;
    public void onRecordingStart() throws RemoteException;
    public void onRecordingEnd() throws RemoteException;
    public void onResult(String info) throws RemoteException;
    public static abstract class Stub extends Binder implements IVoicePrintApi {
        /**
         * Interface token that Proxy writes first and Stub checks with enforceInterface; the two
         * sides must use the same value or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoicePrintApi";
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it when
            // the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns null for a null binder. It returns the local Stub itself when the binder lives
         * in this process, which skips parceling. Otherwise it wraps the binder in a Proxy.
         */
        public static IVoicePrintApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IVoicePrintApi)) {
                return new Proxy(binder);
            }
            return (IVoicePrintApi) iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard identity query with the descriptor so a remote caller can
                // confirm which interface it has reached.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRecordingStart: {
                    data.enforceInterface(DESCRIPTOR);
                    onRecordingStart();
                    // The no-exception marker is what Proxy's readException consumes; omitting it
                    // would make the caller misread the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRecordingEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    onRecordingEnd();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError:{
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int before the String because Proxy.onError writes them in that
                    // order.
                    int errorCode=data.readInt();
                    String message=data.readString();
                    onError(errorCode,message);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String info = data.readString();
                    onResult(info);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this switch does not handle fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IVoicePrintApi {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onRecordingStart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call, so the calling thread blocks until the
                    // remote implementation returns.
                    mRemote.transact(TRANSACTION_onRecordingStart, _data, _reply, 0);
                    // Rethrows on this side any exception the remote Stub recorded in the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onError(int errorCode, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(message);
                    mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onRecordingEnd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onRecordingEnd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResult(String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(info);
                    mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION and need not follow the
         * declaration order of the methods; both Stub and Proxy read these same constants.
         */
        static final int TRANSACTION_onRecordingStart = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onRecordingEnd = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError= IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 3;
    }

}
