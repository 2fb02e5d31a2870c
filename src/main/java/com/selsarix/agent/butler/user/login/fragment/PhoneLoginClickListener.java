/*
 * Lets one listener class serve two views on PhoneLoginFragment, with the action code fixed at
 * construction choosing the handler. Action 0 sends clicks to onSendCodeClick. Every other value
 * goes to onAgreeClick, so an unexpected code still lands on that handler.
 */
package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneLoginFragment fragment;

    public PhoneLoginClickListener(PhoneLoginFragment phoneLoginFragment, int action) {
        this.action = action;
        this.fragment = phoneLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PhoneLoginFragment.onSendCodeClick(this.fragment, view);
                return;
            default:
                PhoneLoginFragment.onAgreeClick(this.fragment, view);
                return;
        }
    }
}
