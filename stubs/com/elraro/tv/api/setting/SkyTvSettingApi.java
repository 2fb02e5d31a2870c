// Stand-in for the vendor TV system SDK (not served): the TV's source settings. This stand-in keeps the boot source in
// memory.
package com.elraro.tv.api.setting;

import android.content.Context;

import com.elraro.tv.define.object.Source;

public class SkyTvSettingApi {
    private Source bootSource;

    public SkyTvSettingApi(Context context) {
    }

    public Source getBootsource() {
        return bootSource;
    }

    public boolean setBootsource(Source source) {
        bootSource = source;
        return true;
    }
}
