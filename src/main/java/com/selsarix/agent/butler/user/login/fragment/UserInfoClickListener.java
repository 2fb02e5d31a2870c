/*
 * Maps action codes onto UserInfoFragment's click handlers, so each view on the screen can get its
 * own instance. Codes 0 to 4 select onSkipClick, onNextClick, onAvatarIconClick, onNickNameClick
 * and onGenderClick in that order.
 */
package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

public final class UserInfoClickListener implements View.OnClickListener {
    public final int action;
    public final UserInfoFragment fragment;

    public UserInfoClickListener(UserInfoFragment userInfoFragment, int action) {
        this.action = action;
        this.fragment = userInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserInfoFragment.onSkipClick(this.fragment, view);
                return;
            case 1:
                UserInfoFragment.onNextClick(this.fragment, view);
                return;
            case 2:
                UserInfoFragment.onAvatarIconClick(this.fragment, view);
                return;
            case 3:
                UserInfoFragment.onNickNameClick(this.fragment, view);
                return;
            case 4:
                UserInfoFragment.onGenderClick(this.fragment, view);
                return;
            // The default takes every code outside 0 to 4, not only 5. A new handler therefore
            // needs its own explicit case, or its code would reach onBirthdayClick.
            default:
                UserInfoFragment.onBirthdayClick(this.fragment, view);
                return;
        }
    }
}
