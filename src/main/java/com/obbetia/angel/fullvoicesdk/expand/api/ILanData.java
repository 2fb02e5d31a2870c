package com.obbetia.angel.fullvoicesdk.expand.api;

import java.util.Map;

/**
 * Recognition against a LAN server given by ip and port. The port is passed as a String, and
 * startLanListening returns its result as an int.
 */
public interface ILanData {
    /**
     * 初始化识别接口
     *
     * @param ip          局域网服务器IP
     * @param port        局域网服务器端口
     * @param clientId    clientId
     * @param useVadCheck 是否进行Vad检测
     * @return 初始化结果
     */
    int startLanListening(String ip, String port, String clientId, boolean useVadCheck);

    /**
     * 开始识别
     */
    void startListening(final Map<String, Object> params);

    /**
     * 输入 pcm 音频流 BYTE_ARRAY 类型值
     *
     * @param buffer 数据
     * @param start  开始
     * @param count  数量
     */
    void feedLanRawData(byte[] buffer, int start, int count);

    /**
     * 输入text文本
     *
     * @param text           文本
     * @param isEndOfSession 是否结束会话
     */
    void feedLanTextData(String text, boolean isEndOfSession);

    /**
     * 停止局域网识别
     */
    void stopLanListening();

    /**
     * 取消识别
     */
    void cancelListening();

    /**
     * 停止识别
     */
    void stopListening();
}
