/*
 * Abstract bound-service base that gives every binder client the same IMultiModelServiceCallBack
 * stub. A remote doVerify call is logged and then handed to the subclass's doSwitchModelVerify.
 * notifyCallBack only logs its operation code and data and triggers nothing else.
 */
package com.selsarix.os.multimodel.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.selsarix.os.multimodel.IMultiModelServiceCallBack;
import com.selsarix.os.multimodel.ModelInfo;

/**
 * 切换模式校验服务，由子类实现 doSwitchModelVerify
 */
public abstract class ModelCheckService extends Service {
    public final String tag= "ModelCheckService";

    public ModelCheckService() {
    }

    /**
     * One final stub is shared by all bindings, so state the subclass keeps for verification is
     * seen by every client.
     */
    public final IMultiModelServiceCallBack.Stub callBack = new IMultiModelServiceCallBack.Stub() {
        @Override
        public void doVerify() throws RemoteException {
            Log.d(tag," doVerify ");
            // Verification work belongs entirely to the subclass; the stub adds nothing beyond the
            // log line.
            doSwitchModelVerify();
        }

        @Override
        public void notifyCallBack(int opCode, ModelInfo data) throws RemoteException {
            Log.d(tag," notifyCallBack opCode=" + opCode+" ,data:"+data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {

        return callBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public abstract void doSwitchModelVerify();
}
