/*
 * Adapts two SettingInfoFragment callbacks to a one-argument Kotlin function. Kind 0 expects a
 * Boolean for the logout confirmation handler, and any other kind expects a Pair for the font size
 * handler.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class SettingInfoValueHandler implements Function1 {
    public final SettingInfoFragment fragment;
    public final int kind;

    public SettingInfoValueHandler(SettingInfoFragment settingInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = settingInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument throws NullPointerException when unboxed, and a value of the
                // wrong type throws ClassCastException, so the caller must send the type that
                // matches the kind.
                return SettingInfoFragment$initListener$2$1.onLogoutConfirmed(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return SettingInfoFragment.onFontSizeChanged(this.fragment, (Pair) obj);
        }
    }
}
