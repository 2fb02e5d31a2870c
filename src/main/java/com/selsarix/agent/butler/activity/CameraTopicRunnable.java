/*
 * Runs one step of the CameraTopicActivity hint display when posted, picked by index. The steps
 * are finishing the show, showing the second hint, showing the first hint, finishing the hide and
 * starting the show.
 */
package com.selsarix.agent.butler.activity;

public final class CameraTopicRunnable implements Runnable {
    public final int index;
    public final CameraTopicActivity owner;

    public CameraTopicRunnable(CameraTopicActivity receiver, int index) {
        this.index = index;
        this.owner = receiver;
    }

    @Override
    public final void run() {
        // Indexes 0 to 3 are explicit. Any other index runs startShowHints, so an unlisted value
        // starts the hint display rather than failing.
        switch (this.index) {
            case 0: {
                CameraTopicActivity.finishShowHints(this.owner);
                return;
            }
            case 1: {
                CameraTopicActivity.showSecondHint(this.owner);
                return;
            }
            case 2: {
                CameraTopicActivity.showFirstHint(this.owner);
                return;
            }
            case 3: {
                CameraTopicActivity.finishHideHints(this.owner);
                return;
            }
            default:
                CameraTopicActivity.startShowHints(this.owner);
                return;
        }
    }
}
