/*
 * Click listener for JoinFamilyActivity that routes a click to its back or join handler by mode.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class JoinFamilyActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final JoinFamilyActivity activity;

    public JoinFamilyActivityClickListener(JoinFamilyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 calls onBackClick. Any other mode value calls onJoinClick with the clicked
        // view.
        switch (mode) {
            case 0:
                JoinFamilyActivity.onBackClick(activity, view);
                return;
            default:
                JoinFamilyActivity.onJoinClick(activity, view);
                return;
        }
    }
}
