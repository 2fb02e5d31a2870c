// Stand-in for the IPTV player plugin SDK (not served): the player's events.
package com.selsarix.iptv.lib.openapi.player;

import android.os.Bundle;

public interface IPluginPlayerListener {
    void onPlayStateChanged(int playState);

    void onInfo(int what, int extra, String msg);

    void onError(int module, int what, String msg);

    void onAuthorizeSucceed();

    void onAuthorizeFailed(String errorCode, String errorMsg);

    void onExtraInfo(String what, Bundle extra);

    void onTryWatchStart();

    void onTryWatchEnd(String msg);
}
