/*
 * Defines the voiceprint service contract: register and append a speaker, recognise or classify a
 * speaker from a recording, list, delete and update stored users, and check whether a nickname is
 * free. Every method returns void and reports its outcome only through the ICallback passed in.
 * The methods that take a duration (register, append, recognition, classify) record audio for that
 * many milliseconds. ICallback carries recording start and end hooks, a result hook and an error
 * hook. It also holds the CODE_ and MSG_ constants that name error outcomes.
 */
package com.obbetia.ai.ourex.voiceprint;

import java.util.List;

/**
 * 声纹
 */
public interface IVoiceprintApi {

    //默认为3秒
    final int KEY_DEFAULT_RECORDING_DURATION = 3000; //录音时长，单位：毫秒


    /**
     * 声纹注册
     */
    public void register(VoiceprintUser requestParams, int duration, ICallback iCallback);


    /**
     * 声纹追加
     */
    public void append(VoiceprintUser requestParams, int duration, ICallback iCallback);


    /**
     * 声纹识别
     * duration:录音时长
     */
    public void recognition(int duration, ICallback iCallback);


    /**
     * 获取声纹用户列表
     */
    public void getList(ICallback iCallback);


    /**
     * 声纹删除
     */
    public void delete(List<String> requestParams, ICallback iCallback);


    /**
     * check 昵称可用性
     * nickName 用户指定需要的 昵称，根据回调判断是否可用
     */
    public void checkNickName(String nickName, ICallback iCallback);


    /**
     * 声纹分类
     * duration 录音时长
     */
    public void classify(VoiceprintUser requestParams, int duration, ICallback iCallback);

    /**
     * 声纹标签更新
     */
    public void update(VoiceprintUser requestParams, ICallback iCallback);

    /**
     * Listener for one call. Handlers compare the errCode given to onError with the CODE_
     * constants below, and use the MSG_ strings as the matching text.
     */
    interface ICallback {
        /**
         * Zero is used here as an error code, so an errCode of 0 must not be read as success.
         */
        final int CODE_ERROR_PARAMETER = 0;
        final int CODE_ERROR_AUDIO_CODE = -1;
        /**
         * Network failure while calling the server, paired with
         * MSG_ERROR_SERVER_REQUEST_EXCEPTION.
         */
        final int CODE_ERROR_SERVER_REQUEST_EXCEPTION = -3010031;//网络异常
        final int COED_ERROR_DATA_PARSER_FAILED = -3010030;
        final int COED_ERROR_DATA_ASSEMBLE_FAILED = -3010030;

        /**
         * Codes for rejections of the voiceprint request itself, each paired with the MSG_
         * constant of the same suffix below.
         */
        final int CODE_ERROR_VOICE_REPEAT = -301002; //声音重复
        final int CODE_ERROR_NOT_SAME = -301004;//注册人前后不一
        final int CODE_ERROR_NAME_REPEAT = -301006;//昵称重复
        final int CODE_ERROR_PERSON_OVERMAX = -301007;//  超过数量限制
        final int CODE_ERROR_NOT_WAKEUP = -301008; //没有检测到唤醒词音频
        final int CODE_ERROR_FAIL_MORE = -3010032;//  失败次数超过数量限制
        final int CODE_ERROR_TEXT_REPEAT = -301015; //文本错误


        //失败
        final String MSG_ERROR_AUDIO_CODE = "AudioRecord 创建失败";
        final String MSG_ERROR_SERVER_REQUEST_EXCEPTION = "网络异常";
        /**
         * The parse and assemble failures both carry this same catch-all text.
         */
        final String MSG_ERROR_DATA_PARSER_FAILED = "兜底";
        final String MSG_ERROR_DATA_ASSEMBLE_FAILED = "兜底";

        /**
         * Each message here pairs with the CODE_ constant of the same suffix above.
         */
        final String MSG_ERROR_VOICE_REPEAT = "声音重复";
        final String MSG_ERROR_NOT_SAME = "注册人前后不一";
        final String MSG_ERROR_NAME_REPEAT = "昵称重复";
        final String MSG_ERROR_PERSON_OVERMAX = "超过数量限制";
        final String MSG_ERROR_NOT_WAKEUP = "没有检测到唤醒词音频";
        final String MSG_ERROR_FAIL_MORE = "失败次数超过数量限制";
        final String MSG_ERROR_TEXT_REPEAT = "文本错误";



        //CallBack Listener
        void onRecordingStart();

        /**
         * The signature fixes no payload type, so the handler must check or cast obj according to
         * which API method it was passed to.
         */
        void onResult(Object obj);

        void onError(int errCode, String msg);

        /**
         * Paired with onRecordingStart, bracketing the recording phase of the methods that take a
         * duration.
         */
        void onRecordingEnd();
    }
}
