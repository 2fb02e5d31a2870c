// Stands in for the TV vendor's system manager service (a device). A plain device: the state set
// through it is kept here, fixed facts (mac, barcode, version, abilities) are read from System
// properties "sky.system.<name>", nothing else is canned.
package com.obbetia.api;

import android.content.Context;

import com.obbetia.framework.data.ExternDiskInfo;
import com.obbetia.framework.data.Mode;

import java.util.ArrayList;
import java.util.List;

public class SystemManagerApi {

    public static class BooStartData {
        public final List<String> enumList = new ArrayList<>();
        public String current;

        public List<String> getEnumList() {
            return enumList;
        }

        public String getCurrent() {
            return current;
        }
    }

    private Mode soundMode;
    private Mode pictureMode;
    private Mode contentSceneMode;
    private final List<Mode> soundModeList = new ArrayList<>();
    private final List<Mode> pictureModeList = new ArrayList<>();
    private final List<ExternDiskInfo> externalDisks = new ArrayList<>();
    private final List<String> temperatureColorList = new ArrayList<>();
    private final BooStartData booStartData = new BooStartData();
    private String temperatureColor;
    private int backlight;
    private boolean sportMode;
    private int voiceLogoFlag;
    private int voiceLogoBindFlag;

    public SystemManagerApi(Context context) {
    }

    private static String fact(String name) {
        return System.getProperty("sky.system." + name);
    }

    public boolean isSupportXDR() {
        return Boolean.parseBoolean(fact("xdr"));
    }

    public boolean isSupportCareMode() {
        return Boolean.parseBoolean(fact("care_mode"));
    }

    public boolean getQuickDemoMode() {
        return Boolean.parseBoolean(fact("quick_demo_mode"));
    }

    public String getMacAddress() {
        return fact("mac");
    }

    public String getBarcode() {
        return fact("barcode");
    }

    public long getTVCSVersionCode() {
        String v = fact("tvcs_version_code");
        return v == null ? 0L : Long.parseLong(v);
    }

    public int getStreamType() {
        String v = fact("stream_type");
        return v == null ? 0 : Integer.parseInt(v);
    }

    public int getOledScreenFixState() {
        String v = fact("oled_screen_fix_state");
        return v == null ? 0 : Integer.parseInt(v);
    }

    public int getBacklightRangeMax() {
        return 100;
    }

    public int getBacklight() {
        return backlight;
    }

    public void setBacklight(int value) {
        backlight = Math.max(0, Math.min(getBacklightRangeMax(), value));
    }

    public void reboot() {
    }

    public void setVoiceLogoControl(int flag, int bindflag) {
        voiceLogoFlag = flag;
        voiceLogoBindFlag = bindflag;
    }

    public Mode getSoundMode() {
        return soundMode;
    }

    public List<Mode> getSoundModeList() {
        return soundModeList;
    }

    public boolean setSoundMode(Mode mode) {
        soundMode = mode;
        return true;
    }

    public Mode getPictureMode() {
        return pictureMode;
    }

    public List<Mode> getPictureModeList() {
        return pictureModeList;
    }

    public boolean setPictureMode(Mode mode) {
        pictureMode = mode;
        return true;
    }

    public boolean setContentSceneMode(Mode mode) {
        contentSceneMode = mode;
        return true;
    }

    public List<ExternDiskInfo> getExternalDisks() {
        return externalDisks;
    }

    public boolean setTemperatureColor(String color) {
        if (!temperatureColorList.contains(color)) {
            return false;
        }
        temperatureColor = color;
        return true;
    }

    public List<String> getTemperatureColorList() {
        return temperatureColorList;
    }

    public String getCurrentTemperatureColor() {
        return temperatureColor;
    }

    public BooStartData getBooStartData() {
        return booStartData;
    }

    public boolean setBooStartIndex(int index) {
        if (index < 0 || index >= booStartData.enumList.size()) {
            return false;
        }
        booStartData.current = booStartData.enumList.get(index);
        return true;
    }

    public boolean setSportMode(boolean enable) {
        sportMode = enable;
        return true;
    }

    public boolean getSportMode() {
        return sportMode;
    }
}
