/*
 * Supplies objects built by static factory methods of the video activities through a Kotlin
 * no-argument function, with the selector naming which factory runs. Selectors 0 to 4 need a
 * VideoChatActivity, and only the default branch expects a VideoTopicActivity. The factory runs on
 * every invoke and nothing is stored here.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoActivityGetter implements kotlin.jvm.functions.Function0<Object> {
    public final int selector;
    public final com.ralvifen.cooui.component.base.BaseVBActivity activity;

    public VideoActivityGetter(com.ralvifen.cooui.component.base.BaseVBActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                return VideoChatActivity.createAdapter((VideoChatActivity) activity);
            }
            case 1: {
                return VideoChatActivity.createLoadingAnim((VideoChatActivity) activity);
            }
            case 2: {
                return VideoChatActivity.createBgDrawable((VideoChatActivity) activity);
            }
            case 3: {
                return VideoChatActivity.createChatConsumer((VideoChatActivity) activity);
            }
            case 4: {
                return VideoChatActivity.createStatusConsumer((VideoChatActivity) activity);
            }
            // Selectors 5 and above, and negative ones, land here, so for them the activity must
            // be a VideoTopicActivity.
            default: {
                return VideoTopicActivity.createAdapter((VideoTopicActivity) activity);
            }
        }
    }
}
