/*
 * Packs one of two deferred actions into a Function0, and invoke runs the branch chosen by the
 * constructor that built it. The first branch applies a stored offset pair to a scroller view,
 * telling the view's observer beforehand when the change is neither animated nor driven by an
 * animation. The second branch forwards a key and a map through a native method router's context
 * handler. When its flag is set, it also flushes the router's scheduler and queues a render task
 * on the main queue.
 */
package app.render2;

import com.tencent.kuikly.core.render.android.context.IKuiklyRenderContextHandler;
import com.tencent.kuikly.core.render.android.context.KuiklyRenderContextMethod;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import jalderel.render.bridge.NativeMethodRouter;
import jalderel.render.bridge.RenderTask;

public final class ContentOffsetTask implements Function0 {
    /**
     * Only the constructors set this, to 0 for the scroller branch or 1 for the router branch;
     * invoke sends any value other than 0 to the router branch.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean animated = this.animated;
        Object params = this.params;
        Object key = this.key;
        Object owner = this.owner;
        // The four generic fields are shared by both branches and cast back to the types that the
        // matching constructor stored in them.
        switch (caseIndex) {
            case 0:
                ScrollerView scrollerView = (ScrollerView) key;
                // The observer is warned up front only for an immediate jump; when either the flag
                // or an animation is present, it is not called here.
                if (!animated && ((ScrollAnimation) owner) == null) {
                    ContentOffsetObserver observer = scrollerView.contentOffsetObserver;
                    if (observer != null) {
                        observer.contentOffsetWillChanged(((Number) ((Pair) params).getFirst()).floatValue(),
                                ((Number) ((Pair) params).getSecond()).floatValue());
                    }
                }
                // The pair's first and second values are read as floats whatever Number type they
                // hold, and are passed in that order with the flag and the animation, which may be
                // null.
                scrollerView.callContentOffset(((Number) ((Pair) params).getFirst()).floatValue(),
                        ((Number) ((Pair) params).getSecond()).floatValue(), animated, (ScrollAnimation) owner);
                return unit;
            default:
                NativeMethodRouter nativeMethodRouter = (NativeMethodRouter) owner;
                IKuiklyRenderContextHandler iJalderelRenderContextHandler = nativeMethodRouter.contextHandler;
                if (iJalderelRenderContextHandler != null) {
                    // The call carries a three-element list of the router's instance id, the key
                    // and the map, and it is skipped when the router has no context handler.
                    iJalderelRenderContextHandler.call(
                            KuiklyRenderContextMethod.JalderelRenderContextMethodUpdateInstance,
                            CollectionsKt.listOf(nativeMethodRouter.instanceId, (String) key, (Map) params));
                }
                // In this branch the boolean acts as a flush flag. The scheduler field is read
                // again before queuing, and a null at either read simply skips that step.
                if (animated) {
                    com.tencent.kuikly.core.render.android.scheduler.a_2 scheduler = nativeMethodRouter.scheduler;
                    if (scheduler != null) {
                        scheduler.performSyncMainQueueTasksBlockIfNeed(true);
                    }
                    com.tencent.kuikly.core.render.android.scheduler.a_2 currentScheduler = nativeMethodRouter.scheduler;
                    if (currentScheduler != null) {
                        currentScheduler.performOnMainQueueWithTask(
                                false,
                                new RenderTask(nativeMethodRouter, 0));
                    }
                }
                return unit;
        }
    }

    public final Object owner;

    public final Object key;

    public final Object params;

    public final boolean animated;

    public ContentOffsetTask(boolean animated, ScrollAnimation scrollAnimation, ScrollerView scrollerView, Pair pair) {
        this.caseIndex = 0;
        this.animated = animated;
        this.owner = scrollAnimation;
        this.params = pair;
        this.key = scrollerView;
    }

    public ContentOffsetTask(NativeMethodRouter nativeMethodRouter, String key, Map map, boolean flush) {
        this.caseIndex = 1;
        this.owner = nativeMethodRouter;
        this.key = key;
        this.params = map;
        this.animated = flush;
    }
}
