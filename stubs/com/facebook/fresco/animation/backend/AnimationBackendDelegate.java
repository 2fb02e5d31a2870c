// Stand-in for Fresco's animated-base module (com.facebook.fresco:animated-base), which is not
// served here: only the members the app calls.
package com.facebook.fresco.animation.backend;

/** Passes each call to the wrapped backend; a subclass overrides what it changes. */
public class AnimationBackendDelegate<T extends AnimationBackend> implements AnimationBackend {
    private final T animationBackend;

    public AnimationBackendDelegate(T animationBackend) {
        this.animationBackend = animationBackend;
    }

    public T getAnimationBackend() {
        return animationBackend;
    }

    @Override
    public int getFrameCount() {
        return animationBackend == null ? 0 : animationBackend.getFrameCount();
    }

    @Override
    public int getLoopCount() {
        return animationBackend == null ? LOOP_COUNT_INFINITE : animationBackend.getLoopCount();
    }
}
