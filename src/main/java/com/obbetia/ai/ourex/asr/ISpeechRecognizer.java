/*
 * Defines a speech recognizer: a listener is set with setRecognitionListener, startListening takes
 * a map whose keys are the KEY_ constants, and stopListening, cancel, cancelListening and destroy
 * end a session or the engine. The RESULTS_ and CONFIDENCE_SCORES strings name the bundle entries
 * that the listener's onResults and onPartialResults carry. Error codes are grouped into bands
 * that are multiples of 100,000, with sub-codes added as offsets inside a band, and two static
 * helpers classify them. The EVENT_ integers are a separate set of small numbers;
 * EVENT_WAKEUP_RECORD and EVENT_VOICE_PRINT_INFO both equal 8, so they compare equal and cannot
 * both be separate case labels in one switch.
 */
package com.obbetia.ai.ourex.asr;

import java.util.Map;

/**
 * Fields declared in an interface are implicitly public, static and final, so implementers and
 * callers read these constants without an instance.
 */
public interface ISpeechRecognizer {
    /**
     * key，对话请求id
     */
    String KEY_DIALOG_REQUEST_ID ="com.obbetia.ai.ourex.asr.key.DIALOG_REQUEST_ID";

    /**
     * 声明式语义「声纹监听」 语义的key；用于验证语义
     */
    String KEY_LISTENING_TYPE = "LISTENING_TYPE";

    /**
     * key，最大可识别的语音持续时间
     */
    String KEY_MAX_INPUT_DURATION ="com.obbetia.ai.ourex.asr.key.MAX_INPUT_DURATION";

    /**
     * key，静音等待时长
     */
    String KEY_TIMEOUT ="com.obbetia.ai.ourex.asr.key.TIMEOUT";

    /**
     * key，语音识别结果数量
     */
    String KEY_MAX_RESULTS ="com.obbetia.ai.ourex.asr.key.MAX_RESULTS";

    /**
     * key，语音识别结果对应的源对象，例如指令
     */
    String KEY_ORIGIN ="com.obbetia.ai.ourex.asr.key.ORIGIN";

    /**
     * key，语言
     */
    String KEY_LANGUAGE ="com.obbetia.ai.ourex.asr.key.LANGUAGE";

    /**
     * key，声纹识别JSON字符串
     */
    String KEY_VOICE_PRINT_JSON ="voice_print_json";

    /**
     * key，声纹识别解析后的object对象
     */
    String KEY_VOICE_PRINT_OBJECT ="voice_print_object";

    /**
     * key，声纹识别信息
     */
    String KEY_VOICE_PRINT_VALUE ="voice_print_value";

    /**
     * key，语音识别JSON字符串
     */
    String KEY_ASR_PRINT_JSON = "asr_print_json";

    /**
     * key，声纹识别置信度
     */
    String KEY_VOICE_PRINT_CONFIDENCE = "voice_print_confidence";

    /**
     * 将结果保存到{@link Bundle}中
     * Used with {@link IRecognitionListener#onResults} and {@link
     * IRecognitionListener#onPartialResults}.
     */
    String RESULTS_RECOGNITION = "results_recognition";

    /**
     * 将指令保存到{@link Bundle}中
     * Used with {@link IRecognitionListener#onResults} and {@link IRecognitionListener#onPartialResults}.
     */
    String RESULTS_DIRECTIVES = "results_directives";

    /**
     * 将OriginNluJson结果保存到{@link Bundle}中
     * Used with {@link IRecognitionListener#onResults} and {@link IRecognitionListener#onPartialResults}.
     */
    String RESULTS_ORIGIN_NLU = "results_origin_nlu";
    /**
     * 将声纹结果保存到{@link Bundle}中
     * Used with {@link IRecognitionListener#onResults} and {@link IRecognitionListener#onPartialResults}.
     */
    String RESULTS_VOICE_PRINT = "results_voice_print";

    /**
     * key，收集confidence置信度的分数
     */
    String CONFIDENCE_SCORES = "confidence_scores";

    /**
     * 设置语音识别监听器回调接口。
     *
     * @param listener
     */
    void setRecognitionListener(IRecognitionListener listener);

    /**
     * start ASR engine to start recognise.
     */
    void startListening(Map<String, Object> params);

    /**
     * Stops listening for speech. Speech captured so far will be recognized as if the user had
     * stopped speaking at this point.
     */
    void stopListening();

    /**
     * Cancels the speech recognition.
     */
    void cancel();

    /**
     * cancel listening
     */
    void cancelListening();

    /**
     * destroy this engine
     */
    void destroy();

    /**
     * 代表基本的错误码
     * 将主要异常进行分类（100K-1000K），将具体的异常分类到各自的组。方法是通过整除100K
     */
    static int getBaseErrorCode(int error) {
        // Integer division drops every digit below the hundred-thousands, and the multiplication
        // restores the scale, leaving the band's base code. For example, 1,403,000
        // (ERROR_ASR_CLIENT_JSON_HEADER_CODE_NOT_200) gives 14 and then 1,400,000, which is
        // ERROR_ASR_CLIENT_BASE, and 510,000 (ERROR_NLP_NEW_CLIENT) gives 500,000. Java division
        // truncates toward zero, so a negative input such as -150,000 gives -100,000.
        return error / 100_000 * 100_000;
    }

    /**
     * 是否是TTS错误码
     */
    static boolean isTTSErrorCode(int error) {
        // Checks whether the ten-thousands digit of the code is 8. Multiplying by 10 and dividing
        // by 100,000 removes all but the digits from the ten-thousands place upward, and modulo 10
        // keeps only that digit. For example, 280,000 gives 28, then 8, which is true; 1,180,000
        // gives 118, then 8, which is true; and 510,000 gives 51, then 1, which is false.
        return error * 10 / 100_000 % 10 == 8;
    }

    /**
     * Width of one error band; each _BASE constant is a multiple of it, so getBaseErrorCode can
     * strip the offsets that sub-codes add.
     */
    int ERROR_CODE_MAIN_MASK = 100_000;
    /**
     * 语音识别超时，这是一个区间
     */
    int ERROR_NETWORK_TIMEOUT_BASE = ERROR_CODE_MAIN_MASK * 1;

    /**
     * Equals its band base of 100,000, so getBaseErrorCode returns it unchanged.
     */
    int ERROR_NETWORK_TIMEOUT = ERROR_NETWORK_TIMEOUT_BASE;

    /**
     * 语音识别网络错误，这是一个区间
     */
    int ERROR_NETWORK_BASE = ERROR_CODE_MAIN_MASK * 2;

    /**
     * 语音识别网络错误
     */
    int ERROR_NETWORK = ERROR_NETWORK_BASE;

    /**
     * 语音识别，语音服务器返回的的错误，这是一个区间
     */
    int ERROR_SERVER_BASE = ERROR_CODE_MAIN_MASK * 4;

    /**
     * 语音识别，语音服务器返回的的错误
     */
    int ERROR_SERVER = ERROR_SERVER_BASE;

    /**
     * 语音识别中录音的音频错误，这是一个区间
     */
    int ERROR_AUDIO_BASE = ERROR_CODE_MAIN_MASK * 3;

    /**
     * 音频错误
     */
    int ERROR_AUDIO = ERROR_AUDIO_BASE;

    /**
     * 客户端错误，这是一个区间
     */
    int ERROR_NLP_CLIENT_BASE = ERROR_CODE_MAIN_MASK * 5;

    /**
     * 客户端错误
     */
    int ERROR_NLP_CLIENT = ERROR_NLP_CLIENT_BASE;

    /**
     * 用户未登录，这是一个区间
     */
    int ERROR_NOT_LOGIN_BASE = ERROR_CODE_MAIN_MASK * 10;

    /**
     * 用户未登录
     */
    int ERROR_NOT_LOGIN = ERROR_NOT_LOGIN_BASE;

    /**
     * Equals 5,100,000, the start of band 51.
     */
    int VOICE_PRINT_REQUEST_ERROR = ERROR_CODE_MAIN_MASK * 51;

    /**
     * Equals 5,110,000; getBaseErrorCode maps it to 5,100,000, the same value as
     * VOICE_PRINT_REQUEST_ERROR, and its ten-thousands digit of 1 makes isTTSErrorCode false.
     */
    int VOICE_PRINT_SERVER_ERROR = ERROR_CODE_MAIN_MASK * 51 + 10_000;
    /**
     * 讯飞账号未开放该功能的权限，这是一个区间
     */
    int ERROR_INSUFFICIENT_PERMISSIONS_BASE = ERROR_CODE_MAIN_MASK * 9;

    /**
     * 讯飞账号未开放该功能的权限
     */
    int ERROR_INSUFFICIENT_PERMISSIONS = ERROR_INSUFFICIENT_PERMISSIONS_BASE;

    /**
     * 没有匹配的结果，这是一个区间
     */
    int ERROR_NO_MATCH_BASE = ERROR_CODE_MAIN_MASK * 7;

    /**
     * 没有匹配的结果
     */
    int ERROR_NO_MATCH = ERROR_NO_MATCH_BASE;

    /**
     * 识别器忙，这是一个区间
     */
    int ERROR_RECOGNIZER_BUSY_BASE = ERROR_CODE_MAIN_MASK * 8;

    /**
     * 识别器忙
     */
    int ERROR_RECOGNIZER_BUSY = ERROR_RECOGNIZER_BUSY_BASE;

    /**
     * 用户没说话，这是一个区间
     */
    int ERROR_SPEECH_TIMEOUT_BASE = ERROR_CODE_MAIN_MASK * 6;

    /**
     * 用户没说话
     */
    int ERROR_SPEECH_TIMEOUT = ERROR_SPEECH_TIMEOUT_BASE;

    /**
     * 语音识别结果为空，这是一个区间
     */
    int ERROR_ASR_RESULT_IS_EMPTY_BASE = ERROR_CODE_MAIN_MASK * 15;
    /**
     * VAD前端点未识别到语音
     * */
    int ERROR_ASR_RESULT_IS_EMPTY_BY_VAD =  ERROR_ASR_RESULT_IS_EMPTY_BASE+100;

    /**
     * 语音识别结果为空
     */
    int ERROR_ASR_RESULT_IS_EMPTY = ERROR_ASR_RESULT_IS_EMPTY_BASE;

    /**
     * 没有sn号，这是一个区间
     */
    int ERROR_SN_IS_EMPTY_BASE = ERROR_CODE_MAIN_MASK * 11;

    /**
     * Equals 1,100,000 and has no offset, so it is its own base.
     */
    int ERROR_SN_IS_EMPTY = ERROR_SN_IS_EMPTY_BASE;

    /**
     * NLP url为空，这是一个区间
     */
    int NLP_URL_IS_EMPTY_BASE = ERROR_CODE_MAIN_MASK * 17;

    /**
     * Equals 1,700,000, which getBaseErrorCode returns unchanged.
     */
    int NLP_URL_IS_EMPTY = NLP_URL_IS_EMPTY_BASE;

    /**
     * 算法未授权
     */
    int ALG_NOT_AUTH = ERROR_CODE_MAIN_MASK * 19;

    /**
     * NLP网络超时，这是一个区间
     */
    int ERROR_NLP_NETWORK_TIMEOUT_BASE = ERROR_CODE_MAIN_MASK * 13;

    /**
     * NLP网络超时
     */
    int ERROR_NLP_NETWORK_TIMEOUT = ERROR_NLP_NETWORK_TIMEOUT_BASE;

    /**
     * 人机交互算法错误
     */
    int ERROR_ALG_ERROR = ERROR_CODE_MAIN_MASK * 50;

    /**
     * NLP新客户端错误
     */
    int ERROR_NLP_NEW_CLIENT = ERROR_CODE_MAIN_MASK * 5 + 10_000;

    /**
     * 播放tts错误，这是一个区间
     */
    int ERROR_PLAY_TTS_BASE = ERROR_CODE_MAIN_MASK * 16;

    /**
     * 播放tts错误
     */
    int ERROR_PLAY_TTS = ERROR_PLAY_TTS_BASE;

    /**
     * 获取tts失败，这是一个区间
     */
    int TTS_PLAY_FAILED_BASE = ERROR_CODE_MAIN_MASK * 18;

    /**
     * tts失败
     */
    int TTS_PLAY_FAILED = TTS_PLAY_FAILED_BASE;

    /**
     * 落到算法的语音识别，这是一个区间
     */
    int ERROR_ASR_CLIENT_BASE = ERROR_CODE_MAIN_MASK * 14;

    /**
     * 落到算法的语音识别错误
     */
    int ERROR_ASR_CLIENT = ERROR_ASR_CLIENT_BASE;
    /**
     * 落到算法的语音识别超时异常（http请求超时等）
     */
    int ERROR_ASR_NETWORK_TIMEOUT =1200000;
    /**
     * 超时_1201000表示SocketTimeoutException
     */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_SocketTimeoutException =1201000;
    /**
     * 超时_UnknownHostException
     */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_UnknownHostException =1202000;
    /**
     *  超时_onFailure
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_HTTP_onFailure =1203000;
    /**
     * 超时_IOException
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_HTTP_IOException =1204000;
    /**
     * 超时_HTTP响应失败
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_HTTP_response_FAIL =1205000;
    /**
     * 超时_websocket onError
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_ONERROR =1206000;
    /**
     * 超时_websocket onError_SOGOU
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_ONERROR_SOGOU =1207000;
    /**
     * 超时_Socket关闭时，无识别结果
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_CLOSE_NO_RESULT =1208000;
    /**
     * 超时_Socket关闭时，无识别结果_SOGOU
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_CLOSE_NO_RESULT_SOGOU =1209000;
    /**
     * 超时_websocket连接失败
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_CONNECT_ERROR =1210000;
    /**
     * 超时_websocket连接失败_SOGOU
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_CONNECT_ERROR_SOGOU =1211000;
    /**
     * 超时_websocket关闭, code != 200，表示原因如 sid为空
     * */
    int ERROR_ASR_NETWORK_TIMEOUT_ASR_WEBSOCKET_CLOSE =1212000;


    /**
     * 以下为语音识别ERROR_ASR_CLIENT_BASE错误
     */
    /**
     * 落到算法的语音识别错误
     * 1401000表示HTTP请求返回值为空
     */
    int ERROR_ASR_CLIENT_HTTP_RESPONSE_EMPTY = ERROR_ASR_CLIENT_BASE+1000;
    /**
    *HTTP请求code错误
    */
    int ERROR_ASR_CLIENT_HTTP_CODE_NOT_200 =ERROR_ASR_CLIENT_BASE+2000;
    /**
     * json中code不为200
     * 1403000表示json中code不为200
     */
    int ERROR_ASR_CLIENT_JSON_HEADER_CODE_NOT_200 = ERROR_ASR_CLIENT_BASE+3000;
    /**
     * json中session-id为空
     * 1404000表示sessionId为空
     */
    int ERROR_ASR_CLIENT_SESSION_ID_EMPTY =ERROR_ASR_CLIENT_BASE+4000;
    /**
     * json解析错误
     */
    int ERROR_ASR_CLIENT_PARSE_JSONException =ERROR_ASR_CLIENT_BASE+5000;

    /**
     * 其他异常
     */
    int ERROR_ASR_CLIENT_PARSE_IOException =ERROR_ASR_CLIENT_BASE+6000;

    /**
     * 点前端断点时，发现原有录音异常关闭
     */
    int ERROR_ASR_CLIENT_CHECK_ASR_END =ERROR_ASR_CLIENT_BASE+8000;

    /**
     * 第一次请求分配StreamID错误，未生成
     */
    int ERROR_ASR_CLIENT_FIRST_ASR_FAIL =ERROR_ASR_CLIENT_BASE+7000;

    /**
     * websocket请求返回值Code不为200
     */
    int ERROR_ASR_CLIENT_WEBSOCKET_HEAD_CODE_NOT_200 =ERROR_ASR_CLIENT_BASE+9000;

    /**
     * websocket分配的URL为空
     */
    int ERROR_ASR_CLIENT_WEBSOCKET_URL_EMPTY =ERROR_ASR_CLIENT_BASE+10000;

    /**
     * websocket分配的PAYLOAD为空
     */
    int ERROR_ASR_CLIENT_WEBSOCKET_PAYLOAD_EMPTY =ERROR_ASR_CLIENT_BASE+11000;

    /**
     * websocket_SID前后不一致
     */
    int ERROR_ASR_CLIENT_WEBSOCKET_SESSIONID_DIFF =ERROR_ASR_CLIENT_BASE+12000;
    /**
     * websocket_解析搜狗语音事件错误
     */
    int ERROR_ASR_CLIENT_WEBSOCKET_SOGOU_PARSE_ERROR =ERROR_ASR_CLIENT_BASE+13000;
    /**
     * websocket_end啦，但没有返回result
     */
    int ERROR_ASR_CLIENT_WEBSOCKET_NO_RESULT =ERROR_ASR_CLIENT_BASE+14000;


    /**
     * Equals 3,000,000, the base for the two codes below it.
     */
    int ERROR_SOGOU_ASR_RESULT_IS_EMPTY_BASE = ERROR_CODE_MAIN_MASK * 30;

    /**
     * Equals 3,001,000; the 1,000 offset keeps it inside the 3,000,000 band.
     */
    int ERROR_SOGOU_ASR_RESULT_IS_EMPTY = ERROR_SOGOU_ASR_RESULT_IS_EMPTY_BASE+1000;

    /**
     * Equals 3,000,100; it is distinct from the code above but has the same base, 3,000,000.
     */
    int ERROR_SOGOU_NEAR_ASR_RESULT_IS_EMPTY = ERROR_SOGOU_ASR_RESULT_IS_EMPTY_BASE+100;

    /**
     * Equals 1,501,000, inside the empty-result band starting at 1,500,000 and distinct from
     * ERROR_ASR_RESULT_IS_EMPTY_BY_VAD at 1,500,100.
     */
    int ERROR_NEAR_ASR_RESULT_IS_EMPTY =  ERROR_ASR_RESULT_IS_EMPTY_BASE+1000;

    /**
     * Equals 1,501,001, one above ERROR_NEAR_ASR_RESULT_IS_EMPTY; both reduce to the base
     * 1,500,000, so only an exact comparison tells them apart.
     */
    int ERROR_NEAR_ASR_SHORT_KEY_PRESS =  ERROR_ASR_RESULT_IS_EMPTY_BASE+1001;
    /**
     * 以下为TTS错误，例如请求tts的错误码在280K~290K
     */

    int ERROR_TTS_NETWORK = 280000;

    /**
     * 用tts合成音频阶段的错误码在1180K~1190K
     */
    int ERROR_TTS_SN_IS_EMPTY = 1180000;

    /**
     * 结束事件
     */
    int EVENT_TYPE_END = 1;
    /**
     * 应用取消
     */
    int EVENT_CANCEL_BY_APP = 5;
    /**
     * 请求识别
     */
    int EVENT_ASR_DATA = 3;
    /**
     * 应用取消识别
     */
    int EVENT_CANCEL_ASR_BY_APP = 13;
    /**
     * 取消
     */
    int EVENT_ON_CANCEL = 4;
    /**
     * 发送多轮拒识消息
     */
    int EVENT_FOLLOWUP_REJECTION = 9;
    /**
     * 算法错误
     */
    int EVENT_POST_ALG_ERROR = 7;
    /**
     * 获取asr结果，代表输入为键盘
     */
    int EVENT_TEXT_INPUT = 6;
    /**
     * 发送即时环境语音消息
     */
    int EVENT_WAKEUP_RECORD = 8;
    /**
     * 发送声纹错误
     */
    int EVENT_VOICEPRINT_ERROR = 10;
    /**
     * 发送停止说话
     */
    int EVENT_ON_STOP_TTS = 11;
    /**
     * 开始asr之前，发送声纹识别
     */
    int EVENT_VOICE_PRINT_INFO = 8;
    /**
     *  声纹识别完成
     */
    int EVENT_VOICE_PRINT  = 12;


}
