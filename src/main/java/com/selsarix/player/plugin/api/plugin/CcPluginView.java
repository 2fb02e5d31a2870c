/*
 * A plain View that carries a plugin handle, a movie player handle and a URL type for callers; it
 * adds no drawing or layout of its own.
 */
package com.selsarix.player.plugin.api.plugin;

import android.content.Context;
import android.view.View;

import com.selsarix.player.plugin.api.ISkyApkPlugin;
import com.selsarix.player.plugin.api.ISkyMoviePlayer;

public class CcPluginView extends View {
    private ISkyApkPlugin apkPlugin;
    private ISkyMoviePlayer moviePlayer;
    private String urlType;

    public CcPluginView(Context context) {
        super(context);
    }

    public ISkyApkPlugin getApkPlugin() {
        return apkPlugin;
    }

    public ISkyMoviePlayer getMoviePlayer() {
        return moviePlayer;
    }

    public String getUrlType() {
        return urlType;
    }

    /**
     * Both setters write the one urlType field, so getUrlType returns the value from whichever
     * setter ran last.
     */
    public void setApkPlugin(ISkyApkPlugin apkPlugin,String urlType) {
        this.apkPlugin = apkPlugin;
        this.urlType = urlType;
    }

    public void setMoviePlayer(ISkyMoviePlayer moviePlayer,String urlType) {
        this.moviePlayer = moviePlayer;
        this.urlType = urlType;
    }
}
