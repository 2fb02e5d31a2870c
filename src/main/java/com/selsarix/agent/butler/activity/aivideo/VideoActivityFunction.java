/*
 * Exposes static callbacks of the two video activities as a Kotlin one-argument function, choosing
 * the callback by selector and casting both the held activity and the argument to the types that
 * callback takes.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoActivityFunction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int selector;
    public final com.ralvifen.cooui.component.base.BaseVBActivity activity;

    public VideoActivityFunction(com.ralvifen.cooui.component.base.BaseVBActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0: {
                return VideoTopicActivity$initData$1.handleTopicResult((VideoTopicActivity) activity, (String) obj);
            }
            case 1: {
                // Unboxing throws a NullPointerException if the argument is null, and a
                // ClassCastException if it is not an Integer.
                int intValue = ((Integer) obj).intValue();
                return VideoTopicActivity.onItemSelected((VideoTopicActivity) activity, intValue);
            }
            // Any selector other than 0 or 1 treats the activity as a VideoChatActivity and the
            // argument as a kotlin.Pair.
            default: {
                return VideoChatActivity.onOptionClick((VideoChatActivity) activity, (kotlin.Pair) obj);
            }
        }
    }
}
