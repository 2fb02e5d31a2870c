/*
 * Builds one piece of the think and model toggles from a checked flag, or feeds that flag into a
 * ConditionalScope. The owner is cast by type: it must be a Context for codes 0 to 2 and a
 * ConditionalScope for any other code, so a wrong owner throws ClassCastException on invoke.
 */
package com.selsarix.agent.butler.input;

import android.content.Context;
import android.widget.ImageView;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog;
import com.selsarix.engine.ui.widget.text.CCTextView;

import app.ui.lazyloop.ConditionalScope;
import app.ui.util.ViewExtKt;
import com.ralvifen.cooui.component.ext.ResourceKt;
import com.ralvifen.cooui.component.ext.StringExtKt;

import kotlin.Unit;

public final class ThinkToggleSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;

    public ThinkToggleSupplier(Object obj, boolean isChecked, int type) {
        this.type = type;
        this.owner = obj;
        this.isChecked = isChecked;
    }

    public final Object owner;
    public final boolean isChecked;

    @Override
    public final Object invoke() {
        return switch (this.type) {
            case 0 -> {
                ImageView view = new ImageView((Context) owner);
                // The checked flag picks between the selected and unselected think drawables.
                view.setImageResource(isChecked ? R.drawable.ic_think_select : R.drawable.ic_think_unselect);
                yield view;
            }

            case 1 -> {
                CCTextView view = new CCTextView((Context) owner, null);
                ViewExtKt.setDmTextSize(view, 12.0F);
                view.setText("\u601d\u8003");
                // Checked text uses a fixed hex color parsed by StringExtKt.getColor; unchecked
                // text uses the c_b_text3 resource color.
                view.setTextColor(isChecked ? StringExtKt.getColor("#4A59FF")
                        : ResourceKt.getColor(com.selsarix.engine.ui.R.color.c_b_text3));
                view.setTextWeight(CCTextView.TextWeight.T_STRONG_B);
                yield view;
            }

            case 2 -> {
                // Code 2 delegates to SelectItemView's model icon builder in UserInfoSelectDialog
                // and passes the flag through.
                final Object view = UserInfoSelectDialog.SelectItemView.getModelIconView((Context) owner, isChecked);
                yield view;
            }

            default -> {
                ConditionalScope scope = (ConditionalScope) owner;
                // Both fields are written before any dispatch. For example, with alwaysDispatch
                // false, a false flag leaves value false and hasValue true without dispatching,
                // while a true flag dispatches once.
                scope.value = isChecked;
                scope.hasValue = true;
                // Only a positive result is dispatched unless every result has to be dispatched.
                if (!scope.alwaysDispatch) {
                    if (isChecked) {
                        scope.dispatch();
                    }
                } else {
                    scope.dispatch();
                }
                // Unit.INSTANCE is Kotlin's no-result value, returned because this branch only has
                // side effects.
                yield Unit.INSTANCE;
            }
        };
    }
}
