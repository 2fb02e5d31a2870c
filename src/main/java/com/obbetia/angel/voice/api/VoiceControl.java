/*
 * Abstract contract for controlling the voice assistant. It covers querying and stopping speech
 * synthesis, starting, stopping and cancelling listening, long-text and local speech, and sending
 * commands, events and data to the service. It also covers reporting AI manager state. It holds no
 * state, and every member is abstract.
 */
package com.obbetia.angel.voice.api;

import com.obbetia.angel.voice.bean.EventData;
import com.obbetia.angel.voice.service.ISelsarixHomeParams;
import com.obbetia.angel.voice.service.ILongTts;

import java.util.Map;

/**
 * 语音控制服务
 */
public abstract class VoiceControl {

    //检测是否正在播放语音合成
    public abstract boolean isSpeaking();
    //停止语音合成
    public abstract void stopTts(String ttsId);
    //获取作为命令源的命令栈token
    public abstract String getRemoteStackInfo();
    public abstract int getServerState();
    public abstract void launchNews();

    //开启语音交互
    public abstract void startListening();

    /**
     * Overload that passes start options as a key-value map.
     */
    public abstract void startListening(Map<String,Object> params);


    //停止语音交互
    public abstract void stopListening();
    //取消语音交互
    public abstract void cancelRecognition();

    /**
     * 语音合成
     * @param text    语音合成文本
     * @param token   命令token
     * */
    public abstract void startTts(String text, String token);
    /**
     * Like startTts, but with an extra map of synthesis parameters.
     */
    public abstract void startTtsWithParams(String text, Map<String, String> params, String token);

    public abstract void sendDataToVoice(String humanSend);

    public abstract void startLocalTts(String text, String model, String token);

    public abstract void interruptLongTts();

    /**
     * Plays long text under the given id with an ILongTts callback.
     */
    public abstract void playLongText(String text, String id,ILongTts callback);

    //直接下达语音虚拟指令
    public abstract void sendVirtualCmd(String cmd, String data);

    //处理某些事件后，通知语音助手
    public abstract void sendVoiceEvent(int event, String message);

    public abstract void registControlInterface(String CmdName);
    public abstract void unRegistControlInterface(String CmdName);

    /**
     * Two overloads: one reports through a VoiceSendDataCallback, the other takes no callback.
     */
    public abstract void sendData(final EventData data, final VoiceSendDataCallback callback);
    public abstract void sendData(EventData data);

    public abstract void setSelsarixHomeParams(final ISelsarixHomeParams iSelsarixHomeParams);

    /**
     * Sends a key and value and returns a string reply; VoiceClient makes a same-named call with
     * the key supportAiManager.
     */
    public  abstract  String pipeLine(final String key, final String value);

    public abstract boolean inCommonControled();

    // 判断传入的类型是否在可控类型中
    public abstract boolean inCommonControledType(int mType);


    public abstract void updateAiManagerGptState(int state);

    public abstract void updateAiManagerState(String state);



    public abstract void refreshCvsControlInfo(String token, int speed);


}
