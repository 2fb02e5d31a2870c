/*
 * Adapts three result callbacks of the user profile screen to a two-argument Kotlin function
 * taking a Boolean and a String. The text captured at construction goes with the fragment to the
 * birthday handler for kind 0, the nickname handler for kind 1, or the gender handler otherwise.
 * Every branch returns Unit.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingUserInfoDateHandler implements Function2 {
    public final SettingUserInfoFragment fragment;
    public final int kind;
    public final String text;

    public SettingUserInfoDateHandler(String text, SettingUserInfoFragment settingUserInfoFragment, int kind) {
        this.kind = kind;
        this.text = text;
        this.fragment = settingUserInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both arguments are cast before the switch, so a null first argument throws
        // NullPointerException on unboxing whatever the kind, while the String may be null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        switch (i) {
            case 0:
                // The birthday handler takes the fragment before the text, while the nickname and
                // gender handlers take the text first.
                OnBirthdayResultKt.onBirthdayResult(this.fragment, this.text, booleanValue, str);
                return Unit.INSTANCE;
            case 1:
                NickNameUpdateTask.Companion.onNickNameResult(this.text, this.fragment, booleanValue, str);
                return Unit.INSTANCE;
            // Kind 2 and any higher value use the gender result handler.
            default:
                GenderUpdateTask.Companion.onGenderResult(this.text, this.fragment, booleanValue, str);
                return Unit.INSTANCE;
        }
    }
}
