// Stand-in for the vendor TV system SDK (not served): a channel named by id, name and index.
package com.elraro.tv.define.object;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    public String id;
    public String name;
    public int index;

    public static ChannelInfo buildDefault() {
        ChannelInfo info = new ChannelInfo();
        info.id = "";
        info.name = "";
        return info;
    }

    @Override
    public String toString() {
        return "ChannelInfo{id='" + id + "', name='" + name + "', index=" + index + "}";
    }
}
