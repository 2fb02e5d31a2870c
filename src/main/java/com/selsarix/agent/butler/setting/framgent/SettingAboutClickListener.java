/*
 * Dispatches clicks on the About settings screen to static handlers of SettingAboutFragment,
 * selected by the kind fixed at construction. Kinds 0 to 7 open the upgrade, protocol, policy,
 * improvement and filing or license pages, and any other value triggers the debug handler.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

public final class SettingAboutClickListener implements View.OnClickListener {
    public final SettingAboutFragment fragment;
    public final int kind;

    public SettingAboutClickListener(SettingAboutFragment settingAboutFragment, int kind) {
        this.kind = kind;
        this.fragment = settingAboutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because kind is final, one listener instance always triggers the same handler. The
        // fragment and the clicked view are passed through so that the handler can act on both.
        switch (this.kind) {
            case 0:
                SettingAboutFragment.onUpgradeClick(this.fragment, view);
                return;
            case 1:
                SettingAboutFragment.openUserProtocol(this.fragment, view);
                return;
            case 2:
                SettingAboutFragment.openPrivacyPolicyBrief(this.fragment, view);
                return;
            case 3:
                SettingAboutFragment.openPrivacyPolicy(this.fragment, view);
                return;
            case 4:
                SettingAboutFragment.openUserImprove(this.fragment, view);
                return;
            case 5:
                SettingAboutFragment.openAgentFiling(this.fragment, view);
                return;
            case 6:
                SettingAboutFragment.openBusinessLicense(this.fragment, view);
                return;
            case 7:
                SettingAboutFragment.openIcpFiling(this.fragment, view);
                return;
            // The default arm catches every kind from 8 upward and all negative values, so a wrong
            // kind reaches onDebugTrigger rather than failing.
            default:
                SettingAboutFragment.onDebugTrigger(this.fragment, view);
                return;
        }
    }
}
