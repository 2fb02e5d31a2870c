// Stand-in for the vendor TV system SDK (not served): a source named by name and index.
package com.elraro.tv.define.object;

import java.io.Serializable;

public class SourceInfo implements Serializable {
    public String name;
    public int index;

    public SourceInfo(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public String toString() {
        return "SourceInfo{name='" + name + "', index=" + index + "}";
    }
}
