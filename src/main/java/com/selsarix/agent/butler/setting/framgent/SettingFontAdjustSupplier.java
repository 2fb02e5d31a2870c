/*
 * Supplies views of the font size screen from the held fragment. Kinds 0 to 2 give the three text
 * views, and any other kind gives the sliding selector.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingFontAdjustSupplier implements Function0 {
    public final SettingFontAdjustFragment fragment;
    public final int kind;

    public SettingFontAdjustSupplier(SettingFontAdjustFragment settingFontAdjustFragment, int kind) {
        this.kind = kind;
        this.fragment = settingFontAdjustFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch delegates to a static getter that takes the fragment, so invoke keeps no
        // state or cache of its own and returns whatever the getter gives on each call.
        switch (this.kind) {
            case 0:
                return SettingFontAdjustFragment.getText1ViewFor(this.fragment);
            case 1:
                return SettingFontAdjustFragment.getText2ViewFor(this.fragment);
            case 2:
                return SettingFontAdjustFragment.getText3ViewFor(this.fragment);
            default:
                return SettingFontAdjustFragment.getSlidingSelectorViewFor(this.fragment);
        }
    }
}
