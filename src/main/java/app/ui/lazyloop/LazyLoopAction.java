/*
 * Packs several callbacks for a LazyLoopDirectivesView into one Function0 whose invoke branches on
 * the action code fixed at construction. Code 0 applies pending scroll-to parameters, codes 1 and
 * 2 return page values, and any other code handles pending content-offset and scroll-end flags.
 */
package app.ui.lazyloop;

import com.tencent.kuikly.core.directives.LazyLoopDirectivesView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.render2.ListScope;

public final  class LazyLoopAction implements Function0 {

    public final  int action;

    public final  LazyLoopDirectivesView view;


    public LazyLoopAction(LazyLoopDirectivesView lazyLoopDirectivesView, int action  ) {
        this.action = action;
        this.view = lazyLoopDirectivesView;
    }

    @Override
    public final Object invoke() {
        LazyLoopDirectivesView.b bVarH ;
        switch (action) {
            case 0:
                // The list scope is read twice and null-checked each time; with no scope, no
                // params are fetched and nothing scrolls.
                ListScope listScope = this.view.E;
                if (listScope != null) {
                      bVarH = LazyLoopDirectivesView.Companion._access$getNextScrollToParams(LazyLoopDirectivesView.Companion_3, listScope);
                  }
                else  bVarH = null ;

                if (bVarH != null) {
                     ListScope  listScope2 = this.view.E;
                    if (listScope2 != null) {
                        // The stored params are cleaned before scrolling, while bVarH still holds
                        // the index, offset and animate values used below.
                        LazyLoopDirectivesView.Companion_3.cleanNextScrollToParams$core_release(listScope2);
                      }
                    LazyLoopDirectivesView lazyLoopDirectivesView = this.view;
                    lazyLoopDirectivesView.scrollToPosition$core_release(bVarH.getIndex(), bVarH.getOffsetExt(), bVarH.getAnimate());
                }
                return Unit.INSTANCE;
            case 1:
                // Reciprocal of the page density, boxed as a Float; a density of 2.0 gives 0.5.
                return Float.valueOf(1.0f / this.view.getPager().getPageData().getDensity());
            case 2:
                return Boolean.valueOf(this.view.getPager().getPageData().isOhOs());
            default:
                // Each flag is reset to false after it is handled, so it triggers its work once
                // for each time it is set; when both flags are set, the content-offset work runs
                // first.
                if (this.view.G.getContentOffset()) {
                     LazyLoopDirectivesView lazyLoopDirectivesView2 = this.view;
                    float currentOffset = lazyLoopDirectivesView2.h();
                    float contentOffsetByScrolling = this.view.G.getContentOffsetByScrolling();
                    lazyLoopDirectivesView2.m(currentOffset, contentOffsetByScrolling);
                    this.view.G.setContentOffset(false);
                }
                if (this.view.G.getScrollEnd()) {
                    this.view.f(this.view.h());
                    this.view.G.setScrollEnd(false);
                }
                return Unit.INSTANCE;
        }
    }
}
