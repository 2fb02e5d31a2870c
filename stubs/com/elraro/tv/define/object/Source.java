// Stand-in for the vendor TV system SDK (not served): a signal source of the TV.
package com.elraro.tv.define.object;

import com.elraro.tv.define.SkyTvDefine;

import java.io.Serializable;

public class Source implements Serializable {
    public enum SOURCE_NAME_ENUM {
        REMEMBER, DP, DVBC, DTMB, AV, HDMI, VGA, YUV, EXTERNAL, VOD, IPLIVE, LIVE, UNKNOWN
    }

    public String name;
    public String displayName;
    public String id;
    public int index;
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
    public boolean isHDMISupportARC;
    public String bHDMIResolution;
    public String bHDMIVersionName;

    public Source(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public static Source getSourceByName(String name) {
        return new Source(name, 0);
    }

    /**
     * @return the kind the name starts with (HDMI1 is HDMI), UNKNOWN for others
     */
    public SOURCE_NAME_ENUM getSourceNameEnum() {
        if (name != null) {
            for (SOURCE_NAME_ENUM e : SOURCE_NAME_ENUM.values()) {
                if (name.toUpperCase().startsWith(e.name())) {
                    return e;
                }
            }
        }
        return SOURCE_NAME_ENUM.UNKNOWN;
    }

    @Override
    public String toString() {
        return "Source{name='" + name + "', index=" + index + ", signalState=" + signalState + "}";
    }
}
