package com.obbetia.angel.voice.api;

import com.obbetia.angel.voice.bean.VoicePrintUser;

import java.util.List;

/**
 * <p/>
 * 描述 : 声纹管理回调
 * </p>
 */

public interface VoicePrintCallback {
    /**
     * 功能描述 : 开始录音
     * </p>
     */
    void onRecordingStart();

    /**
     * 功能描述 : 结束录音
     * </p>
     */
    void onRecordingEnd();

    /**
     * 功能描述 : 声纹名称是否合法
     * </p>
     *
     * @param legal true：合法；false：非法
     */
    void onNameChecked(boolean legal);

    /**
     * 功能描述 : 错误回调
     * </p>
     */
    void onError(int errCode, String errMsg);

    /**
     * 功能描述 : 注册结果回调
     * </p>
     *
     * @param user 用户数据
     */
    void onRegisterResult(VoicePrintUser user);

    /**
     * 功能描述 : 删除结果回调
     * </p>
     *
     * @param ids id列表
     */
    void onDeletResult(List<String> ids);

    /**
     * 功能描述 : 列表结果回调
     * </p>
     *
     * @param users 用户列表
     */
    void onGetList(List<VoicePrintUser> users);

    /**
     * 功能描述 : 更新结果回调
     * </p>
     *
     * @param user 用户数据
     */
    void onUpdateResult(VoicePrintUser user);

    /**
     * 功能描述 : 添加声纹结果回调
     * </p>
     *
     * @param user 用户数据
     */
    void onAppendResult(VoicePrintUser user);
}
