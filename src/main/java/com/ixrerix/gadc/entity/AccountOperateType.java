package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 账号操作类型
 */
public enum AccountOperateType implements HasIntValue {
    // 注册
    REGISTER,
    //账号注销
    ACCOUNT_CANCEL,
    //登录
    LOGIN,
    //退出
    LOGOUT,
    //更改密码
    CHANGE_PASSWORD,
    //修改注册信息
    CHANGE_REGISTER_INFO
    ;

    @Override
    public int intValue() {
        // REGISTER is 1 through CHANGE_REGISTER_INFO 6; add new constants only at the end.
        return ordinal() + 1;
    }
}
