/*
 * Binder interface in the AIDL stub and proxy layout for reading and changing settings items that
 * are keyed by an action string: whether an item is shown, its text, a choice value and a switch
 * value. A service subclasses Stub, whose onTransact unpacks each call from a Parcel, calls the
 * implementation and writes the result back. Clients call Stub.asInterface on a bound IBinder and
 * get either the local object or a Proxy2 that marshals arguments in the same order. Transaction
 * codes, the DESCRIPTOR token and argument order must agree on both sides. When a transact is not
 * handled, Proxy2 falls back to a default implementation registered once through
 * Stub.setDefaultImpl.
 */
package com.selsarix.os.softsettings.sdk;

import android.os.IBinder;
import android.os.RemoteException;

public interface ISettingsItemDynamicDisplay extends android.os.IInterface {

    /**
     * Each method takes the action string that names a settings item; across processes any call
     * can throw RemoteException.
     */
    boolean queryItemDynamicDisplay(String action) throws android.os.RemoteException;

    String getDynamicItemTextVal(String action) throws android.os.RemoteException;

    /**
     * Choice values are passed as strings; the boolean result is whatever the implementation
     * returns, carried back as int 1 or 0.
     */
    boolean setDynamicItemChoiceVal(String action, String state) throws android.os.RemoteException;

    String getDynamicItemChoiceVal(String action) throws android.os.RemoteException;

    /**
     * The switch state crosses the binder as an int, 1 for true and 0 for false.
     */
    boolean setDynamicItemSwitchVal(String action, boolean state) throws android.os.RemoteException;

    boolean getDynamicItemSwitchVal(String action) throws android.os.RemoteException;

    /**
     * Server-side base: a subclass implements the six methods and hands itself out as the IBinder,
     * and incoming calls reach it through onTransact.
     */
    abstract class Stub extends android.os.Binder implements com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay {
        /**
         * Token every proxy call writes first and every stub case checks with enforceInterface; a
         * mismatch on either side makes the call fail.
         */
        private static final String DESCRIPTOR = "com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Attaching under DESCRIPTOR lets queryLocalInterface find this object, so
            // same-process callers of asInterface get it directly with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay interface,
         * generating a proxy if needed.
         */
        public static com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached with this
            // descriptor.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay))) {
                return ((com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay) iin);
            }
            // Remote binder: wrap it so each call is marshalled across processes.
            return new com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.Proxy2(obj);
        }

        /**
         * A Stub is its own binder.
         */
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code: each case checks the token, reads arguments in the
         * order the proxy wrote them, calls the implementation, then writes a no-exception header
         * followed by the result, and returns true to mark the code as handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_queryItemDynamicDisplay: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.queryItemDynamicDisplay(_arg0);
                    reply.writeNoException();
                    // Booleans go back as int 1 or 0; the proxy treats any non-zero int as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getDynamicItemTextVal: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _result = this.getDynamicItemTextVal(_arg0);
                    reply.writeNoException();
                    // A null result is written as a null string and read back as null by the
                    // proxy.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setDynamicItemChoiceVal: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    // Two strings are read in order, action then state, matching the proxy's write
                    // order.
                    boolean _result = this.setDynamicItemChoiceVal(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getDynamicItemChoiceVal: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _result = this.getDynamicItemChoiceVal(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setDynamicItemSwitchVal: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    // Any non-zero int becomes true, matching the proxy writing 1 for true.
                    _arg1 = (0 != data.readInt());
                    boolean _result = this.setDynamicItemSwitchVal(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getDynamicItemSwitchVal: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.getDynamicItemSwitchVal(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes not listed above go to Binder's own handling; if that returns false,
                    // the proxy sees the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side over a remote IBinder. Each method obtains two pooled parcels, writes the
         * token and arguments, transacts synchronously (flags 0), then reads the exception header
         * and the result, and recycles both parcels in finally.
         */
        public static final class Proxy2 implements com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay {
            /**
             * Static fallback shared by all proxies, filled at most once through
             * Stub.setDefaultImpl and used only when a transact returns false.
             */
            public static com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay defaultImpl;
            public android.os.IBinder remote;

            /**
             * Package-private; instances come from Stub.asInterface.
             */
            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * Answers from the local constant without a remote call.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean queryItemDynamicDisplay(java.lang.String action) throws android.os.RemoteException {
                // Both parcels come from a pool and are returned in finally, even when transact or
                // readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    // Blocks until the remote onTransact finishes; false means the remote side did
                    // not handle this code.
                    boolean _status = remote.transact(Stub.TRANSACTION_queryItemDynamicDisplay, _data, _reply, 0);
                    // The fallback is taken only for an unhandled code with a default registered;
                    // the parcels are still recycled by finally on that early return.
                    if (!_status && com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl() != null) {
                        return com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl().queryItemDynamicDisplay(action);
                    }
                    // Rethrows here any exception the remote implementation reported in the reply
                    // header, before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getDynamicItemTextVal(java.lang.String action) throws android.os.RemoteException {
                // Same sequence as queryItemDynamicDisplay, except that the result is read as a
                // string, which may be null.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    boolean _status = remote.transact(Stub.TRANSACTION_getDynamicItemTextVal, _data, _reply, 0);
                    if (!_status && com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl() != null) {
                        return com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl().getDynamicItemTextVal(action);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setDynamicItemChoiceVal(java.lang.String action, java.lang.String state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    // state follows action, the order onTransact reads them in.
                    _data.writeString(state);
                    boolean _status = remote.transact(Stub.TRANSACTION_setDynamicItemChoiceVal, _data, _reply, 0);
                    if (!_status && com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl() != null) {
                        return com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl().setDynamicItemChoiceVal(action, state);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getDynamicItemChoiceVal(java.lang.String action) throws android.os.RemoteException {
                // Follows getDynamicItemTextVal with the choice-read transaction code.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    boolean _status = remote.transact(Stub.TRANSACTION_getDynamicItemChoiceVal, _data, _reply, 0);
                    if (!_status && com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl() != null) {
                        return com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl().getDynamicItemChoiceVal(action);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setDynamicItemSwitchVal(java.lang.String action, boolean state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    // true is sent as 1 and false as 0.
                    _data.writeInt(((state) ? (1) : (0)));
                    boolean _status = remote.transact(Stub.TRANSACTION_setDynamicItemSwitchVal, _data, _reply, 0);
                    if (!_status && com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl() != null) {
                        return com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl().setDynamicItemSwitchVal(action, state);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getDynamicItemSwitchVal(java.lang.String action) throws android.os.RemoteException {
                // Follows queryItemDynamicDisplay with the switch-read transaction code.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    boolean _status = remote.transact(Stub.TRANSACTION_getDynamicItemSwitchVal, _data, _reply, 0);
                    if (!_status && com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl() != null) {
                        return com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay.Stub.getDefaultImpl().getDynamicItemSwitchVal(action);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets 0 to 5 from FIRST_CALL_TRANSACTION in method order. Proxy and stub
         * share these constants, so a peer built with other numbers would have its calls
         * dispatched to the wrong method.
         */
        static final int TRANSACTION_queryItemDynamicDisplay = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getDynamicItemTextVal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setDynamicItemChoiceVal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getDynamicItemChoiceVal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setDynamicItemSwitchVal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getDynamicItemSwitchVal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * Throws IllegalStateException if a default is already set; a null impl changes nothing
         * and returns false, leaving the slot open for a later call.
         */
        public static boolean setDefaultImpl(com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay impl) {
            if (Proxy2.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Read by each Proxy2 method when its transact was not handled.
         */
        public static com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay getDefaultImpl() {
            return Proxy2.defaultImpl;
        }
    }

    /**
     * Implementation that returns false or null from every method and null from asBinder, for
     * example as the argument to Stub.setDefaultImpl.
     */
    class Default implements ISettingsItemDynamicDisplay {
        @Override
        public boolean queryItemDynamicDisplay(String action) throws RemoteException {
            return false;
        }

        @Override
        public String getDynamicItemTextVal(String action) throws RemoteException {
            return null;
        }

        @Override
        public boolean setDynamicItemChoiceVal(String action, String state) throws RemoteException {
            return false;
        }

        @Override
        public String getDynamicItemChoiceVal(String action) throws RemoteException {
            return null;
        }

        @Override
        public boolean setDynamicItemSwitchVal(String action, boolean state) throws RemoteException {
            return false;
        }

        @Override
        public boolean getDynamicItemSwitchVal(String action) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            // No binder stands behind this object, so it cannot be sent to another process.
            return null;
        }
    }
}
