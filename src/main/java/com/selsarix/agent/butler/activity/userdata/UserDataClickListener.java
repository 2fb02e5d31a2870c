/*
 * Routes clicks on the user data screen's two tab buttons to static handlers of the captured
 * activity.
 */
package com.selsarix.agent.butler.activity.userdata;

import android.view.View;

public final class UserDataClickListener implements View.OnClickListener {
    public final int index;
    public final UserDataActivity activity;

    public UserDataClickListener(UserDataActivity userDataActivity, int index) {
        this.index = index;
        this.activity = userDataActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                UserDataActivity.showCreateTab(this.activity, view);
                return;
            // Every index except 0 shows the favorite tab.
            default:
                UserDataActivity.showFavoriteTab(this.activity, view);
                return;
        }
    }
}
