/*
 * Builds a fresh FamilyAudioMsgItemLayout.DotLoaderView for the captured context each time invoke
 * is called, acting as a Kotlin Function0 view factory.
 */
package com.selsarix.agent.butler.activity.message;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DotLoaderViewFactory implements Function0 {
    public final int classId;
    public final Context context;

    public DotLoaderViewFactory(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        // Both branches create the view hidden with GONE, so it takes no layout space until
        // something shows it; the classId does not change the result.
        switch (this.classId) {
            case 0: {
                View view = new FamilyAudioMsgItemLayout.DotLoaderView(context);
                view.setVisibility(View.GONE);
                return view;
            }
            default: {
                View view = new FamilyAudioMsgItemLayout.DotLoaderView(context);
                view.setVisibility(View.GONE);
                return view;
            }
        }
    }
}
