/*
 * Supplies the rows and containers of the About settings screen. Each invoke forwards the held
 * fragment to one SettingAboutFragment factory picked by kind and returns the result as Object.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingAboutFragmentSupplier implements Function0 {
    public final SettingAboutFragment fragment;
    public final int kind;

    public SettingAboutFragmentSupplier(SettingAboutFragment settingAboutFragment, int kind) {
        this.kind = kind;
        this.fragment = settingAboutFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 yields the app info layout and kind 3 the about info layout. Kinds 1, 2 and 4
        // through 9 yield single items, and every other value falls to the agent filing item.
        switch (this.kind) {
            case 0:
                return SettingAboutFragment.createAppInfoLayout(this.fragment);
            case 1:
                return SettingAboutFragment.createBusinessLicenseItem(this.fragment);
            case 2:
                return SettingAboutFragment.createIpcFilingItem(this.fragment);
            case 3:
                return SettingAboutFragment.createAboutInfoLayout(this.fragment);
            case 4:
                return SettingAboutFragment.createAppInfoItem(this.fragment);
            case 5:
                return SettingAboutFragment.createUpgradeItem(this.fragment);
            case 6:
                return SettingAboutFragment.createUserProtocolItem(this.fragment);
            case 7:
                return SettingAboutFragment.createPrivacyPolicyBriefItem(this.fragment);
            case 8:
                return SettingAboutFragment.createPrivacyPolicyItem(this.fragment);
            case 9:
                return SettingAboutFragment.createUserImproveItem(this.fragment);
            // Unknown kinds return the agent filing item instead of throwing, so a wrong kind code
            // produces the wrong row rather than an error.
            default:
                return SettingAboutFragment.createAgentFilingItem(this.fragment);
        }
    }
}
