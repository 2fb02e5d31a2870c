// Stand-in for the vendor TV system SDK (not served): the TV service's event listener registration. This stand-in TV
// sends no events, so a registered listener is only kept.
package com.elraro.tv.api.system;

import android.content.Context;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;

import java.util.List;

public class SkyTvSystemAndroidListener {
    private static ISkyTvSystemAndroidListener listener;

    public interface ISkyTvSystemAndroidListener {
        byte[] onSkyTvWindowFocusChanged(boolean focused);

        byte[] onSkyTvServiceStart(Source source);

        byte[] onSkyTvRestart(Source source);

        byte[] onSkyTvReleased(Source source);

        byte[] onSwitchSourceStart(Source from, Source to);

        byte[] onSwitchSourceDone(Source from, Source to);

        byte[] onSwitchChannelStart(Channel channel);

        byte[] onSwitchChannelDone(Channel channel);

        byte[] onSkyTvSignalFormatChanged(List<String> formats);

        byte[] onSkyTvSignalChanged(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE state);
    }

    public static synchronized void create(Context context, ISkyTvSystemAndroidListener l) {
        listener = l;
    }
}
