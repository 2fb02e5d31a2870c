package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 广告落地页类型
 */
public enum AdLandPageType implements HasIntValue {
    // 落地页图片
    LAND_PAGE_IMAGE,
    // 直接安装
    APP_INSTALL,
    // 未安装应用
    APP_NOT_INSTALL,
    // 节目详情页
    PROGRAM_DETAIL_PAGE,
    // 节目合集详情页
    PROGRAM_COLLECTION_DETAIL_PAGE,
    // 专题落地页
    SPECIAL_TOPIC_PAGE,
    // 跳播放页
    PLAY_PAGE,
    // 跳瀑布流页
    WATERFALL_PAGE,
    // 二屏落地页
    SECOND_SCREEN_PAGE,
    // 其他
    OTHER
    ;

    @Override
    public int intValue() {
        // LAND_PAGE_IMAGE is 1 through OTHER 10; new constants must go after OTHER to keep
        // existing codes.
        return ordinal() + 1;
    }
}
