/*
 * Serves the welcome screen's buttons with one listener class, where the action code given at
 * construction fixes which WelcomeFragment handler a click reaches. Action 0 calls
 * onAgreeToggleClick, 1 onRichAuthClick and 2 onPhoneLoginClick. Any other value, including
 * negatives, calls onWeixinLoginClick.
 */
package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment welcomeFragment, int action) {
        this.action = action;
        this.fragment = welcomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WelcomeFragment.onAgreeToggleClick(this.fragment, view);
                return;
            case 1:
                WelcomeFragment.onRichAuthClick(this.fragment, view);
                return;
            case 2:
                WelcomeFragment.onPhoneLoginClick(this.fragment, view);
                return;
            default:
                WelcomeFragment.onWeixinLoginClick(this.fragment, view);
                return;
        }
    }
}
