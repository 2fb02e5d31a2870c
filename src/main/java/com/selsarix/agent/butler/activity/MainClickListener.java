/*
 * Dispatches MainActivity button clicks by index: 0 send, 1 voice, 2 picture and 3 file, and any
 * other index settings. Each handler receives the activity and the clicked view.
 */
package com.selsarix.agent.butler.activity;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity handler;

    public MainClickListener(MainActivity handler, int n) {
        this.index = n;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        // Because the default handles settings, an unlisted index opens settings instead of
        // failing, so a new button needs an explicit case.
        switch (this.index) {
            case 0: {
                MainActivity.onSendClick(handler, view);
                return;
            }
            case 1: {
                MainActivity.onVoiceClick(handler, view);
                return;
            }
            case 2: {
                MainActivity.onPictureClick(handler, view);
                return;
            }
            case 3: {
                MainActivity.onFileClick(handler, view);
                return;
            }
            default:
                MainActivity.onSettingClick(handler, view);
                return;
        }
    }
}
