/*
 * Opens the date picker at the saved birthday, or at today's date when none is stored.
 */
package com.selsarix.agent.butler.setting.framgent

import datetime.DateUtils2

/**
 * 显示生日选择器
 */
internal fun SettingUserInfoFragment.showBirthDayPicker() {
    if (birthDayItem.getValue().isNullOrEmpty()) {
        datePicker.show(DateUtils2.long2Str(System.currentTimeMillis(), false));
    } else {
        datePicker.show(birthDayItem.getValue());
    }
}
