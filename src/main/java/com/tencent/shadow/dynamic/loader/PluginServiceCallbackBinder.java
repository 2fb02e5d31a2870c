/*
 * Receives binder calls for plugin service operations, unpacks each request from the parcel and
 * hands it to a local PluginServiceCallback, then writes the result back. Each case reads fields
 * in the exact order the sender wrote them, so the two sides must stay in step. Bind wraps the
 * caller's connection binder and remembers the wrapper by binder, so a later unbind with the same
 * binder passes the callback the same wrapper object it saw on bind.
 */
package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class PluginServiceCallbackBinder extends Binder {
    private final PluginServiceCallback callback;
    /**
     * Keyed by the remote connection binder; a second bind with the same binder replaces the
     * earlier wrapper, and unbind removes the entry.
     */
    private final Map<IBinder, PluginServiceConnection2> mConnectionMap = new HashMap();

    /**
     * Adapts a BinderPluginServiceConnection2 to the PluginServiceConnection2 interface by
     * forwarding both callbacks unchanged.
     */
    public static class ServiceConnectionWrapper implements PluginServiceConnection2 {
        private final BinderPluginServiceConnection2 connection2;

        public ServiceConnectionWrapper(BinderPluginServiceConnection2 binderPluginConnection2) {
            this.connection2 = binderPluginConnection2;
        }

        public void onServiceConnected(ComponentName name, IBinder service) throws RemoteException {
            this.connection2.onServiceConnected(name, service);
        }

        public void onServiceDisconnected(ComponentName name) throws RemoteException {
            this.connection2.onServiceDisconnected(name);
        }
    }

    public PluginServiceCallbackBinder(PluginServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns true for every handled code; unknown codes fall through to Binder's default
     * handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Intent parcelIntent = null;
        String hostServiceName;
        Intent intent;
        PluginServiceConnection2 connection2;
        ComponentName componentName;
        switch (code) {
            case PluginServiceCallback.TRANSACTION_startPluginService:
                data.enforceInterface(PluginServiceCallback.DESCRIPTOR);
                // A leading int flags whether a parcelled Intent follows; zero means the intent is
                // null and nothing more is read for it.
                if (data.readInt() != 0) {
                    parcelIntent = Intent.CREATOR.createFromParcel(data);
                }
                hostServiceName = data.readString();
                componentName = this.callback.startPluginService(parcelIntent, hostServiceName);
                reply.writeNoException();
                // The reply mirrors the request format: 1 then the ComponentName, or just 0 when
                // the callback returned null.
                if (componentName != null) {
                    reply.writeInt(1);
                    componentName.writeToParcel(reply, 0);
                    return true;
                }
                reply.writeInt(0);
                return true;
            case PluginServiceCallback.TRANSACTION_stopPluginService:
                data.enforceInterface(PluginServiceCallback.DESCRIPTOR);
                if (data.readInt() != 0) {
                    parcelIntent = Intent.CREATOR.createFromParcel(data);
                }
                hostServiceName = data.readString();
                boolean stopped = this.callback.stopPluginService(parcelIntent, hostServiceName);
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false.
                reply.writeInt(stopped ? 1 : 0);
                return true;
            case PluginServiceCallback.TRANSACTION_bindPluginService:
                data.enforceInterface(PluginServiceCallback.DESCRIPTOR);
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                } else {
                    intent = null;
                }
                // A zero flag means no connection binder was sent, so the callback receives a null
                // connection and nothing is stored.
                if (data.readInt() != 0) {
                    IBinder binder = data.readStrongBinder();
                    connection2 = new ServiceConnectionWrapper(new BinderPluginServiceConnection2(binder));
                    this.mConnectionMap.put(binder, connection2);
                } else {
                    connection2 = null;
                }
                // The bind flags come after the optional intent and binder, so both optional parts
                // must be fully consumed first.
                int bindFlags = data.readInt();
                hostServiceName = data.readString();
                // The no-exception header is followed by the bind result as an int flag.
                reply.writeNoException();
                boolean bound = this.callback.bindPluginService(intent, connection2, bindFlags, hostServiceName);
                reply.writeInt(bound ? 1 : 0);
                return true;
            case PluginServiceCallback.TRANSACTION_unbindPluginService:
                data.enforceInterface(PluginServiceCallback.DESCRIPTOR);
                if (data.readInt() != 0) {
                    IBinder binder = data.readStrongBinder();
                    // If this binder was never bound, or was already unbound, get yields null and
                    // the callback receives a null connection.
                    connection2 = this.mConnectionMap.get(binder);
                    this.mConnectionMap.remove(binder);
                } else {
                    connection2 = null;
                }
                hostServiceName = data.readString();
                reply.writeNoException();
                boolean unbound = this.callback.unbindPluginService(connection2, hostServiceName);
                reply.writeInt(unbound ? 1 : 0);
                return true;
            // Answers the standard descriptor query so callers can check which interface this
            // binder implements.
            case INTERFACE_TRANSACTION:
                // interface descriptor query
                reply.writeString(PluginServiceCallback.DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
