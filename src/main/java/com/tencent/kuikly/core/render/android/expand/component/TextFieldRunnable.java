/*
 * Lets a KRTextFieldView post one of two static tasks as a Runnable. Code 0 runs
 * KRTextFieldView.runPostedTask and any other code runs runDeferredTask, both with the stored
 * view.
 */
package com.tencent.kuikly.core.render.android.expand.component;

public final class TextFieldRunnable implements Runnable {

    // Selects which task this instance runs.
    public final int action;

    public final KRTextFieldView view;

    public TextFieldRunnable(KRTextFieldView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                KRTextFieldView.runPostedTask(this.view);
                break;
            default:
                KRTextFieldView.runDeferredTask(this.view);
                break;
        }
    }
}
