// Stands in for the command link to the far-field USB microphone board (Conexant / XMOS), a
// device. No board is attached here: versions read as null, upgrades fail, the LED status and
// channel are only remembered.
package com.obbetia.ai.ourex.common.utils;

public class CmdConnection {

    private static final CmdConnection INSTANCE = new CmdConnection();

    private int ledStatusXmos = -1;
    private int channelXmos = 1;

    public static CmdConnection get() {
        return INSTANCE;
    }

    public String queryVersion_Conexant() {
        return null;
    }

    public boolean writeUpgrade_Conexant(String version) {
        return false;
    }

    public String queryVersion_Xmos() {
        return null;
    }

    public boolean writeUpgrade_Xmos(String version) {
        return false;
    }

    public void channelSwitch_to_2_Xmos() {
        channelXmos = 2;
    }

    public void switchLEDStatus_Xmos(int status) {
        ledStatusXmos = status;
    }
}
