package com.obbetia.ai.ourex;

/**
 * Supplies the hot words for an ASR request as one string.
 */
public interface IParamAsrRequest {

    /**
     * 获取热词
     *
     * @return 热词的字符串
     */
    String getHotWords();

}
