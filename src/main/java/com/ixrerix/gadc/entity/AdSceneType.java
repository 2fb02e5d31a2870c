package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 广告位的位置
 */
public enum AdSceneType implements HasIntValue {
    //片前贴片
    FRONT,
    //贴片中插
    MIDDLE,
    //暂停广告
    PAUSE,
    //屏保
    SCREEN_SAVE,
    //开机广告
    BOOTUP,
    //APP启动屏（应用商店中的应用）
    APP_START,
    //横幅广告（应用商店中的应用）
    BANNER,
    //推荐位（应用商店、自建视频）
    RECOMMENDED_POSITION,
    //角标
    CORNER_MARK,
    //切台
    PLAY_CHANGE_CHANNEL,
    //广告弹窗||Tips||提示条
    TIPS,
    //大数据推荐
    BIG_DATA_RECOMMENDED,
    //皮肤(换肤)
    SKIN_PEELER
    ;

    @Override
    public int intValue() {
        // FRONT is 1 through SKIN_PEELER 13. AdvertisementInfo.setSceneType(AdSceneType) stores
        // this code as decimal text.
        return ordinal() + 1;
    }
}
