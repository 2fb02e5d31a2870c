/*
 * Supplies the rows and groups of the main settings screen from the held fragment. Kinds 1 to 5
 * yield single items, and kinds 0 and 6 yield the other and general setting groups. Any other
 * kind, 7 included, yields the account setting group.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingInfoSupplier implements Function0 {
    public final SettingInfoFragment fragment;
    public final int kind;

    public SettingInfoSupplier(SettingInfoFragment settingInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = settingInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Group builders and item builders share one numbering, and the Object result gives no
        // type check until it is cast. A caller must therefore know which kinds return a group and
        // which return a row.
        switch (this.kind) {
            case 0:
                return SettingInfoFragment.createOtherSetting(this.fragment);
            case 1:
                return SettingInfoFragment.createFontAdjustItem(this.fragment);
            case 2:
                return SettingInfoFragment.createAccountSettingItem(this.fragment);
            case 3:
                return SettingInfoFragment.createDataManagerItem(this.fragment);
            case 4:
                return SettingInfoFragment.createHelpFeedbackItem(this.fragment);
            case 5:
                return SettingInfoFragment.createAboutItem(this.fragment);
            case 6:
                return SettingInfoFragment.createGeneralSetting(this.fragment);
            default:
                return SettingInfoFragment.createAccountSetting(this.fragment);
        }
    }
}
