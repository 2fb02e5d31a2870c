/*
 * Starts or stops EduActivity's audio level monitor when run, holding no activity reference. Index
 * 0 starts it and any other index stops it.
 */
package com.selsarix.agent.butler.activity;

public final class EduRunnable implements Runnable {
    public final int index;

    public EduRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                EduActivity.onAudioLevelMonitorStart();
                return;
            }
            default:
                EduActivity.onAudioLevelMonitorStop();
                return;
        }
    }
}
