package com.selsarix.fullvoicesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The full voice SDK service: callback registration, TTS and shared settings.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface FullSdkService extends IInterface {

    void registDirectiveCallback(IDirective callback, String pkg) throws RemoteException;

    void unRegistDirectiveCallback(IDirective callback, String pkg) throws RemoteException;

    void registRecognitionCallback(IRecognition callback, String pkg) throws RemoteException;

    void unRegistRecognitionCallback(IRecognition callback, String pkg) throws RemoteException;

    void registTriggerCallback(ITrigger callback, String pkg) throws RemoteException;

    void unRegistTriggerCallback(ITrigger callback, String pkg) throws RemoteException;

    void registTtsCallback(ITTS callback, String pkg) throws RemoteException;

    void unRegistTtsCallback(ITTS callback, String pkg) throws RemoteException;

    void registParams(IParamRequest request, String pkg) throws RemoteException;

    void unRegistParams(IParamRequest request, String pkg) throws RemoteException;

    void registAsrInterceptor(IAsrInterceptor interceptor, String pkg) throws RemoteException;

    void unRegistAsrInterceptor(IAsrInterceptor interceptor, String pkg) throws RemoteException;

    void startTts(String tts, int queueMode, String param, String id) throws RemoteException;

    void startTtsDeque(int from, String param, String id, ITTSDeque deque) throws RemoteException;

    void sendTextDeque(String text, String dequeId, boolean interceptWrappers) throws RemoteException;

    boolean isSpeaking() throws RemoteException;

    void stopSpeaking() throws RemoteException;

    String getString(String key) throws RemoteException;

    void putString(String key, String value) throws RemoteException;

    String handSettings(String key, String value) throws RemoteException;

    abstract class Stub extends Binder implements FullSdkService {
        private static final String DESCRIPTOR = "com.selsarix.fullvoicesdk.FullSdkService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static FullSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof FullSdkService ? (FullSdkService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
