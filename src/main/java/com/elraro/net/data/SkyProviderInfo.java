/*
 * Holds location and provider details (country, area, province, city, isp) as strings defaulting
 * to null. toString writes them to text through ValueComposer, and the string constructor rebuilds
 * them through ValueParser under the same keys.
 */
package com.elraro.net.data;

import com.obbetia.framework.skysdk.util.ValueComposer;
import com.obbetia.framework.skysdk.util.ValueParser;

import java.io.Serializable;

/**
 * 与提供商相关的信息
 */
public class SkyProviderInfo implements Serializable {
    private static final long serialVersionUID = 3924867074621915120L;

    /** 国家 */
    public String country = null;
    /** 区域 */
    public String area = null;
    /** 省份 */
    public String province = null;
    /** 城市 */
    public String city = null;
    /** 提供商 */
    public String isp = null;

    /** 构造函数 */
    public SkyProviderInfo() {

    }

    /** 从字符串生成对象的构造函数 */
    public SkyProviderInfo(String content) {
        // Every field is assigned from the parsed text, so a key missing from content replaces the
        // null default with whatever ValueParser returns for it.
        ValueParser tp = new ValueParser(content);
        country = tp.getStringValue("country");
        area = tp.getStringValue("area");
        province = tp.getStringValue("province");
        city = tp.getStringValue("city");
        isp = tp.getStringValue("isp");
    }

    @Override
    public String toString() {
        ValueComposer tp = new ValueComposer();
        tp.addValue("country", country);
        tp.addValue("area", area);
        tp.addValue("province", province);
        tp.addValue("city", city);
        tp.addValue("isp", isp);
        return tp.toString();
    }
}
