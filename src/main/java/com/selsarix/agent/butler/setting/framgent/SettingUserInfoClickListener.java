/*
 * Dispatches clicks on the user profile settings screen to SettingUserInfoFragment. Kinds 0 to 2
 * go to the nickname, gender and birthday handlers, and any other kind goes to the avatar handler.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

public final class SettingUserInfoClickListener implements View.OnClickListener {
    public final SettingUserInfoFragment fragment;
    public final int kind;

    public SettingUserInfoClickListener(SettingUserInfoFragment settingUserInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = settingUserInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener keeps a strong reference to the fragment for as long as a view holds it,
        // and each click passes the clicked view along with that fragment.
        switch (this.kind) {
            case 0:
                SettingUserInfoFragment.onNickNameClick(this.fragment, view);
                return;
            case 1:
                SettingUserInfoFragment.onGenderClick(this.fragment, view);
                return;
            case 2:
                SettingUserInfoFragment.onBirthdayClick(this.fragment, view);
                return;
            default:
                SettingUserInfoFragment.onAvatarClick(this.fragment, view);
                return;
        }
    }
}
