/*
 * Base for TTS progress callbacks: each binder method logs the utterance id and posts it to
 * SingleThread, where the subclass's ttsStart or ttsDone receives it.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.ITTS;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.sdk.utils.SingleThread;

public abstract class FullTts extends ITTS.Stub {

    private static final String TAG = FullTts.class.getSimpleName();
    private Context mContext;
    public FullTts(Context context){
        mContext = context;
    }

    @Override
    public void onTtsDone(final String id) throws RemoteException {
        Log.d(TAG, "onTtsDone id=" + id);

        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // There is no try/catch here, unlike the directive and event relays, so an
                // exception thrown by ttsDone escapes the task rather than being printed.
                ttsDone(id);
            }
        });
    }

    @Override
    public void onTtsStart(final String id) throws RemoteException {
        Log.d(TAG, "onTtsStart id=" + id);

        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ttsStart(id);
            }
        });
    }

    /**
     * Receives the same id string the remote side passed to onTtsDone.
     */
    public abstract void ttsDone(String id);

    public abstract void ttsStart(String id);
}
