/*
 * Provides deferred work for a StoryActivity: depending on kind, invoke either returns what a
 * static StoryActivity method produces or dismisses the activity's loading dialog.
 */
package com.selsarix.agent.butler.chat.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoryTask implements Function0 {
    public final int kind;
    public final StoryActivity activity;

    public StoryTask(StoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return StoryActivity.storyDoneTask$lambda$0(activity);
            case 1: return StoryActivity.viewbinding$lambda$1(activity);
            case 2: return StoryActivity.loadingDialog$lambda$2(activity);
            // Kind 3 and the default branch do the same thing: they dismiss the loading dialog and
            // return Unit, so any kind outside 0 to 2 behaves like 3.
            case 3:
                activity.getLoadingDialog().dismiss();
                return Unit.INSTANCE;
            default:
                activity.getLoadingDialog().dismiss();
                return Unit.INSTANCE;
        }
    }
}
