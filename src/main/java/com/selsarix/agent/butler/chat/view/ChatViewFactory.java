/*
 * Builds a chat view or view binding on demand, choosing one of five recipes by the kind code
 * fixed at construction. Context and argument are stored and cast inside invoke, so the argument's
 * runtime type must match the kind: a SuggestItemView for 0, a SearchReferenceLayout for 1, a
 * ThinkingReferenceItemLayout for 2, a ThinkingReferenceLayout for 3, and a String for every other
 * kind. A mismatch fails with ClassCastException only when invoke runs, not at construction.
 */
package com.selsarix.agent.butler.chat.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.selsarix.agent.butler.databinding.LayoutSearchReferenceBinding;
import com.selsarix.agent.butler.databinding.LayoutThinkingReferenceBinding;
import com.ralvifen.cooui.component.ext.ResourceKt;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

import kotlin.jvm.functions.Function0;

public final class ChatViewFactory implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Payload whose meaning depends on kind; it acts as the parent view for the inflating kinds
     * and as the label text in the default case.
     */
    public final Object argument;

    public ChatViewFactory(Context context, Object argument, int i) {
        this.kind = i;
        this.context = context;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TongueDiagnosisCardLayout.SuggestItemView.createDetailExpandFlagView(this.context, (TongueDiagnosisCardLayout.SuggestItemView) this.argument);
            case 1: {
                // Reading the field triggers the class's static initialization.
                int i = SearchReferenceLayout.STATIC_INIT;
                LayoutInflater from = LayoutInflater.from(this.context);
                SearchReferenceLayout viewGroup = (SearchReferenceLayout) this.argument;
                // With attachToParent set to true the inflated layout is added to the reference
                // layout at once, so each invoke adds another copy.
                return LayoutSearchReferenceBinding.inflate(from, viewGroup, true);
            }
            case 2: {
                int i = ThinkingReferenceItemLayout.STATIC_INIT;
                LayoutInflater from = LayoutInflater.from(this.context);
                ThinkingReferenceItemLayout viewGroup = (ThinkingReferenceItemLayout) this.argument;
                // Same inflate-and-attach pattern as kind 1, with the item layout as parent.
                return LayoutThinkingReferenceBinding.inflate(from, viewGroup, true);
            }
            case 3:
                return ThinkingReferenceLayout.createShowAllGroup(this.context, (ThinkingReferenceLayout) this.argument);
            // Kinds 4 and above, and negative codes, land here and expect a String argument.
            default: {
                int i = TongueDiagnosisCardLayout.IconLabelView.STATIC_INIT;
                CCTextView cCTextView = new CCTextView(this.context, null, 2, null);
                cCTextView.setTextSize(12.0f);
                cCTextView.setText((String) this.argument);
                cCTextView.setTextColor(ResourceKt.getColor(R.color.c_b_text1));
                cCTextView.setTextWeight(CCTextView.TextWeight.T_STRONG_R);
                return cCTextView;
            }
        }
    }
}
