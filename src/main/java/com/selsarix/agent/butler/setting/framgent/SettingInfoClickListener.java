/*
 * Dispatches clicks on the main settings screen to SettingInfoFragment handlers picked by kind.
 * Kinds 0 to 4 reach the logout, font adjustment, account settings, data manager and web help
 * handlers, and any other kind opens the about page.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

public final class SettingInfoClickListener implements View.OnClickListener {
    public final SettingInfoFragment fragment;
    public final int kind;

    public SettingInfoClickListener(SettingInfoFragment settingInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = settingInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 1 to 4 here carry the same numbering as the matching rows in SettingInfoSupplier.
        // Kind 0, however, means logout here but the other-settings group there, so the codes of
        // the two classes are not interchangeable in general.
        switch (this.kind) {
            case 0:
                SettingInfoFragment.onLogoutClick(this.fragment, view);
                return;
            case 1:
                SettingInfoFragment.onFontAdjustClick(this.fragment, view);
                return;
            case 2:
                SettingInfoFragment.onAccountSettingClick(this.fragment, view);
                return;
            case 3:
                SettingInfoFragment.onDataManagerClick(this.fragment, view);
                return;
            case 4:
                SettingInfoFragment.onWebHelpClick(this.fragment, view);
                return;
            default:
                SettingInfoFragment.onAboutClick(this.fragment, view);
                return;
        }
    }
}
