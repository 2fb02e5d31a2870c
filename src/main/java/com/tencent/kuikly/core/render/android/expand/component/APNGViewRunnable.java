package com.tencent.kuikly.core.render.android.expand.component;

/**
 * Posted task for a KRAPNGView. Playback is not started if the view is paused or detached when the
 * task runs.
 */
public final class APNGViewRunnable implements Runnable {

    // Selects which task this instance runs.
    public final int action;

    public final KRAPNGView view;

    public APNGViewRunnable(KRAPNGView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                KRAPNGView.runPostedTask(this.view);
                break;
            default:
                KRAPNGView apngView = this.view;
                // Only resume playback while the view is both resumed and attached.
                if (apngView.isResumed && apngView.isAttached) {
                    // Action 1 selects the play branch of APNGToggleCallback.
                    apngView.runTask(new APNGToggleCallback(apngView, 1));
                    break;
                }
                break;
        }
    }
}
