package com.obbetia.angel.voice.api;

/**
 * 媒体控制接口
 */
public abstract class MediaControl extends VoiceInJection {

    /**
     * Type 2 marks media-control injections; BaseControl uses 0 and ScenesControl 1. Each method
     * returns the reply text for the directive it handled.
     */
    @Override
    public int getType() {
        return 2;
    }

    /***
     * 播放
     * @return 处理指令结果
     */
    public abstract String mediaPlay();

    /***
     * 暂停
     * @return 处理指令结果
     */
    public abstract String mediaPause();

    /***
     * 上一个
     * @return 处理指令结果
     */
    public abstract String mediaPrevious();

    /***
     * 下一个
     * @return 处理指令结果
     */
    public abstract String mediaNext();

    /***
     * 快进快退
     * @return 处理指令结果
     */
    public abstract String mediaSeek(long forward);

    /***
     * 跳转到指定位置
     * @return 处理指令结果
     */
    public abstract String mediaSeekTo(long backward);

    /***
     * 上一页
     * @return 处理指令结果
     */
    public abstract String mediaPreviousPage();

    /***
     * 下一页
     * @return 处理指令结果
     */
    public abstract String mediaNextPage();

    /***
     * 切换到第几集
     * @param episode 集数
     * @return 处理指令结果
     */
    public abstract String mediaGoToEpisode(long episode);

    /***
     * 切换到第几页
     * @param page 第几页
     * @return 处理指令结果
     */
    public abstract String mediaGoToPage(long page);

    /***
     * 切换播放窗口
     * @param angle 目标方向
     * @return 处理指令结果
     */
    public abstract String changePlayerWindow(int angle);
}
