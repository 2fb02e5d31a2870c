/*
 * Routes clicks on the delete-account tip screen to four handlers chosen by kind: close, login,
 * logout and confirm delete. The confirm-delete handler is also reached by any unlisted kind.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

public final class SettingDeleteUserTipClickListener implements View.OnClickListener {
    public final SettingDeleteUserTipFragment fragment;
    public final int kind;

    public SettingDeleteUserTipClickListener(SettingDeleteUserTipFragment settingDeleteUserTipFragment, int kind) {
        this.kind = kind;
        this.fragment = settingDeleteUserTipFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The close handler is a static member of SettingDeleteUserTipFragment$initView$3
                // rather than of the fragment class, but it receives the same fragment and view
                // arguments.
                SettingDeleteUserTipFragment$initView$3.onCloseClick(this.fragment, view);
                return;
            case 1:
                SettingDeleteUserTipFragment.onLoginClick(this.fragment, view);
                return;
            case 2:
                SettingDeleteUserTipFragment.onLogoutClick(this.fragment, view);
                return;
            default:
                SettingDeleteUserTipFragment.onConfirmDeleteClick(this.fragment, view);
                return;
        }
    }
}
