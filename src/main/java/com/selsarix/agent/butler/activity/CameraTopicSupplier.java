/*
 * Creates one of three objects for a CameraTopicActivity on demand, each through a static factory
 * that receives the activity. Selector 0 gives the topic data, 1 the preview view, and any other
 * value the hint view.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function0;

public final class CameraTopicSupplier implements Function0 {
    public final int selector;
    public final CameraTopicActivity activity;

    public CameraTopicSupplier(CameraTopicActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return CameraTopicActivity.createTopicData(this.activity);
            }
            case 1: {
                return CameraTopicActivity.createPreviewView(this.activity);
            }
            default:
                return CameraTopicActivity.createHintView(this.activity);
        }
    }
}
