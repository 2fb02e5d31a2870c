package com.obbetia.angel.fullvoicesdk.expand.service;

import android.content.Context;

import com.selsarix.fullvoicesdk.FullSdkService;

/** The LAN audio link of the full voice SDK; it works through the service once it is bound. */
public class LanAudioEngine {

    private final Context mContext;
    private FullSdkService mLanService;

    public LanAudioEngine(Context context) {
        this.mContext = context;
    }

    public void setLanService(FullSdkService service) {
        this.mLanService = service;
    }
}
