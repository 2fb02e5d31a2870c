/*
 * Routes clicks on the voice and video message items to InputMoreLayout handlers, which receive
 * only the captured Context and the clicked view, not a layout instance.
 */
package com.selsarix.agent.butler.input;

public final class MoreInputContextClickListener implements android.view.View.OnClickListener {
    public MoreInputContextClickListener(android.content.Context context, int type) {
        this.type = type;
        this.context = context;
    }

    public final int type;
    public final android.content.Context context;

    @Override
    public final void onClick(android.view.View view) {
        // Code 0 calls the voice message handler; every other value calls the video message
        // handler.
        switch (this.type) {
            case 0:
                InputMoreLayout.onVoiceMessageItemClick(context, view);
                break;
            default:
                InputMoreLayout.onVideoMessageItemClick(context, view);
                break;
        }
    }
}
