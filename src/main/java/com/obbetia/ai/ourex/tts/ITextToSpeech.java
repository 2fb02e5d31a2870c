package com.obbetia.ai.ourex.tts;

import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 文语转换（{@code text to speech}）引擎的接口定义。
 */
public interface ITextToSpeech {

    /**
     * 当文语转换的任何步骤失败时返回的状态码。
     */
    int ERROR = -1;

    /** 成功的状态码。 */
    int SUCCESS = 0;

    /**
     * 表示语言可用。
     */
    int LANG_AVAILABLE = 0;

    /**
     * 表示语言和国家可用。
     */
    int LANG_COUNTRY_AVAILABLE = 1;

    /**
     * 表示语言、国家和变体都可用。
     */
    int LANG_COUNTRY_VAR_AVAILABLE = 2;

    /** 表示语言数据缺失。 */
    int LANG_MISSING_DATA = -1;

    /** 表示一种语言还不支持。 */
    int LANG_NOT_SUPPORTED = -2;

    /**
     * {@link #speak}停止的状态码。
     */
    int STOPPED = -2;

    /**
     * Error codes -3 to -9 sit below ERROR (-1) and STOPPED (-2), so they never collide with them.
     * LANG_AVAILABLE shares 0 with SUCCESS, LANG_MISSING_DATA shares -1 with ERROR, and
     * LANG_NOT_SUPPORTED shares -2 with STOPPED. A returned code must therefore be read by the
     * method that returned it.
     */
    int ERROR_SYNTHESIS = -3;

    int ERROR_SERVICE = -4;

    int ERROR_OUTPUT = -5;

    /**
     * 状态码，表示发生网络错误。
     */
    int ERROR_NETWORK = -6;

    /**
     * 状态码，表示网络超时。
     */
    int ERROR_NETWORK_TIMEOUT = -7;

    /**
     * 状态码，表示发送的文本无效。
     */
    int ERROR_INVALID_REQUEST = -8;

    /**
     * This is the lowest code in use. Any new error code needs a value not already taken to stay
     * unique.
     */
    int ERROR_NOT_INSTALLED_YET = -9;

    /**
     * 参数键，用于指定 {@link ARGS_TTS_TYPE}。
     */
    String KEY_ARGS_TTS_TYPE = "key_args_tts_type";

    String FLOW_TTS_TEXT = "flow_tts";

    String PLAY_MODE_REPLY_TIPS = "reply_tips";

    /**
     * 当需要播放的文本播放结束时，参数之一(需要播放文本的最后一个)
     */
    String KEY_PLAY_TEXT_QUEUE = "key_play_text_queue";

    /**
     * 存放文件的assets目录默认一级目录
     */
    String KEY_ASSETS_FILE_NAME = "key_assets_file_name";

    String ID_NOT_REQUEST_DEFAULT_UTTERANCE = "id_not_request_default_utterance";

    String ID_REQUEST_DEFAULT_UTTERANCE = "id_request_default_utterance";

    /**
     * 传入字符串的播放方式，放在文本播放队列的末尾。非刷新模式。
     */
    int QUEUE_ADD = 1;

    /**
     * 传入字符串的播放方式，清除待播放文本队列，直接播放传入的字符串。
     */
    int QUEUE_FLUSH = 0;

    /**
     * These are the values for the KEY_ARGS_TTS_TYPE entry in the params map passed to speak. That
     * key's doc links this enum by name.
     */
    enum ARGS_TTS_TYPE {
        /**
         * 在线tts
         */
        ARGS_TTS_ONLINE,
        /**
         * 离线tts
         */
        ARGS_TTS_OFFLINE,
        /**
         * 本地音频文件
         */
        ARGS_TTS_LOCAL,
        /**
         * 带流程信息的在线文字转换音频
         */
        ARGS_TTS_FLOW_ONLINE
    }

    /**
     * 返回默认的语音。
     *
     * @return 默认语音。
     */
    Voice getDefaultVoice();

    int getMaxSpeechInputLength();

    /**
     * Returns a set, so each voice appears at most once, as judged by its equals and hashCode.
     */
    Set<Voice> getVoices();

    Set<Locale> getAvailableLanguages();

    /**
     * 设置当前的语音类型。
     *
     * @param voice 要使用的语音
     * @return 操作是成功({@link #SUCCESS}) 还是失败 ({@link #ERROR})。
     * @see #getVoices()
     */
    int setVoice(Voice voice);

    /**
     * 告诉接口使用文本转换引擎说什么。
     * <p>
     * 合成的语音可能会排队播放。排队方式由
     * <code>queueMode</code> 参数设置为常量
     * {@link #QUEUE_ADD} or {@link #QUEUE_FLUSH}。
     * </p>
     *
     * @param text      表示你想要播放字符的 {@code CharSequence} 。请注意，
     *                  {@code String} 也是 {@code CharSequence} 的实现类。
     * @param queueMode {@link #QUEUE_FLUSH} for no queue (operation stops immediately),
     *                  {@link #QUEUE_ADD} for queue.
     * @param params    附加选项的参数映射，例如 {@link #KEY_ARGS_TTS_TYPE}。
     * @param utteranceId 每个语句的唯一标识符。
     * @return {@link #ERROR} 或者 {@link #SUCCESS} of <code>speech</code>.
     */
    int speak(CharSequence text, int queueMode, Map<String, Object> params, String utteranceId);

    /**
     * 将与给定文本关联的音频文件添加到库中。
     *
     * @param text     与音频文件关联的文本。
     * @param file     包含音频数据的文件。
     * @return 操作是成功({@link #SUCCESS}) 还是失败 ({@link #ERROR})。
     */
    int addSpeech(CharSequence text, File file);

    /**
     * 返回文本到语音（TTS）引擎是否正在说话。
     *
     * @return 如果语音合成引擎正在合成文本则为{@code true}。
     */
    boolean isSpeaking();

    /**
     * 中断当前引擎的合成（如果有）。
     *
     * @return 操作是成功({@link #SUCCESS}) 还是失败 ({@link #ERROR})。
     */
    int stop();

    /**
     * 设置播放文本的速度。
     *
     * @param speechRate 语音速率。1 是普通语速，较低的值减慢播出速度（0.5
     *   是一半的普通速度），较大的值加快了速度 (2 是普通速度的两倍).
     * @return 操作是成功({@link #SUCCESS}) 还是失败 ({@link #ERROR})。
     */
    int setSpeechRate(float speechRate);

    /**
     * 设置合成时使用的语言。语言是否可用可通过
     * {@link #isLanguageAvailable(Locale)} 方法查询。
     *
     * @param loc  要合成的文本的语言
     * @return 表明语言支持级别的代码，或者
     *         {@link #ERROR} 或者 {@link #SUCCESS}。
     * @see #isLanguageAvailable(Locale)
     */
    int setLanguage(Locale loc);
    /**
     * 检查指定的语言是否可用。
     *
     * @param loc 计算可用性的语言
     * @return 操作成功返回{@link #LANG_AVAILABLE}, 
     * {@link #LANG_COUNTRY_AVAILABLE}, 
     * {@link #LANG_COUNTRY_VAR_AVAILABLE}, 或者失败 
     * {@link #LANG_MISSING_DATA}, {@link #LANG_NOT_SUPPORTED}.
     */
    int isLanguageAvailable(Locale loc);

    /**
     * 将与给定名称关联的音频文件的内容添加到库中。
     *
     * @param name   要添加音频数据的名称
     * @param filename 包含音频数据的文件
     * @return 操作成功则返回{@link #SUCCESS}，否则返回{@link #ERROR}
     */
    int addEarcon(String name, File filename);

    /**
     * 根据名称播放先前注册的耳标。
     * <p>
     * 排队方式可以使用 {@link #QUEUE_ADD} or {@link #QUEUE_FLUSH} 设置。
     * </p>
     *
     * @param earconName 先前通过 {@link #addEarcon} 注册的名称。
     * @param queueMode {@link #QUEUE_FLUSH} for no queue (operation stops immediately),
     *   {@link #QUEUE_ADD} for queue-based playback.
     * @param params additional parameters for the operation.
     * @param utteranceId 每个语句的唯一标识符。
     * @return 操作是成功({@link #SUCCESS}) 还是失败 ({@link #ERROR})。
     */
    int playEarcon(String earconName, int queueMode, Map<String, Object> params, String utteranceId);

    /**
     * 播放一个静默声音，延迟所有排队的播放一定数量的毫秒。
     *
     * @param durationInMs 持续时间，延迟毫秒的数目
     * @param queueMode {@link #QUEUE_FLUSH} for no queue (operation stops immediately),
     *   {@link #QUEUE_ADD} for queue based playback.
     * @param utteranceId 每个语句的唯一标识符。
     * @return Code indicating success or failure. See {@link #SUCCESS} and
     *         {@link #ERROR}.
     */
    int playSilentUtterance(long durationInMs, int queueMode, String utteranceId);

    int setOnUtteranceProgressListener(UtteranceProgressListener listener);

    void setAudioPlayerListener(IMediaPlayerListener audioPlayerListener);
}
