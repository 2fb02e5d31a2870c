// Stands in for the TV vendor's picture/sound mode value (part of the vendor TV system SDK).
package com.obbetia.framework.data;

public class Mode {
    public int id;
    public String label;

    public Mode(int id) {
        this.id = id;
    }

    public Mode(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
