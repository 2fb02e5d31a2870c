/*
 * Turns an IME editor action on a KRTextFieldView into a callback that carries the action's name
 * and the field's current text. The action id is first mapped to a word. imeActionCallback, if
 * set, then receives a map with the keys ime_action and text. It always returns true, so the
 * action counts as handled even when no callback is set.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class TextFieldEditorActionListener implements TextView.OnEditorActionListener {

    public final KRTextFieldView view;

    public TextFieldEditorActionListener(KRTextFieldView view) {
        this.view = view;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String str;
        // Map the IME action id to the name reported to the callback.
        if (actionId != 2) {
            if (actionId != 3) {
                if (actionId != 4) {
                    if (actionId != 5) {
                        if (actionId != 6) {
                            if (actionId != 7) {
                                // Any id outside 2 to 7 is reported with an empty name rather than
                                // being dropped.
                                str = "";
                            } else {
                                str = "previous";
                            }
                        } else {
                            str = "done";
                        }
                    } else {
                        str = "next";
                    }
                } else {
                    str = "send";
                }
            } else {
                str = "search";
            }
        } else {
            str = "go";
        }
        KRTextFieldView textFieldView = this.view;
        Function1<Object, Unit> function1 = textFieldView.imeActionCallback;
        if (function1 != null) {
            // The text is read when the action fires, so pressing done on a field holding abc
            // sends ime_action done with text abc.
            function1.invoke(MapsKt.mapOf(TuplesKt.to("ime_action", str), TuplesKt.to("text", textFieldView.getText().toString())));
        }
        return true;
    }
}
