/*
 * Receives the View a plugin produced once that view has loaded.
 */
package com.selsarix.player.plugin.api.plugin;

import android.view.View;

public interface CcPluginViewCallback {
    public void onPluginViewLoaded(View pluginView);
}
