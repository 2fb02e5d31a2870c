package com.obbetia.angel.voice.api;

import com.obbetia.angel.voice.bean.VoicePrint;
import com.obbetia.angel.voice.bean.VoicePrintUser;

import java.util.List;

/**
 * Voiceprint operations; only getVoicePrintState returns a value, and every other method returns
 * nothing to the caller.
 */
public abstract class IVoicePrint {


    /***
     *
     * @return 声纹状态
     */
    public abstract int getVoicePrintState();

    /***
     *
     * @param enable --> 是否开启声纹功能
     */
    public abstract void setVoicePrintEnable(boolean enable);


    /***
     * 声纹注册
     *
     * @param voicePrint
     */
    public abstract void voiceprintRegister(VoicePrint voicePrint);

    /***
     * 追加声纹
     * @param voicePrint
     */
    public abstract void voiceprintAppend(VoicePrint voicePrint);

    /***
     * 获取声纹列表
     */
    public abstract void getVoiceprintList();

    /***
     * 更新一个声纹用户信息
     * @param userNickName
     */
    public abstract void updateVoiceprint(VoicePrintUser userNickName);

    /***
     * 删除多个声纹
     * @param entityIds 需要删除的entityIds
     */
    public abstract void deleteVoiceprint(List<String> entityIds);

    /**
     * 注册声纹时，检测昵称
     * @param name 昵称
     */
    public abstract void voiceprintCheckNickName(String name);


}
