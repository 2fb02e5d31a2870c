package veldatia.sal.audio;

import android.content.Context;

import java.util.List;

import veldatia.sal.IModule;

/**
 * Audio模块
 */
public interface IAudio extends IModule {

    /**
     * No range or unit for volume is fixed by this interface. The setters also report differently:
     * setSoundOutput returns a boolean, while setSoundMode returns an int code.
     */
    int getVolume();

    /**
     * @param volume
     */
    void setVolume(int volume);

    /**
     * 静音操作
     *
     * @param context
     */
    int mute(Context context);

    /**
     * 取消静音
     *
     * @param context
     */
    int unMute(Context context);

    /**
     * 是否静音
     *
     * @param context
     * @return true 静音
     * false非静音
     */
    boolean isMute(Context context);

    /**
     * CC2硬件音效 获取当前音效输出设备
     *
     * @return CCAudioOutput
     */
    CCAudioOutput getSoundOutput();

    /**
     * CC2硬件音效 获取支持音效输出设备列表
     *
     * @return List<CCAudioOutput>
     */
    List<CCAudioOutput> getSoundOutputList();

    /**
     * CC2硬件音效 设置音效输出设备
     */
    boolean setSoundOutput(CCAudioOutput output);

    /**
     * 获取当前音效模式
     *
     * @return CCAudioMode
     */
    CCAudioMode getCurSoundMode();

    /**
     * 获取支持的音效模式列表
     *
     * @return List<CCAudioMode>
     */
    List<CCAudioMode> getSoundModeList();

    /**
     * 设置音效模式
     */
    int setSoundMode(CCAudioMode mode);
}
