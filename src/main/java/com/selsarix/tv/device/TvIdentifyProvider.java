package com.selsarix.tv.device;

import android.content.Context;

import com.ralvifen.cooui.util.CcSystemUtil;
import com.selsarix.bee.IIdentifyProvider;

/**
 * 设备标识：VAID 取自系统，AAID 与 OAID 为空
 */
public class TvIdentifyProvider implements IIdentifyProvider {

    public TvIdentifyProvider(Context context) {
    }

    @Override
    public String getVAID() {
        return CcSystemUtil.INSTANCE.getVaid();
    }

    @Override
    public String getAAID() {
        return "";
    }

    @Override
    public String getOAID() {
        return "";
    }
}
