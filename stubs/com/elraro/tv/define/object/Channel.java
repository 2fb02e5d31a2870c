// Stand-in for the vendor TV system SDK (not served): a channel of a source.
package com.elraro.tv.define.object;

import java.io.Serializable;

public class Channel implements Serializable {
    public enum CHANNEL_TYPE {
        TV, RADIO, OTHER
    }

    public String id;
    public String name;
    public String displayName;
    public CHANNEL_TYPE type = CHANNEL_TYPE.OTHER;
}
