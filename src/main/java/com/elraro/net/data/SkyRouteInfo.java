/*
 * Describes a wireless network entry: numeric id, SSID name, IP assignment mode, optional IP
 * details, password and security type. It can only be written to text; no constructor parses that
 * text back.
 */
package com.elraro.net.data;

import com.obbetia.framework.skysdk.util.ValueComposer;

import java.io.Serializable;

/**
 * 无线路由信息类
 */
public class SkyRouteInfo implements Serializable {
    private static final long serialVersionUID = -1582668294686817210L;
    
    /** id */
    public int id = 0; 
    /** ssid */
    public String name = null;
    /** ipDhcp or ipStatic */
    public String ipAssignment = null;
    /** ip信息 */
    public SkyIpInfo ipInfo = null;
    /** 密码 */
    public String password = null;
    /** wep，psk或者为空 */
    public String capabilities = null;
    
    /** 构造函数 */
    public SkyRouteInfo() {
        
    }

    @Override
    public String toString() {
        ValueComposer tp = new ValueComposer();
        tp.addValue("id", String.valueOf(id));
        tp.addValue("name", name);
        tp.addValue("ipAssignment", ipAssignment);
        // The nested SkyIpInfo is stored as its own composed text inside a single value, and a
        // null ipInfo is added as null.
        tp.addValue("ipInfo", ipInfo == null ? null : ipInfo.toString());
        tp.addValue("password", password);
        tp.addValue("capabilities", capabilities);
        return tp.toString();
    }
}
