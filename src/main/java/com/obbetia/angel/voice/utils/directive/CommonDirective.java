/*
 * Gives every voice directive a default reply text, so a subclass overrides only the handlers its
 * screen supports. Each handler returns the sentence to be spoken, as SkyIpcDirective passes it to
 * text-to-speech. Unless overridden, every handler returns DIRECTIVE_ANSWER_NO, except
 * onCustomEvent, which returns DIRECTIVE_ANSWER_DOING. Both deprecated gotoItem overloads forward
 * to onItemSelect, so overriding onItemSelect covers them as well.
 */
package com.obbetia.angel.voice.utils.directive;

public abstract class CommonDirective {
    /**
     * This class itself uses only DOING and NO; the other answers are there for subclasses to
     * return from their overrides.
     */
    public static final String DIRECTIVE_ANSWER_DOING = "正在为您执行";
    public static final String DIRECTIVE_ANSWER_YES = "已为您切换";
    public static final String DIRECTIVE_ANSWER_NO = "该界面暂不支持此功能";
    public static final String DIRECTIVE_ANSWER_NO_MORE_DATA = "没有更多了";
    public static final String DIRECTIVE_ANSWER_NO_PREVIOUS_DATA = "没有数据了";
    public static final String DIRECTIVE_ANSWER_NO_NEXT_PAGE = "没有下一页了";
    public static final String DIRECTIVE_ANSWER_NO_PREVIOUS_PAGE = "没有上一页了";

    public String onCustomEvent(String text) {
        // By default a custom command is answered with the "doing" text without any action, so an
        // unhandled custom event is not reported as unsupported.
        return DIRECTIVE_ANSWER_DOING;
    }//自定义指令时，使用此方法透传指令

    public String onItemSelect(long position, String name) {
        // This is where dispatcher codes 8 and 31 end up through gotoItem, so overriding this one
        // method handles item selection.
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 页面指令
     */
    public String confirm() {
        // Like the handlers below, this returns DIRECTIVE_ANSWER_NO until overridden; any
        // non-empty returned string is spoken as is.
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 播放暂停
     */
    public String pause() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 上一页
     */
    public String previousPage() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 下一页
     */
    public String nextPage() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 开始播放
     */
    public String start() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 下一集
     */
    public String next() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 上一集
     */
    public String previous() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 选集
     * selpos：
     *      集数位置（从1开始）
     */
    public String gotoEpisode(long selpos) {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * page：
     *      第几页（从1开始）
     */
    public String gotoPage(long page) {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * fastforward：
     *      快进
     * fastbackward
     *      快退
     * sec:
     *      快进或快退到多少秒
     */
    public String seek(long sec) {
        // The dispatcher sends code 14 here, with the value parsed as a long.
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * fastforward：
     *      快进
     * fastbackward
     *      快退
     * sec:
     *      快进或快退到多少秒
     */
    public String seekTo(long sec) {
        // The dispatcher sends code 15 here, while seek receives code 14.
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * 倍速播放
     */
    public String speedPlay() {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * repeate： 0,不重复；1,重复播放
     * random：  0,顺序播放 1, 随机播放
     */
    public String sort(int sort) {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * para：选择指定某一个收藏/或是观看历史删除,
     * delete: 0,删除全部（观看历史）
     *         1，删除全部（收藏）
     *         2，删除上一个（观看历史）
     *         3，删除上一个（收藏）
     */
    public String deleteNum(int para) {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * keyword:
     *      搜索
     * page：
     *      第几页（从1开始）
     */
    public String getMore(String keyword) {
        return DIRECTIVE_ANSWER_NO;
    }

    /*
     * selpos：
     *      集数位置（从1开始）
     */
    @Deprecated
    public String gotoItem(long pos) {
        // Passes an empty name rather than null, so onItemSelect always gets a non-null name from
        // this overload.
        return onItemSelect(pos, "");
    }

    @Deprecated
    public String gotoItem(long pos, String vpId) {
        // From dispatcher code 31, vpId is the JSON "voiceprintid" field, or "" when that field is
        // absent.
        return onItemSelect(pos, vpId);
    }

    /*
     * winId:
     *     playerId
     */
    public String changePlayerWindow(int winId) {
        // The dispatcher sends code 33 here, with the value parsed as an int.
        return DIRECTIVE_ANSWER_NO;
    }
}
