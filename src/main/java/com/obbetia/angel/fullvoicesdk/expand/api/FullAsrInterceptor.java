/*
 * Receives the final ASR text and its request id over the binder interface, hands both to a local
 * ICallBack, and returns that callback's integer to the remote caller.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.IAsrInterceptor;
import com.obbetia.angel.voice.api.Log;

public class FullAsrInterceptor extends IAsrInterceptor.Stub {

    private static final String TAG = "FullAsrInterceptor";
    private Context mContext;
    private ICallBack iCallBack;
    public FullAsrInterceptor(Context context, ICallBack callBack){
        mContext = context;
        iCallBack = callBack;
    }

    public interface ICallBack{
        int onAsrFinalResult(String result, String uuid);
    }

    @Override
    public int onAsrFinalResult(String result, String uuid) throws RemoteException {
        Log.d(TAG,"onAsrFinalResult text=" + result +" dialogRequestId=" + uuid);

        // With no callback supplied, 0 goes back to the remote side.
        if(iCallBack != null){
            return iCallBack.onAsrFinalResult(result, uuid);
        }
        return 0;
    }
}
