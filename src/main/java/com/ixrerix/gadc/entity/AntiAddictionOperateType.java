package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 防沉迷 - 操作类型
 */
public enum AntiAddictionOperateType implements HasIntValue {
    // 进入防沉迷人脸认证页
    ENTER_AUTHENTICATION,
    // 退出防沉迷人脸认证页
    EXIT_AUTHENTICATION,
    // 进行认证
    AUTHENTICATION,
    // 弹出弹框
    LIMIT_DIALOG,
    // 更新防沉迷状态
    UPDATE_AUTHENTICATION,
    // 防沉迷弹窗中的确认按钮
    LIMIT_DIALOG_CONFIRM_BTN,
    // 进入扫码防沉迷页
    ENTER_AUTHENTICATION_SCAN_QR,
    // 进入手机号防沉迷页
    ENTER_AUTHENTICATION_MOBILE_PHONE,
    // 重新填写身份证号认证页面
    AUTHENTICATION_RE_FILLIN,

    ;

    @Override
    public int intValue() {
        // The trailing comma before the semicolon is legal. Codes run from ENTER_AUTHENTICATION 1
        // to AUTHENTICATION_RE_FILLIN 9.
        return ordinal() + 1;
    }
}
