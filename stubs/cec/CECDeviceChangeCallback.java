// Stand-in for the vendor TV system SDK (not served): called when the HDMI CEC devices change.
package cec;

import com.elraro.tv.define.object.CECDeviceInfo;

import java.util.List;

public interface CECDeviceChangeCallback {
    void onChange(List<CECDeviceInfo> cecDeviceInfoList);
}
