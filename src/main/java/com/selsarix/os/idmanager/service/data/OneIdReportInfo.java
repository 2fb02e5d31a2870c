/*
 * Serializable report that combines several id strings with a nested DevInfo and a list of AppInfo
 * entries, built for fastjson serialization. Its toString embeds DevInfo.toString for the nested
 * device.
 */
package com.selsarix.os.idmanager.service.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OneIdReportInfo implements Serializable {

    public String maskId;
    public String emmcId;
    public String serviceId;
    public String oldSid;
    public String cudId;
    public String udId;
    public String oaId;
    /**
     * Fields without an annotation keep fastjson's default ordinal of 0. Ordinals 8 and 9
     * therefore place devInfo and then appInfos after all the id strings in the JSON output.
     */
    @JSONField(ordinal = 8)
    public DevInfo devInfo;
    @JSONField(ordinal = 9)
    public List<AppInfo> appInfos;

    /**
     * appInfos prints through List.toString, so each element is rendered by its own toString, and
     * a null list prints as null.
     */
    @Override
    public String toString() {
        return "OneIdReportInfo{" +
                "maskId='" + maskId + '\'' +
                ", emmcId='" + emmcId + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", oldSid='" + oldSid + '\'' +
                ", cudId='" + cudId + '\'' +
                ", udId='" + udId + '\'' +
                ", oaId='" + oaId + '\'' +
                ", devInfo=" + devInfo +
                ", appInfos=" + appInfos +
                '}';
    }
}
