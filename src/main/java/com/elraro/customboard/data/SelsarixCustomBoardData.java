/*
 * Serializable configuration payload: a version string, a list of board entries, and string fields
 * for sign, token, device and hosts. Each entry carries a type string, total and display times,
 * and click data from the webview module.
 */
package com.elraro.customboard.data;

import com.selsarix.custom.webview.data.OnClickData;

import java.io.Serializable;
import java.util.List;

public class SelsarixCustomBoardData implements Serializable {
    /**
     * The entry type is a raw String here, unlike the enum type used in
     * SelsarixCustomBoardBean.CustomBoardBean.
     */
    public static class CustomBoardData implements Serializable {
        /**
         * 卡片类型
         */
        public String type;
        /**
         * 总时长
         */
        public int totalTime;
        /**
         * 展示时长
         */
        public int playTime;
        public OnClickData clickData;
    }

    /**
     * 配置接口版本
     */
    public String version;
    /**
     * 配置列表
     */
    public List<CustomBoardData> list;

    /**
     * 签名
     */
    public String sign;

    /**
     * token
     */
    public String token;

    /**
     * 设备型号
     */
    public String device;

    /**
     * 接口地址
     */
    public String host;
    /**
     * QQ宿主卡片
     */
    public String hostQQ;
    /**
     * WX宿主卡片
     */
    public String hostWX;
}
