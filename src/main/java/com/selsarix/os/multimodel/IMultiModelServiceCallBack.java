package com.selsarix.os.multimodel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 多模式服务回调给客户端的接口（AIDL 形式）
 */
public interface IMultiModelServiceCallBack extends IInterface {
    String DESCRIPTOR = "com.selsarix.os.multimodel.IMultiModelServiceCallBack";
    int TRANSACTION_doVerify = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_notifyCallBack = IBinder.FIRST_CALL_TRANSACTION + 1;

    void doVerify() throws RemoteException;

    void notifyCallBack(int opCode, ModelInfo data) throws RemoteException;

    abstract class Stub extends Binder implements IMultiModelServiceCallBack {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMultiModelServiceCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMultiModelServiceCallBack) {
                return (IMultiModelServiceCallBack) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_doVerify:
                    data.enforceInterface(DESCRIPTOR);
                    doVerify();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    int opCode = data.readInt();
                    ModelInfo info = data.readInt() != 0 ? ModelInfo.CREATOR.createFromParcel(data) : null;
                    notifyCallBack(opCode, info);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMultiModelServiceCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void doVerify() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_doVerify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyCallBack(int opCode, ModelInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(opCode);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_notifyCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
