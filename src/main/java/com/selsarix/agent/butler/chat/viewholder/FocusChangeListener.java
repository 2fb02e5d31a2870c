/*
 * Reacts to focus changes for three unrelated targets picked by kind. The first is a chat view
 * that restyles its background from a Context. The second is a text field that reports its text to
 * one of two callbacks. The third is a tab view in MainActivity that changes color and shows its
 * tab. target is an untyped Object cast in each branch, so kind and target must be created
 * together.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.content.Context;
import android.view.View;

import com.tencent.kuikly.core.render.android.expand.component.KRTextFieldView;
import com.elraro.push.lib.MainActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    // Selects which call this instance makes.
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View it, boolean z) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                AbsChatViewHolder.applyFocusBackground((Context) target, it, z);
                return;
            case 1:
                KRTextFieldView kRTextFieldView = (KRTextFieldView) target;
                // Gaining focus invokes the callback held in c and losing focus invokes d_3. Each
                // receives a one-entry map with key "text" and the field's current text. A null
                // callback means nothing happens.
                if (z) {
                    Function1<Object, Unit> focus = kRTextFieldView.c;
                    if (focus != null) {
                        focus.invoke(MapsKt.mapOf(TuplesKt.to("text", kRTextFieldView.getText().toString())));
                        return;
                    }
                    return;
                }
                Function1<Object, Unit> focusChange = kRTextFieldView.d_3;
                if (focusChange != null) {
                    focusChange.invoke(MapsKt.mapOf(TuplesKt.to("text", kRTextFieldView.getText().toString())));
                    return;
                }
                return;
            default:
                int i = MainActivity.DEFAULT_INT;
                MainActivity mainActivity = (MainActivity) target;
                if (z) {
                    // On focus the view gets one background color and its tag, which must be an
                    // Integer, goes to showTab; on losing focus only the color changes.
                    it.setBackgroundColor(-12303292);
                    mainActivity.showTab((Integer) it.getTag());
                    return;
                }
                it.setBackgroundColor(-3355444);
                return;
        }
    }
}
