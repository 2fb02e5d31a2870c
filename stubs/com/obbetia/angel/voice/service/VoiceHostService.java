// Stands in for the vendor's voice service app (com.obbetia.angel.voice, a whole host that is not
// part of this build). It keeps the clients' callbacks and answers plainly: a TTS request with
// start and done, listening with the start and end of speech, a text sent to the voice with that
// text as the recognition result, data and events with success. No speech engine runs. Bound
// with the full SDK's start action it hands out the full SDK service: TTS with start and done,
// settings kept and read back.
package com.obbetia.angel.voice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.FullSdkService;
import com.selsarix.fullvoicesdk.IAsrInterceptor;
import com.selsarix.fullvoicesdk.IDirective;
import com.selsarix.fullvoicesdk.IParamRequest;
import com.selsarix.fullvoicesdk.IRecognition;
import com.selsarix.fullvoicesdk.ISendEvent;
import com.selsarix.fullvoicesdk.ITTS;
import com.selsarix.fullvoicesdk.ITTSDeque;
import com.selsarix.fullvoicesdk.ITrigger;

import java.util.List;
import java.util.Map;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceHostService extends Service {

    final List<IVoiceCallback> callbacks = new CopyOnWriteArrayList<>();
    final List<IVoicePipeCallback> pipeCallbacks = new CopyOnWriteArrayList<>();

    private final IVoiceService.Stub binder = new IVoiceService.Stub() {
        @Override
        public void registVoiceCallback(IVoiceCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unRegistVoiceCallback(IVoiceCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void registVoicePipeCallback(IVoicePipeCallback callback) {
            pipeCallbacks.add(callback);
        }

        @Override
        public void unRegistVoicePipeCallback(IVoicePipeCallback callback) {
            pipeCallbacks.remove(callback);
        }

        @Override
        public void registVoiceInitCallback(IVoiceInitCallback callback) throws RemoteException {
            callback.initEngineSdkComplete();
        }

        @Override
        public void unRegistVoiceInitCallback(IVoiceInitCallback callback) {
        }

        @Override
        public void registVoiceModuleStateCallback(IVoiceModuleState callback) {
        }

        @Override
        public void unRegistVoiceModuleStateCallback(IVoiceModuleState callback) {
        }

        @Override
        public void registControlInterface(String token) {
        }

        @Override
        public void unRegistControlInterface(String token) {
        }

        @Override
        public void refreshCvsControlInfo(String token, int speed, String pkg) {
        }

        @Override
        public void startAutoListening(String params, String pkg) throws RemoteException {
            startListening(pkg);
        }

        @Override
        public void startListening(String pkg) throws RemoteException {
            for (IVoiceCallback cb : callbacks) {
                cb.onBeginningOfSpeech();
            }
        }

        @Override
        public void stopListening(String pkg) throws RemoteException {
            for (IVoiceCallback cb : callbacks) {
                cb.onEndOfSpeech();
            }
        }

        @Override
        public void cancelRecognition() throws RemoteException {
            for (IVoiceCallback cb : callbacks) {
                cb.onVoiceCanceled("cancel");
            }
        }

        @Override
        public void sendVoiceEvent(int type, String value, String pkg) throws RemoteException {
            for (IVoicePipeCallback cb : pipeCallbacks) {
                cb.onVoiceEvent(type, value, pkg);
            }
        }

        @Override
        public void startTtsWithParams(String tts, String params, String utteranceId, String pkg) throws RemoteException {
            for (IVoiceCallback cb : callbacks) {
                cb.onTtsStart(utteranceId);
                cb.onTtsDone(utteranceId);
            }
        }

        @Override
        public void startLocalTts(String prompt, String extra, String utteranceId, String pkg) throws RemoteException {
            startTtsWithParams(prompt, extra, utteranceId, pkg);
        }

        @Override
        public void stopTts(String utteranceId, String pkg) {
        }

        @Override
        public boolean isSpeaking(String pkg) {
            return false;
        }

        @Override
        public void playLongText(String myText, String text, ILongTts callback) {
        }

        @Override
        public void interruptLongTts() {
        }

        @Override
        public void setSelsarixHomeParams(ISelsarixHomeParams params, String pkg) {
        }

        @Override
        public void sendDataToVoice(String param, String pkg) throws RemoteException {
            for (IVoiceCallback cb : callbacks) {
                cb.onFinalReconnition(param);
                cb.onResult(param);
            }
        }

        @Override
        public void sendData(String data, String pkg) throws RemoteException {
            for (IVoicePipeCallback cb : pipeCallbacks) {
                cb.onPipeCallback(data, pkg);
            }
        }

        @Override
        public void sendDataCallBack(String data, ISendEventListener listener, String pkg) throws RemoteException {
            if (listener != null) {
                listener.onSucceed(data);
            }
        }

        @Override
        public void sendEvent(String event, ISendEvent listener) throws RemoteException {
            if (listener != null) {
                listener.onSucceed(event);
            }
        }

        @Override
        public String getRemoteStackInfo(String pkg) {
            return "";
        }

        @Override
        public void updateAiManagerState(String state, String pkg) {
        }

        @Override
        public void updateAiManagerGptState(int state, String pkg) {
        }

        @Override
        public void launchNews(String pkg) {
        }

        @Override
        public boolean inCommonControled() {
            return false;
        }

        @Override
        public boolean inCommonControledType(int type) {
            return false;
        }

        @Override
        public String pipeLine(String var, String pkg, String callerPkg) {
            return "0";
        }

        @Override
        public void sendVirtualCmd(String direction, String code, String pkg) {
        }

        @Override
        public int getServerState() {
            return 0;
        }
    };

    final List<ITTS> ttsCallbacks = new CopyOnWriteArrayList<>();
    final Map<String, String> settings = Collections.synchronizedMap(new HashMap<>());

    private final FullSdkService.Stub fullBinder = new FullSdkService.Stub() {
        @Override public void registDirectiveCallback(IDirective callback, String pkg) { }
        @Override public void unRegistDirectiveCallback(IDirective callback, String pkg) { }
        @Override public void registRecognitionCallback(IRecognition callback, String pkg) { }
        @Override public void unRegistRecognitionCallback(IRecognition callback, String pkg) { }
        @Override public void registTriggerCallback(ITrigger callback, String pkg) { }
        @Override public void unRegistTriggerCallback(ITrigger callback, String pkg) { }
        @Override public void registTtsCallback(ITTS callback, String pkg) { ttsCallbacks.add(callback); }
        @Override public void unRegistTtsCallback(ITTS callback, String pkg) { ttsCallbacks.remove(callback); }
        @Override public void registParams(IParamRequest request, String pkg) { }
        @Override public void unRegistParams(IParamRequest request, String pkg) { }
        @Override public void registAsrInterceptor(IAsrInterceptor interceptor, String pkg) { }
        @Override public void unRegistAsrInterceptor(IAsrInterceptor interceptor, String pkg) { }

        @Override
        public void startTts(String tts, int queueMode, String param, String id) throws RemoteException {
            for (ITTS cb : ttsCallbacks) {
                cb.onTtsStart(id);
                cb.onTtsDone(id);
            }
        }

        @Override
        public void startTtsDeque(int from, String param, String id, ITTSDeque deque) throws RemoteException {
            if (deque != null) {
                deque.onTtsDeque(id);
            }
        }

        @Override public void sendTextDeque(String text, String dequeId, boolean interceptWrappers) { }
        @Override public boolean isSpeaking() { return false; }
        @Override public void stopSpeaking() { }

        @Override
        public String getString(String key) {
            String value = settings.get(key);
            return value == null ? "" : value;
        }

        @Override
        public void putString(String key, String value) {
            settings.put(key, value);
        }

        @Override
        public String handSettings(String key, String value) {
            settings.put(key, value);
            return value;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        boolean full = intent != null && "com.selsarix.fullvoicesdk.ourexservice.START".equals(intent.getAction());
        return full ? fullBinder : binder;
    }
}
