/*
 * Makes the TTS parameters and TTS tag hooks abstract, so every concrete directive handler must
 * supply both.
 */
package com.obbetia.angel.voice.utils.directive;

import java.util.Map;

public abstract class IpcDirective extends CommonDirective {
    /*
     * VisualExt:  用于web层
     */
    public abstract Map<String, String> onParams();

    /*
     * VisualExt:  用于web层
     */
    public abstract String ttsTag();
}
