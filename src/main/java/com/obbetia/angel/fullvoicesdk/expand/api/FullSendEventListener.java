/*
 * Relays the outcome of a sent event from the binder interface to a local ISendEventListener. Each
 * of the three callbacks logs its payload, then posts a task to SingleThread. That task calls the
 * matching listener method inside a try/catch, so listener exceptions are printed instead of
 * reaching the remote caller. onResult also parses the directive string with BaseDirectiveParser,
 * using the stored context, before delivery. Failure and success pass their strings and error code
 * unchanged.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.ISendEvent;
import com.obbetia.ai.ourex.ISendEventListener;
import com.obbetia.ai.ourex.common.BaseDirectiveParser;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.sdk.utils.SingleThread;

public class FullSendEventListener extends ISendEvent.Stub {

    private static final String TAG = "FullSendEventListener";
    private Context mContext;
    /**
     * May be null; each task checks it, so with no listener the outcome is silently dropped.
     */
    private ISendEventListener iSendEventListener;
    public FullSendEventListener(Context context, ISendEventListener iSendEventListener){
        mContext = context;
        this.iSendEventListener = iSendEventListener;
    }

    @Override
    public void onFailed(final String dialogRequestId, final int errorCode, final String desc) throws RemoteException {
        Log.d(TAG, "onFailed: " + dialogRequestId + " errorCode:" + errorCode + " desc:" + desc);
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(iSendEventListener != null)
                        iSendEventListener.onFailed(dialogRequestId, errorCode, desc);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResult(final String directive) throws RemoteException {
        Log.d(TAG, "onResult: " + directive);
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(iSendEventListener != null) {
                        // A parse failure is caught by the same handler as listener errors, so a
                        // bad directive string reaches neither onResult nor onFailed.
                        iSendEventListener.onResult(BaseDirectiveParser.parseDirective(mContext, directive));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSucceed(final String result) throws RemoteException {
        Log.d(TAG, "onSucceed: " + result);
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(iSendEventListener != null)
                        iSendEventListener.onSucceed(result);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
