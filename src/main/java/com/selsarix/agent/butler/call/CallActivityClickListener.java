/*
 * Routes a view click to one of CallActivity's static handlers, chosen by the caseIndex fixed at
 * construction: 0 goes to onAbortTipClick, 1 to onMuteClick and 2 to onCaptionClick.
 */
package com.selsarix.agent.butler.call;

import android.view.View;

public final class CallActivityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CallActivity activity;

    public CallActivityClickListener(CallActivity callActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = callActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                CallActivity.onAbortTipClick(this.activity, view);
                return;
            case 1:
                CallActivity.onMuteClick(this.activity, view);
                return;
            case 2:
                CallActivity.onCaptionClick(this.activity, view);
                return;
            // Any other index, whether negative or above 2, goes to onAbortClick.
            default:
                CallActivity.onAbortClick(this.activity, view);
                return;
        }
    }
}
