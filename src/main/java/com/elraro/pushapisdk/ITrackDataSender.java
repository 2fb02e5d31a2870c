package com.elraro.pushapisdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITrackDataSender extends IInterface {
    void send(TrackData trackData) throws RemoteException;

    abstract class Stub extends Binder implements ITrackDataSender {
        private static final String DESCRIPTOR = "com.elraro.pushapisdk.ITrackDataSender";
        private static final int TRANSACTION_send = 1;

        public static final class Proxy2 implements ITrackDataSender {
            public IBinder binder;

            Proxy2() {
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            public String getInterfaceDescriptor() {
                return "com.elraro.pushapisdk.ITrackDataSender";
            }

            @Override
            public void send(TrackData trackData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.elraro.pushapisdk.ITrackDataSender");
                    if (trackData != null) {
                        _data.writeInt(1);
                        trackData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.binder.transact(TRANSACTION_send, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITrackDataSender asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITrackDataSender)) {
                Proxy2 proxy = new Proxy2();
                proxy.binder = obj;
                return proxy;
            }
            return (ITrackDataSender) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION /*1598968902*/:
                    reply.writeString("com.elraro.pushapisdk.ITrackDataSender");
                    return true;
                case TRANSACTION_send /*1*/:
                    TrackData _arg0;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = TrackData.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    send(_arg0);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
