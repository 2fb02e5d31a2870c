package com.obbetia.angel.voice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The voice service's own calls: listening, TTS, events and the client callbacks it keeps.
 * Binder interface; its Stub serves calls from this process (the service's stand-in host
 * here), so no cross-process proxy is written.
 */
public interface IVoiceService extends IInterface {

    void registVoiceCallback(IVoiceCallback callback) throws RemoteException;

    void unRegistVoiceCallback(IVoiceCallback callback) throws RemoteException;

    void registVoicePipeCallback(IVoicePipeCallback callback) throws RemoteException;

    void unRegistVoicePipeCallback(IVoicePipeCallback callback) throws RemoteException;

    void registVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException;

    void unRegistVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException;

    void registVoiceModuleStateCallback(IVoiceModuleState callback) throws RemoteException;

    void unRegistVoiceModuleStateCallback(IVoiceModuleState callback) throws RemoteException;

    void registControlInterface(String token) throws RemoteException;

    void unRegistControlInterface(String token) throws RemoteException;

    void refreshCvsControlInfo(String token, int speed, String pkg) throws RemoteException;

    void startAutoListening(String params, String pkg) throws RemoteException;

    void startListening(String pkg) throws RemoteException;

    void stopListening(String pkg) throws RemoteException;

    void cancelRecognition() throws RemoteException;

    void sendVoiceEvent(int type, String value, String pkg) throws RemoteException;

    void startTtsWithParams(String tts, String params, String utteranceId, String pkg) throws RemoteException;

    void startLocalTts(String prompt, String extra, String utteranceId, String pkg) throws RemoteException;

    void stopTts(String utteranceId, String pkg) throws RemoteException;

    boolean isSpeaking(String pkg) throws RemoteException;

    void playLongText(String myText, String text, ILongTts callback) throws RemoteException;

    void interruptLongTts() throws RemoteException;

    void setSelsarixHomeParams(ISelsarixHomeParams params, String pkg) throws RemoteException;

    void sendDataToVoice(String param, String pkg) throws RemoteException;

    void sendData(String data, String pkg) throws RemoteException;

    void sendDataCallBack(String data, ISendEventListener listener, String pkg) throws RemoteException;

    void sendEvent(String event, com.selsarix.fullvoicesdk.ISendEvent listener) throws RemoteException;

    String getRemoteStackInfo(String pkg) throws RemoteException;

    void updateAiManagerState(String state, String pkg) throws RemoteException;

    void updateAiManagerGptState(int state, String pkg) throws RemoteException;

    void launchNews(String pkg) throws RemoteException;

    boolean inCommonControled() throws RemoteException;

    boolean inCommonControledType(int type) throws RemoteException;

    String pipeLine(String var, String pkg, String callerPkg) throws RemoteException;

    void sendVirtualCmd(String direction, String code, String pkg) throws RemoteException;

    int getServerState() throws RemoteException;

    abstract class Stub extends Binder implements IVoiceService {
        private static final String DESCRIPTOR = "com.obbetia.angel.voice.service.IVoiceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface behind the binder when it lives in this process, else null. */
        public static IVoiceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IVoiceService ? (IVoiceService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
