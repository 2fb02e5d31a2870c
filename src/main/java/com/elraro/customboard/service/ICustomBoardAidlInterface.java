/*
 * Binder IPC contract with two calls, basicTypes and getFunctionList, built in the standard AIDL
 * pattern. A service extends Stub and implements both methods, and Stub.onTransact unpacks
 * incoming Parcels and dispatches them by transaction code. A client passes the service IBinder to
 * asInterface, which returns either the local Stub or a Proxy2 that packs arguments into Parcels
 * and calls transact. Both sides must write and read arguments in the same order and share the
 * same DESCRIPTOR and transaction codes.
 */
package com.elraro.customboard.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomBoardAidlInterface extends IInterface {

    /**
     * Demonstrates some basic types that you can use as parameters
     * and return values in AIDL.
     */
    public void basicTypes(int anInt, long aLong, boolean aBoolean,
                           float aFloat, double aDouble, String aString) throws RemoteException;
    public String getFunctionList() throws RemoteException;


    abstract class Stub extends Binder implements ICustomBoardAidlInterface {

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in the same
            // process returns it directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICustomBoardAidlInterface interface,
         * generating a proxy if needed.
         */
        public static ICustomBoardAidlInterface asInterface(IBinder obj){
            if ((obj==null)) return null;
            // A matching non-null result means the binder lives in this process, so calls skip
            // Parcel marshalling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof ICustomBoardAidlInterface)))
            return ((ICustomBoardAidlInterface)iin);
            // The binder is remote, so it is wrapped and every call is marshalled through
            // transact.
            Stub.Proxy2 proxy = new Stub.Proxy2();
            proxy.binder = obj;
            return proxy;
        }
        @Override
        public IBinder asBinder()
        {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the descriptor query by writing DESCRIPTOR into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    // Rejects the call unless the Parcel starts with the token that Proxy2 writes
                    // through writeInterfaceToken, and the reads below must follow the exact order
                    // of the proxy's writes.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // Booleans travel as ints: the proxy writes 1 for true and 0 for false, and
                    // any non-zero value reads back as true.
                    _arg2 = (0!=data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Writes the no-exception marker that the proxy's readException consumes
                    // before it reads any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFunctionList: {
                    data.enforceInterface(descriptor);
                    String _result = this.getFunctionList();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Codes not handled here fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy2 implements ICustomBoardAidlInterface {
            public IBinder binder;
            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try{
                    // The token must be written first, so that the Stub's enforceInterface accepts
                    // the call.
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean)?(1):(0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // Flags of 0 make this a blocking two-way call, so the reply is filled before
                    // readException runs.
                    asBinder().transact(TRANSACTION_basicTypes, _data, _reply, 0);
                    // Rethrows an exception reported by the remote side, if there is one.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFunctionList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try{
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    asBinder().transact(TRANSACTION_getFunctionList, _data, _reply, 0);
                    _reply.readException();
                    // The string is read after readException, which matches the Stub writing the
                    // no-exception marker before the result.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so reordering or renumbering them breaks
         * calls between builds that disagree on the values.
         */
        static final int TRANSACTION_basicTypes =(IBinder.FIRST_CALL_TRANSACTION+0);
        static final int TRANSACTION_getFunctionList =(IBinder.FIRST_CALL_TRANSACTION+1);


    }
    public static final String DESCRIPTOR = "com.elraro.customboard.service.ICustomBoardAidlInterface";

}
