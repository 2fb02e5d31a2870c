/*
 * Base for TTS dequeue notifications: onTtsDeque posts the id to SingleThread, where the
 * subclass's onDeque receives it, with no logging or exception handling.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.ITTSDeque;
import com.obbetia.angel.voice.sdk.utils.SingleThread;

public abstract class FullTtsDeque extends ITTSDeque.Stub {

    private static final String TAG = "FullTtsDeque";
    private Context mContext;
    public FullTtsDeque(Context context){
        mContext = context;
    }

    @Override
    public void onTtsDeque(final String id) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                onDeque(id);
            }
        });
    }

    /**
     * uuid holds the id exactly as onTtsDeque received it.
     */
    public abstract void onDeque(String uuid);
}
