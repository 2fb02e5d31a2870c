/*
 * Wraps one of three layout refreshes of a scroll content view as a Function0, chosen by the case
 * index given at construction, and always returns Unit.
 */
package app.render2;

import com.tencent.kuikly.core.base.DeclarativeBaseView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenderUpdateTask implements Function0 {
    public final int caseIndex;

    public final ScrollContentView contentView;

    public RenderUpdateTask(ScrollContentView contentView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.contentView = contentView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ScrollContentView contentView = this.contentView;
        switch (this.caseIndex) {
            // Case 0 marks every child's flex node dirty so that each child is laid out again,
            // then builds render views for the visible rect.
            case 0:
                ScrollContentView.Companion companion = ScrollContentView.Companion;
                ArrayList<DeclarativeBaseView<?, ?>> subViews = (ArrayList<DeclarativeBaseView<?, ?>>) contentView.getChildViews();
                for (DeclarativeBaseView<?, ?> declarativeBaseView : subViews) {
                    declarativeBaseView.getFlexNode().markDirty();
                }
                contentView.createRenderViewsOnVisibleRect();
                return unit;
            // Case 1 only rebuilds render views for the visible rect and forces no relayout.
            case 1:
                ScrollContentView.Companion unusedCompanion = ScrollContentView.Companion;
                contentView.createRenderViewsOnVisibleRect();
                return unit;
            // Any other index clears the pending-relayout flag and marks the content view's own
            // flex node dirty.
            default:
                contentView.relayoutPending = false;
                contentView.getFlexNode().markDirty();
                return unit;
        }
    }
}
