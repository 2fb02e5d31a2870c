// Stand-in for the vendor TV system SDK (not served): a device on the HDMI CEC bus.
package com.elraro.tv.define.object;

import java.io.Serializable;

public class CECDeviceInfo implements Serializable {
    public String devName;
    public int hdmiDevPort;
    public String hdmiListText;
    public int logAddr;
    public int vendorId;
}
