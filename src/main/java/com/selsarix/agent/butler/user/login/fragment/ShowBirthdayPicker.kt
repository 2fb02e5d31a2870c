/*
 * Opens the date picker on the birthday shown, or on the current time when that value is null or
 * empty.
 */
package com.selsarix.agent.butler.user.login.fragment

import datetime.DateUtils2

fun UserInfoFragment.showBirthdayPicker() {
    if (binding.vBirthday.getValue().isNullOrEmpty()) {
        datePicker.show(DateUtils2.long2Str(System.currentTimeMillis(), false))
    } else {
        datePicker.show(binding.vBirthday.getValue())
    }
}
