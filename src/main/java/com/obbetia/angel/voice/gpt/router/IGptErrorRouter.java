package com.obbetia.angel.voice.gpt.router;

/**
 * GlobalGptMessageTimer raises 1101 and 1102. DefaultGptMessageRouter leaves its state unchanged
 * on 1103.
 */
public interface IGptErrorRouter extends BaseGptRouter {

    int GPT_ERROR_OUT_TIME_NOT_RETURN = 1101; // 返回超时
    int GPT_ERROR_OUT_TIME_TOKEN_INVALID = 1102; // Token无效
    int GPT_ERROR_NOT_INTERRUPT = 1103; // 不可打断
    int GPT_ERROR_NOT_SUPPORT = 11001; // 功能不支持
    int GPT_ERROR_INTERFACE_EXCEPTION = 11002; // 接口异常
    int GPT_ERROR_OUT_TIMES = 11003; // 超过请求次数

    /**
     * GPT错误回调
     * @param errorCode 错误码
     */
    void onGptError(int errorCode);

    /**
     * VOICE错误回调
     * @param errorCode 错误码
     */
    void onVoiceError(int errorCode);

}
