/*
 * Deferred check that calls the view's f with a stored scroll offset only while the view's current
 * offset still equals the expected one.
 */
package app.ui.lazyloop;

import com.tencent.kuikly.core.directives.LazyLoopDirectivesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.render2.ExpectedOffset;
import app.render2.ScrollOffset;

public final  class ScrollCheckAction implements Function0 {

    public final  LazyLoopDirectivesView view ;
    public final  ExpectedOffset expectedOffset;

    public final  float scrollOffset;

    public ScrollCheckAction(LazyLoopDirectivesView view, ExpectedOffset expectedOffset, float scrollOffset) {
        this.view = view;
        this.expectedOffset = expectedOffset;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final Object invoke() {
        // This local shadows the float field of the same name, which is why the call below uses
        // this.scrollOffset.
        ScrollOffset scrollOffset = this.view.F;
        if (scrollOffset != null) {
            // Both coordinates must match exactly under ==; a null offset or any difference skips
            // the call, and Unit is returned either way.
            if (scrollOffset.getOffsetX() == this.expectedOffset.getOffsetX() && scrollOffset.getOffsetY() == this.expectedOffset.getOffsetY()) {
                this.view. f(this.scrollOffset);
            }
        }
        return Unit.INSTANCE;
    }
}
