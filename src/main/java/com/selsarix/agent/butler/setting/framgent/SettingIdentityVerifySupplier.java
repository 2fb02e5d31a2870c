/*
 * Supplies helpers for the identity verification screen as no-argument functions chosen by kind.
 * Kinds 0 and 1 call hideLoadingDialog in two separate helper classes. Kinds 2 to 4 build the
 * loading dialog and two backgrounds, kinds 5 and 6 show a fetching toast or show the loading
 * dialog when needed, and any other kind shows the refresh-failed toast.
 */
package com.selsarix.agent.butler.setting.framgent;

import kotlin.jvm.functions.Function0;

public final class SettingIdentityVerifySupplier implements Function0 {
    public final SettingIdentityVerifyFragment fragment;
    public final int kind;

    public SettingIdentityVerifySupplier(SettingIdentityVerifyFragment settingIdentityVerifyFragment, int kind) {
        this.kind = kind;
        this.fragment = settingIdentityVerifyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingIdentityVerifyFragment$getData$1$1.hideLoadingDialog(this.fragment);
            case 1:
                return SettingIdentityVerifyFragment$initListener$1$1.hideLoadingDialog(this.fragment);
            case 2:
                return SettingIdentityVerifyFragment.createLoadingDialog(this.fragment);
            case 3:
                return SettingIdentityVerifyFragment.createBtnBackground(this.fragment);
            case 4:
                return SettingIdentityVerifyFragment.createClickBackground(this.fragment);
            case 5:
                // Kind 5, kind 6 and the default branch act on the screen by showing a toast or a
                // dialog, and they also return whatever the fragment method gives back as the
                // Object result.
                return SettingIdentityVerifyFragment.showFetchingToast(this.fragment);
            case 6:
                return SettingIdentityVerifyFragment.showLoadingDialogIfNeeded(this.fragment);
            default:
                return SettingIdentityVerifyFragment.showRefreshFailedToast(this.fragment);
        }
    }
}
