/*
 * Wraps one of two app-launch click handlers as a no-argument callback. The constructor captures
 * click data, a receiver object and an intent. invoke picks a static handler by index and passes
 * the captured values to it unchanged.
 */
package com.selsarix.agent.butler.activity.musicollection.collection;

import android.content.Intent;

import com.selsarix.agent.butler.bean.OnClickData;

import kotlin.jvm.functions.Function0;

public final class MusicCollectClickAction implements Function0 {
    public final int index;
    public final OnClickData clickData;
    /**
     * Its type depends on index: for 0 it must be a MusicCollectionPresenter, and for any other
     * value a MusicCollectItemView. Otherwise the cast in invoke throws ClassCastException.
     */
    public final Object target;
    public final Intent intent;

    public MusicCollectClickAction(OnClickData onClickData, Object target, Intent intent, int index) {
        this.index = index;
        this.clickData = onClickData;
        this.target = target;
        this.intent = intent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MusicCollectionPresenter$click$1.launchOrInstall(this.clickData, (MusicCollectionPresenter) this.target, this.intent);
            default:
                MusicCollectItemView itemView = (MusicCollectItemView) this.target;
                return MusicCollectItemView.onClickAppLaunch(this.clickData, itemView, this.intent);
        }
    }
}
