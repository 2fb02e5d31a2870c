package com.obbetia.angel.voice.api;

/**
 * 基础控制
 */
public abstract class BaseControl extends VoiceInJection {

    /**
     * Type 0 marks basic-control injections; ScenesControl uses 1 and MediaControl 2.
     */
    @Override
    public int getType() {
        return 0;
    }

    /**
     * @param position 位置
     * @param value 值
     */
    public abstract String onVoiceSelect(long position,String value);
}
