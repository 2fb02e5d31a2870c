package com.selsarix.agent.butler.activity.news;

import android.content.Context;
import android.util.AttributeSet;

import com.selsarix.engine.ui.widget.recycleview.CCRecyclerView;

/**
 * The list inside NewsRecycleLayout, inflated from layout_aigc_news_recycler.
 */
public class NewsRecyclerView extends CCRecyclerView {
    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
