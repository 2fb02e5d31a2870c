/*
 * Dispatches view clicks to one of four static StoryActivity handlers, using the activity and the
 * kind stored when the listener is created.
 */
package com.selsarix.agent.butler.chat.dialog;

import android.view.View;

public final class StoryClickListener implements View.OnClickListener {
    public final int kind;
    public final StoryActivity activity;

    public StoryClickListener(StoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to lambda$1$lambda$0, kinds 1 and 2 to lambda$2 and lambda$3, and any other
        // value to lambda$4.
        switch (kind) {
            case 0: StoryActivity.lambda$1$lambda$0(activity, view); return;
            case 1: StoryActivity.lambda$2(activity, view); return;
            case 2: StoryActivity.lambda$3(activity, view); return;
            default: StoryActivity.lambda$4(activity, view); return;
        }
    }
}
