/*
 * Stores its target only as a View.OnCreateContextMenuListener and casts it per type. This lets
 * one Function0 class serve both the ApkPushDialog factories and the LoginLoadingDialog factory.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogValueSupplier implements Function0 {
    public final int type;
    public final View.OnCreateContextMenuListener listener;

    public DialogValueSupplier(View.OnCreateContextMenuListener onCreateContextMenuListener, int type) {
        this.type = type;
        this.listener = onCreateContextMenuListener;
    }

    @Override
    public final Object invoke() {
        // Types 0 and 1 require the listener to be an ApkPushDialog. Every other type requires a
        // LoginLoadingDialog, or invoke throws ClassCastException.
        switch(this.type) {
            case 0:
                return ApkPushDialog.createCanClickBtnBackground((ApkPushDialog) this.listener);
            case 1:
                return ApkPushDialog.createDefaultBtnBackground((ApkPushDialog) this.listener);
            default:
                return LoginLoadingDialog.createLoadingAnimator((LoginLoadingDialog) this.listener);
        }
    }
}
