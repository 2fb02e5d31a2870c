/*
 * Routes taps on the create screen's story, picture and video tabs to static CreateFragment
 * handlers. The index set at construction selects the handler.
 */
package com.selsarix.agent.butler.activity.userdata;

import android.view.View;

public final class CreateFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final CreateFragment fragment;

    public CreateFragmentClickListener(CreateFragment createFragment, int index) {
        this.index = index;
        this.fragment = createFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CreateFragment.onStoryTabClick(this.fragment, view);
                return;
            case 1:
                CreateFragment.onPictureTabClick(this.fragment, view);
                return;
            // Any index except 0 and 1 opens the video tab, so an unexpected index never leaves a
            // click unhandled.
            default:
                CreateFragment.onVideoTabClick(this.fragment, view);
                return;
        }
    }
}
