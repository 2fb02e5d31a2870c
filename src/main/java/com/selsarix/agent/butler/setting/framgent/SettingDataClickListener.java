/*
 * Forwards clicks on the data management settings screen to SettingDataFragment. Kind 0 reaches
 * the clear-agent-memory handler, kinds 1 and 2 reach the personal recommendation and personal
 * data switch handlers, and any other kind reaches the clear-all handler.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

public final class SettingDataClickListener implements View.OnClickListener {
    public final SettingDataFragment fragment;
    public final int kind;

    public SettingDataClickListener(SettingDataFragment settingDataFragment, int kind) {
        this.kind = kind;
        this.fragment = settingDataFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Each branch returns right after its call, so exactly one handler runs per click.
                // The fragment reference is kept for as long as the listener exists.
                SettingDataFragment.onClearAgentMemClick(this.fragment, view);
                return;
            case 1:
                SettingDataFragment.onPersonalRecSwitchClick(this.fragment, view);
                return;
            case 2:
                SettingDataFragment.onPersonalDataSwitchClick(this.fragment, view);
                return;
            default:
                SettingDataFragment.onClearAllClick(this.fragment, view);
                return;
        }
    }
}
