/*
 * Supplies actions and rows of the phone settings screen from the held fragment. Kind 0 runs
 * logout, kinds 1 and 2 build the phone and change-phone items, and any other kind builds the
 * Weixin item.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingPhoneSupplier implements Function0 {
    public final SettingPhoneFragment fragment;
    public final int kind;

    public SettingPhoneSupplier(SettingPhoneFragment settingPhoneFragment, int kind) {
        this.kind = kind;
        this.fragment = settingPhoneFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only branch that calls an action rather than a create factory; its
                // Object result is whatever logout returns.
                return SettingPhoneFragment.logout(this.fragment);
            case 1:
                return SettingPhoneFragment.createPhoneItem(this.fragment);
            case 2:
                return SettingPhoneFragment.createChangePhoneItem(this.fragment);
            default:
                return SettingPhoneFragment.createWeixinItem(this.fragment);
        }
    }
}
