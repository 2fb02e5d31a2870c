package com.obbetia.angel.voice.utils.directive;

import java.util.Map;

/**
 * Mirrors CommonDirective's hooks plus the web-layer extras. Every method except onTriggerEvent
 * returns the answer text to speak.
 */
public interface CommonInterface {
    String onCustomEvent(String command);

    String onItemSelect(long position, String value);

    /*
     * VisualExt:  用于web层
     */
    void onTriggerEvent(int code);

    /*
     * VisualExt:  用于web层
     */
    String ttsTag();

    /*
     * VisualExt:  用于web层
     */
    Map<String, String> onParams();

    String confirm();

    String pause();

    String previousPage();

    String nextPage();

    String start();

    String next();

    String previous();

    /*
     * selpos：
     *      集数位置（从1开始）
     */
    String gotoEpisode(long pos);

    /*
     * page：
     *      第几页（从1开始）
     */
    String gotoPage(long page);

    /*
     * fastforward:
     *      快进
     * fastbackward:
     *      快退
     * sec:
     *      快进或快退到多少秒
     */
    String seek(long sec);

    /*
     * fastforward:
     *      快进
     * fastbackward:
     *      快退
     * sec:
     *      快进或快退到多少秒
     */
    String seekTo(long sec);

    /*
     * 倍速播放
     */
    String speedPlay();

    /*
     * repeate:
     *    0,不重复
     *    1,重复播放
     * random:
     *    0: 顺序播放
     *    1: 随机播放
     */
    String sort(int repeate);

    /*
     * para:
     *    选择指定某一个收藏/或是观看历史删除,
     * delete:
     *    0,删除全部（观看历史）
     *    1，删除全部（收藏）
     *    2，删除上一个（观看历史）
     *    3，删除上一个（收藏）
     */
    String deleteNum(int delete);

    /*
     * keyword:
     *      搜索
     * page：
     *      第几页（从1开始）
     */
    String getMore(String page);

    /**
     * Deprecated. CommonDirective routes both overloads to onItemSelect.
     */
    @Deprecated
    String gotoItem(long selpos);

    @Deprecated
    String gotoItem(long selpos, String vpid);
}
