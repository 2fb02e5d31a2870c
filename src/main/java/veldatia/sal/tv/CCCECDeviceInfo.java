package veldatia.sal.tv;

import java.io.Serializable;

/**
 * A device attached over HDMI CEC.
 */
public class CCCECDeviceInfo implements Serializable {
    public String devName;
    public int hdmiDevPort;
    public String hdmiListText;
    public int logAddr;
    public int vendorId;
}
