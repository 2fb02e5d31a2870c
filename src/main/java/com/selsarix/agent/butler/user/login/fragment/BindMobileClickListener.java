/*
 * Routes clicks to BindMobileFragment's static handlers, so one listener class can serve several
 * views. The action code given at construction picks the handler each time onClick runs: 0 calls
 * onSendCodeClick, 1 calls onConfirmClick, and any other value, including negatives, falls through
 * to onBackClick.
 */
package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

public final class BindMobileClickListener implements View.OnClickListener {
    public final int action;
    public final BindMobileFragment fragment;

    public BindMobileClickListener(BindMobileFragment bindMobileFragment, int action) {
        this.action = action;
        this.fragment = bindMobileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BindMobileFragment.onSendCodeClick(this.fragment, view);
                return;
            case 1:
                BindMobileFragment.onConfirmClick(this.fragment, view);
                return;
            default:
                BindMobileFragment.onBackClick(this.fragment, view);
                return;
        }
    }
}
