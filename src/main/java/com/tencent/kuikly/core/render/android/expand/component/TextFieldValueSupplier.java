/*
 * Gives a KRTextFieldView two parameterless callbacks in one class. The value path reads
 * currentValue at call time rather than capturing it. The other path notifies inputCallback with a
 * null argument when one is set and returns Unit either way.
 */
package com.tencent.kuikly.core.render.android.expand.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFieldValueSupplier implements Function0 {

    // 0 returns the current value, any other value fires the input callback.
    public final int action;

    public final KRTextFieldView view;

    public TextFieldValueSupplier(KRTextFieldView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return this.view.currentValue;
            default:
                KRTextFieldView textFieldView = this.view;
                Function1<Object, Unit> function1 = textFieldView.inputCallback;
                if (function1 != null) {
                    function1.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
