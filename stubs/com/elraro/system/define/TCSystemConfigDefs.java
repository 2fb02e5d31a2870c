// Stand-in for the vendor TV system SDK (not served): its system config definitions.
package com.elraro.system.define;

public class TCSystemConfigDefs {
    public enum ScreenshotEvent {
        EVENT_SCREENSHOT_SUCC,
        EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE,
        EVENT_SCREENSHOT_FAILED
    }

    public enum ScreenshotImgFormat {
        JPEG,
        PNG
    }
}
