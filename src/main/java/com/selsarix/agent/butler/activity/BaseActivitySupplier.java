/*
 * Supplies a value derived from a specific activity, selected by index. Case 0 calls apply on
 * PhotoViewActivity$initData$1 with a PhotoViewActivity. Cases 1 and default create adapters for
 * AlarmListActivity and QuestionAnswerActivity, and case 2 resolves an image path for
 * PictureResultActivity.
 */
package com.selsarix.agent.butler.activity;

import com.ralvifen.cooui.component.base.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class BaseActivitySupplier implements Function0 {
    public final int selector;
    public final BaseActivity activity;

    public BaseActivitySupplier(BaseActivity owner, int selector) {
        this.selector = selector;
        this.activity = owner;
    }

    @Override
    public final Object invoke() {
        // Each case downcasts the stored BaseActivity, so the owner given to the constructor must
        // match the selector.
        switch (this.selector) {
            case 0: {
                return PhotoViewActivity$initData$1.apply((PhotoViewActivity) this.activity);
            }
            case 1: {
                return AlarmListActivity.createAdapter((AlarmListActivity) this.activity);
            }
            case 2: {
                return PictureResultActivity.resolveImagePath((PictureResultActivity) this.activity);
            }
            default:
                return QuestionAnswerActivity.createAdapter((QuestionAnswerActivity) this.activity);
        }
    }
}
