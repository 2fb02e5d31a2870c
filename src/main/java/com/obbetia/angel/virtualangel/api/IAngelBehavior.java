package com.obbetia.angel.virtualangel.api;

/**
 * Each method plays one named animation; the base implementation maps parseStart to BEFORE_PARSE
 * and soundBroadcastStart to SOUND_BROADCAST_BEFORE, while the other methods use the constant
 * matching their name.
 */
public interface IAngelBehavior {

    /**
     * 降临静候
     */
    void appear();

    /**
     * 静候:
     * 适用场景:长按唤醒、Ai语音唤醒毕业后进入降临、唤醒休眠再次降临、角色降临等待语音输入
     */
    void waiting();

    /**
     * 聆听:
     * 适用场景:1.长按唤醒条呼出后角色未进入降临、角色降临等待语音输入后语音输入、2.降临静候唤醒毕业后进入聆听等待语音输入、3.播报过程中长按唤醒聆听呼出、4.休眠状态过程中聆听呼出角色降临后降临过渡毕业后聆听等待用户输入
     */
    void listen();

    /**
     * 解析前语音结束过渡结束前>>过渡:
     * 适用场景:Ai语音唤醒毕业后Ai端解析信息
     */
    void parseStart();

    /**
     * 解析中>>语音呼出:
     * 适用场景:<1>前端无悬浮窗、<3>前端无声音播放
     */
    void parse();

    /**
     * 播放语音前>>过渡:
     * 适用场景:总体解析结果为正常进入到需要播放文本
     */
    void broadcast();

    /**
     * 播放分段语音过程>>语音呼出:
     * 适用场景:1.前端有悬浮窗展示、2.前端无声音播放
     */
    void broadcastEnd();

    /**
     * 降临休眠判定:注意主动判定还是被动判定
     * 适用场景:1.分段播放完毕所有语音进入降临休眠、2>>无
     * 休眠状态:
     * 适用场景:1.分段播放完毕所有语音进入降临休眠、2.语音被打断且新语音无需播报时
     */
    void stand();

    /**
     * 页面收到语音
     * 适用场景:1.前端无悬浮窗展示、2.前端有声音播放
     */
    void soundBroadcastStart();

    /**
     * 前端无悬浮窗、有声音播放;
     * 适用场景:1.前端无悬浮窗展示、2.前端有声音播放
     */
    void soundBroadcast();

    /**
     * 过渡结束:
     * 适用场景:1.前端无悬浮窗展示、2.前端有声音播放
     */
    void soundBroadcastEnd();

    /**
     * 未听清
     * 适用场景:Ai无响、解析/处理异常导致未正常进入聆听状态
     */
    void hearNone();

    /**
     * 听不清:
     * 适用场景:降临聆听、用户语音输出后Ai解析异常、用户输入语音不够清晰、有效
     */
    void hearFuzzy();

    /**
     * "抱歉此功能暂不支持";
     * 适用场景:用户发起且可响应但无法执行
     */
    void noSupport();

    /**
     * 无法回答/过载/无网
     * 适用场景:出现无网等情况进行安抚
     */
    void sad();

}
