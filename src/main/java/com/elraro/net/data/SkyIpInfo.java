/*
 * Holds one interface's addressing as strings that default to null: IP, gateway, netmask, two DNS
 * servers and MAC. toString writes all six fields through ValueComposer under fixed keys, and the
 * string constructor reads the same keys back through ValueParser. compareTo gives a total order
 * over four of the fields.
 */
package com.elraro.net.data;

import com.obbetia.framework.skysdk.util.ValueComposer;
import com.obbetia.framework.skysdk.util.ValueParser;

import java.io.Serializable;
import java.util.Comparator;

/**
 * IP地址信息类
 */
public class SkyIpInfo implements Serializable, Comparable<SkyIpInfo> {
    private static final long serialVersionUID = 8472628754869296835L;
    /** IP */
    public String ip = null;
    /** 网关 */
    public String gateway = null;
    /** 子网掩码 */
    public String netmask = null;
    /** DNS1 */
    public String dns0 = null;
    /** DNS2 */
    public String dns1 = null;
    /** mac地址 */
    public String mac = null;
    
    /** 构造函数 */
    public SkyIpInfo() {
        
    }
    
    /** 从字符串生成对象的构造函数 */
    public SkyIpInfo(String content) {
        // Reads exactly the keys that toString writes, so toString output is the matching input.
        // Each field takes whatever ValueParser returns, even for an absent key.
        ValueParser tp = new ValueParser(content);
        ip = tp.getStringValue("ip");
        gateway = tp.getStringValue("gateway");
        netmask = tp.getStringValue("netmask");
        dns0 = tp.getStringValue("dns0");
        dns1 = tp.getStringValue("dns1");
        mac = tp.getStringValue("mac");
    }
    
    @Override
    public String toString() {
        // Null fields are still added; how they appear in the text is up to ValueComposer.
        ValueComposer tp = new ValueComposer();
        tp.addValue("ip", ip);
        tp.addValue("gateway", gateway);
        tp.addValue("netmask", netmask);
        tp.addValue("dns0", dns0);
        tp.addValue("dns1", dns1);
        tp.addValue("mac", mac);
        return tp.toString();
    }
    
    /***
     * 比较两个ipinfo
     */
    @Override
    public int compareTo(SkyIpInfo info) {
        // Only ip, gateway, dns0 and netmask are compared, in that order, a null before any text;
        // equal ones give 0. dns1 and mac never affect the result.
        Comparator<String> order = Comparator.nullsFirst(Comparator.naturalOrder());
        int result = order.compare(ip, info.ip);
        if (result == 0) result = order.compare(gateway, info.gateway);
        if (result == 0) result = order.compare(dns0, info.dns0);
        if (result == 0) result = order.compare(netmask, info.netmask);
        return result;
    }
}
