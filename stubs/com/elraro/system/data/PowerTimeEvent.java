// Stand-in for the vendor TV system SDK (not served): a timed event registered with the system's power service.
package com.elraro.system.data;

import java.io.Serializable;
import java.util.Map;

public class PowerTimeEvent implements Serializable {
    public final String event;
    public final int type;
    public final boolean repeat;
    public final String pkg;
    public final int time;
    public final int scheduleNum;
    public final String cls;
    public final Map<String, String> params;

    public PowerTimeEvent(String event, int type, boolean repeat, String pkg, int time, int scheduleNum, String cls, Map<String, String> params) {
        this.event = event;
        this.type = type;
        this.repeat = repeat;
        this.pkg = pkg;
        this.time = time;
        this.scheduleNum = scheduleNum;
        this.cls = cls;
        this.params = params;
    }
}
