/*
 * Exposes three static members of VideoTopicActivity as Kotlin no-argument functions. Selector 0
 * creates the service, 1 returns the shared chat controller, and every other value creates the
 * member service. Nothing is cached here, so each invoke calls through again.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoTopicSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int selector;

    public VideoTopicSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                return VideoTopicActivity.createService();
            }
            case 1: {
                return VideoTopicActivity.getSharedChatController();
            }
            default: {
                return VideoTopicActivity.createMemberService();
            }
        }
    }
}
