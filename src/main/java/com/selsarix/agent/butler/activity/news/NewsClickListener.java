/*
 * Routes clicks on news screen widgets to one of three static handlers, selected by the index
 * fixed at construction. Each handler receives the captured Context together with the clicked
 * View.
 */
package com.selsarix.agent.butler.activity.news;

import android.content.Context;
import android.view.View;

import com.selsarix.engine.ui.widget.button.CCBackTitleButton;

public final class NewsClickListener implements View.OnClickListener {
    public final int index;
    public final Context context;

    public NewsClickListener(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                NewsFeedContentView.onBackClicked(this.context, view);
                return;
            case 1:
                NewsFeedContentView.onTitleClicked(this.context, view);
                return;
            // Any index other than 0 or 1 finishes the activity through CCBackTitleButton, using
            // the captured context.
            default:
                CCBackTitleButton.finishActivity(this.context, view);
                return;
        }
    }
}
