/*
 * Relays speech-recognition callbacks from the binder interface to a local IRecognitionListener.
 * Each callback posts a Runnable to SingleThread and returns at once, so the listener runs in that
 * task rather than on the binder thread. String payloads for events, partial and final results,
 * and ready-for-speech are turned into maps by VoiceParamConvert.convertStringToMap before
 * delivery. Raw audio, error codes and RMS levels pass through unchanged. The listener null check
 * runs inside each task.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.obbetia.ai.ourex.asr.IRecognitionListener;
import com.obbetia.angel.voice.sdk.utils.SingleThread;
import com.obbetia.angel.voice.sdk.utils.VoiceParamConvert;

public class FullRecognition extends com.selsarix.fullvoicesdk.IRecognition.Stub {

    private static final String TAG ="FullRecognition";
    private Context mContext;
    /**
     * Target of all relayed callbacks; if it is null, every callback still schedules a task, and
     * that task does nothing.
     */
    private com.obbetia.ai.ourex.asr.IRecognitionListener iRecognitionListener;
    public FullRecognition(Context context, com.obbetia.ai.ourex.asr.IRecognitionListener iRecognitionListener){
        mContext = context;
        this.iRecognitionListener = iRecognitionListener;
    }

    @Override
    public void onBeginningOfSpeech() throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onBeginningOfSpeech();
                }
            }
        });

    }

    @Override
    public void onBufferReceived(final byte[] bytes) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onBufferReceived(bytes);
                }
            }
        });
    }

    @Override
    public void onEndOfSpeech() throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onEndOfSpeech();
                }
            }
        });
    }

    /**
     * The error code is passed as is, with no mapping.
     */
    @Override
    public void onError(final int error) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onError(error);
                }
            }
        });
    }

    @Override
    public void onEvent(final int eventType, final String params) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    // params is converted inside the task, so the conversion, and any exception it
                    // throws, happens in the executor task and not in the binder call.
                    iRecognitionListener.onEvent(eventType, VoiceParamConvert.convertStringToMap(params));
                }
            }
        });
    }

    @Override
    public void onPartialResults(final String results) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onPartialResults(VoiceParamConvert.convertStringToMap(results));
                }
            }
        });
    }

    @Override
    public void onReadyForSpeech(final String params) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onReadyForSpeech(VoiceParamConvert.convertStringToMap(params));
                }
            }
        });
    }

    /**
     * The remote onResult maps to the listener's onResults, while partial results keep the same
     * method name on both sides.
     */
    @Override
    public void onResult(final String results) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onResults(VoiceParamConvert.convertStringToMap(results));
                }
            }
        });
    }

    /**
     * rmsdB is forwarded as received, with no scaling or thresholding.
     */
    @Override
    public void onRmsChanged(final float rmsdB) throws RemoteException {
        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(iRecognitionListener != null){
                    iRecognitionListener.onRmsChanged(rmsdB);
                }
            }
        });
    }
}
