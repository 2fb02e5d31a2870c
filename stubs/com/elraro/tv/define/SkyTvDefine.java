// Stand-in for the vendor TV system SDK (not served): its TV definitions.
package com.elraro.tv.define;

public class SkyTvDefine {
    public enum SOURCE_SIGNAL_STATE {
        PLAY, NOSIGNAL, NOEPG, NET, NONET, CURRENTCHANNEL_NO_PLAY
    }
}
