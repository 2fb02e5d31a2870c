/*
 * Wraps one of three list operations on VideoChatActivity as a Runnable, with the item index bound
 * at construction. The selector picks the item-changed notification (0), scrolling (1) or removal
 * (any other value).
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoChatRunnable implements Runnable {
    public final int selector;
    public final VideoChatActivity activity;
    /**
     * The index is fixed when the runnable is built. If the list changes before run, it refers to
     * whatever item then sits at that index.
     */
    public final int index;

    public VideoChatRunnable(VideoChatActivity activity, int index, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                VideoChatActivity.notifyItemChangedAt(activity, index);
                return;
            }
            case 1: {
                VideoChatActivity.scrollToPosition(activity, index);
                return;
            }
            default: {
                VideoChatActivity.notifyItemRemovedAt(activity, index);
                return;
            }
        }
    }
}
