/*
 * Supplies parts of the user profile settings screen from the held fragment: a loading dialog, a
 * date picker, the info layout, and the rows for avatar, nickname, gender and birthday.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingUserInfoSupplier implements Function0 {
    public final SettingUserInfoFragment fragment;
    public final int kind;

    public SettingUserInfoSupplier(SettingUserInfoFragment settingUserInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = settingUserInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SettingUserInfoFragment settingUserInfoFragment = this.fragment;
        // Kinds 0 to 5 map in order to the dialog, picker, layout, avatar, nickname and gender.
        // Every other value, 6 included, returns the birthday item, so a new kind must get its own
        // case above the default or it will also return that item.
        switch (this.kind) {
            case 0:
                return SettingUserInfoFragment.createLoadingDialog(settingUserInfoFragment);
            case 1:
                return SettingUserInfoFragment.createDatePicker(settingUserInfoFragment);
            case 2:
                return SettingUserInfoFragment.createUserInfoLayout(settingUserInfoFragment);
            case 3:
                return SettingUserInfoFragment.createAvatarItem(settingUserInfoFragment);
            case 4:
                return SettingUserInfoFragment.createNickNameItem(settingUserInfoFragment);
            case 5:
                return SettingUserInfoFragment.createGenderItem(settingUserInfoFragment);
            default:
                return SettingUserInfoFragment.createBirthDayItem(settingUserInfoFragment);
        }
    }
}
