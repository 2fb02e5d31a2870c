/*
 * Carries a PPPoE username, password and network interface name. It converts them to and from text
 * through ValueComposer and ValueParser, under the keys username, password and netInterface.
 */
package com.elraro.net.data;

import com.obbetia.framework.skysdk.util.ValueComposer;
import com.obbetia.framework.skysdk.util.ValueParser;

import java.io.Serializable;

/**
 * 网络数据类
 */
public class SkyPPPoEData implements Serializable {
    private static final long serialVersionUID = 123456788L;
    /** 用户名 */
    public String username = null;
    /** 密码 */
    public String password = null;
    /** 网络设备 */
    public String netInterface = "eth0";
    
    /** 构造函数 */
    public SkyPPPoEData() {
        
    }
    
    /** 从字符串生成对象的构造函数 */
    public SkyPPPoEData(String content) {
        ValueParser tp = new ValueParser(content);
        username = tp.getStringValue("username");
        password = tp.getStringValue("password");
        // The parsed value always replaces the eth0 default, even when the key is absent. The
        // default therefore holds only for the no-argument constructor.
        netInterface = tp.getStringValue("netInterface");
    }

    @Override
    public String toString() {
        ValueComposer tp = new ValueComposer();
        tp.addValue("username", username);
        tp.addValue("password", password);
        tp.addValue("netInterface", netInterface);
        return tp.toString();
    }
}
