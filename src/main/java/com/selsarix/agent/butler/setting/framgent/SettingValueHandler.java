/*
 * Adapts four single-value callbacks from different settings fragments to one Function1 that holds
 * the fragment as BaseVBFragment. Each kind fixes both the fragment type it casts to and the
 * argument type it expects: Boolean for kinds 0 and 2, Integer for kind 1, and String otherwise.
 */
package com.selsarix.agent.butler.setting.framgent;

import com.ralvifen.cooui.component.base.BaseVBFragment;

import kotlin.jvm.functions.Function1;

public final class SettingValueHandler implements Function1 {
    public final BaseVBFragment fragment;
    public final int kind;

    public SettingValueHandler(BaseVBFragment baseVBFragment, int kind) {
        this.kind = kind;
        this.fragment = baseVBFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SettingDataFragment$initListener$3$1.onDeleteDialogResult((SettingDataFragment) this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                // A wrong pairing, such as kind 1 with a SettingPhoneFragment or with a Boolean
                // value, throws ClassCastException when invoked rather than at construction.
                return SettingFontAdjustFragment.onFontSizeChanged((SettingFontAdjustFragment) this.fragment, ((Integer) obj).intValue());
            case 2:
                return SettingPhoneFragment.onRebindConfirmed((SettingPhoneFragment) this.fragment, ((Boolean) obj).booleanValue());
            default:
                return SettingUserInfoFragment.onNickNameInput((SettingUserInfoFragment) this.fragment, (String) obj);
        }
    }
}
