/*
 * Click listener used for six MemberDetailActivity handlers. One class covers all of them, and the
 * mode set at construction says which static handler receives the activity and the clicked view.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class MemberDetailActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final MemberDetailActivity activity;

    public MemberDetailActivityClickListener(MemberDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 4 map to the first through fifth handlers. Any other value, including an
        // out-of-range one, lands on onSixthViewClick, so a new handler needs its own case before
        // default.
        switch (mode) {
            case 0:
                MemberDetailActivity.onFirstViewClick(activity, view);
                return;
            case 1:
                MemberDetailActivity.onSecondViewClick(activity, view);
                return;
            case 2:
                MemberDetailActivity.onThirdViewClick(activity, view);
                return;
            case 3:
                MemberDetailActivity.onFourthViewClick(activity, view);
                return;
            case 4:
                MemberDetailActivity.onFifthViewClick(activity, view);
                return;
            default:
                MemberDetailActivity.onSixthViewClick(activity, view);
                return;
        }
    }
}
