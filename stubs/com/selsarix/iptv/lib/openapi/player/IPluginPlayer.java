// Stand-in for the IPTV player plugin SDK (not served): the player the plugin creates.
package com.selsarix.iptv.lib.openapi.player;

import android.content.Context;
import android.view.View;

import com.selsarix.iptv.lib.openapi.bean.PlayConfig;

public interface IPluginPlayer {
    void init(Context context);

    void addPlayerListener(IPluginPlayerListener listener);

    void removePlayerListener(IPluginPlayerListener listener);

    View createDisplayView(Object a, Object b, Object c);

    void prepare(PlayConfig config);

    void start();

    void stop();

    void pause();

    void release();

    void seekTo(int ms);

    int getCurPlayState();
}
