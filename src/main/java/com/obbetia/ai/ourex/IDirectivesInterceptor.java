package com.obbetia.ai.ourex;

import java.util.List;

/**
 * 指令拦截器
 */

public interface IDirectivesInterceptor extends Injection {

    /**
     * 提供拦截能力
     *
     * @param assistant 代表助手
     * @param asrResult 代表语音识别结果
     * @param score     代表语音识别结果置信度
     * @param callback  代表回调
     */
    void onAsrFinalResult(String assistant, String asrResult, double score, Callback callback);

    /**
     * Answers onAsrFinalResult: deny passes replacement JSON directives, proceed keeps the
     * server-returned ones, both naming the assistant.
     */
    interface Callback {
        /**
         * 拒绝执行指令
         *
         * @param assistant  助手
         * @param directives JSON数组的指令
         */
        void deny(String assistant, List<String> directives);

        /**
         * 继续执行指令（服务器返回的指令）
         *
         * @param assistant 助手
         */
        void proceed(String assistant);

    }
}
