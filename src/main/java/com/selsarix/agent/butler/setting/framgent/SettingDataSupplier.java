/*
 * Supplies parts of the data settings screen from the held SettingDataFragment. Kinds 0 to 2 yield
 * the section layouts for personal recommendation, personal data and clearing data. Kinds 3 to 5
 * yield the personal recommendation, personal data and clear-account-data rows, and any other kind
 * yields the agent memory clearing row.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingDataSupplier implements Function0 {
    public final SettingDataFragment fragment;
    public final int kind;

    public SettingDataSupplier(SettingDataFragment settingDataFragment, int kind) {
        this.kind = kind;
        this.fragment = settingDataFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No kind is rejected: every value outside 0 to 5, negatives included, returns the result
        // of createClearAgentMem.
        switch (this.kind) {
            case 0:
                return SettingDataFragment.createPersonalRecLayout(this.fragment);
            case 1:
                return SettingDataFragment.createPersonalDataLayout(this.fragment);
            case 2:
                return SettingDataFragment.createClearDataLayout(this.fragment);
            case 3:
                return SettingDataFragment.createPersonalRec(this.fragment);
            case 4:
                return SettingDataFragment.createPersonalData(this.fragment);
            case 5:
                return SettingDataFragment.createClearAccountData(this.fragment);
            default:
                return SettingDataFragment.createClearAgentMem(this.fragment);
        }
    }
}
