// Stand-in for Fresco's animated-base module (com.facebook.fresco:animated-base), which is not
// served here: only the members the app calls.
package com.facebook.fresco.animation.backend;

/** Frames of an animated image and how often they loop. */
public interface AnimationBackend {
    int LOOP_COUNT_INFINITE = 0;

    int getFrameCount();

    int getLoopCount();
}
