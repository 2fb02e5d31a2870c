package com.obbetia.angel.voice.gpt.router;

import androidx.annotation.NonNull;

/**
 * Receives ASR events. GptMessageCallBack forwards them only to routers that implement this
 * interface.
 */
public interface IGptAsrRouter extends BaseGptRouter {

    /**
     * asr识别部分结果
     *
     * @param asrPart asr部分结果
     */
    void onAsrPart(@NonNull String asrPart);

    /**
     * asr识别最终结果回调
     *
     * @param asrResult asr最终结果
     */
    void onAsrResult(@NonNull String asrResult);

    /***
     * 开始asr识别
     */
    void onAsrStart();

}
