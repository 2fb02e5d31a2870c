/*
 * Declares the connection callbacks a plugin service binding reports across processes, with the
 * descriptor and transaction codes for connected (1) and disconnected (2).
 */
package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

public interface PluginServiceConnection2 {
    String DESCRIPTOR = "com.tencent.shadow.dynamic.loader.PluginServiceConnection2";
    int TRANSACTION_onServiceConnected = 1;
    int TRANSACTION_onServiceDisconnected = 2;

    void onServiceConnected(ComponentName componentName, IBinder iBinder) throws RemoteException;

    void onServiceDisconnected(ComponentName componentName) throws RemoteException;
}
