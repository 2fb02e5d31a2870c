/*
 * Routes a RecyclerView item click to a static handler on one of five adapter classes, picked by a
 * selector fixed at construction. Each instance captures the adapter and an item position, and
 * onClick passes both, plus the clicked view, to the chosen handler.
 */
package com.selsarix.agent.butler.activity.aivideo;

import com.selsarix.agent.butler.activity.userdata.CreateAdapter;
import com.selsarix.agent.butler.adapter.AlarmAdapter;
import com.selsarix.agent.butler.user.family.devices.FamilyDeviceAdapter;
import com.selsarix.agent.butler.view.IntroduceAdapter;

public final class AdapterClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter;
    /**
     * The position is stored once when the listener is built. If the list shifts later, the
     * handler still receives this old index.
     */
    public final int position;

    public AdapterClickListener(
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter,
            int position,
            int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The selector must match the adapter's concrete type: selector 2 with an adapter that is
        // not an AlarmAdapter throws a ClassCastException at the cast. Any value other than 0 to 3
        // goes to the IntroduceAdapter handler.
        switch (selector) {
            case 0: {
                AiVideoTopicAdapter.onItemClick((AiVideoTopicAdapter) adapter, position, view);
                return;
            }
            case 1: {
                CreateAdapter.onItemClick((CreateAdapter) adapter, position, view);
                return;
            }
            case 2: {
                AlarmAdapter.onDeleteClick((AlarmAdapter) adapter, position, view);
                return;
            }
            case 3: {
                FamilyDeviceAdapter.onItemClick((FamilyDeviceAdapter) adapter, position, view);
                return;
            }
            default: {
                IntroduceAdapter.onItemClick((IntroduceAdapter) adapter, position, view);
                return;
            }
        }
    }
}
