package veldatia.sal.tv;

import java.io.Serializable;

/**
 * A device attached over HDMI CEC.
 */
public class CCCECDeviceInfo implements Serializable {
}
