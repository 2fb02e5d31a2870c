/*
 * Abstract injection of type 1 for scene handling: implementers supply scene commands, handle
 * custom scene events and receive voice state changes.
 */
package com.obbetia.angel.voice.api;

import com.obbetia.angel.voice.bean.CustomInfos;
import com.obbetia.angel.voice.bean.ScenesInfo;
import com.obbetia.angel.voice.utils.directive.VoiceState;

import java.util.List;

/**
 * 情景接口
 */
public abstract class ScenesControl extends VoiceInJection {


    /**
     * Type 1 separates scene handlers from BaseControl (0) and MediaControl (2).
     */
    @Override
    public int getType() {
        return 1;
    }

    /***
     *
     * @param customInfos 自定义数据
     */
    public abstract String onScenesEvent(CustomInfos customInfos);

    /***
     *
     * @return 返回情景指令
     */
    public abstract List<ScenesInfo> getScenesInfo();


    /**
     * 语音状态更改
     * @param voiceState VoiceState
     */
    public abstract void voiceStateChanged(VoiceState voiceState);

}
