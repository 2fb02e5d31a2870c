/*
 * Supplies the three values the default provider leaves open, returning null for each, so the
 * builders remove cSID and cVirtualModel and get empty account values.
 */
package com.elraro.webservice.framework;

import android.content.Context;

import java.util.Map;

public final class BasicHeaderValue extends CommonHeader.DefaultHeaderValue {

    public BasicHeaderValue(Context context) {
        super(context);
    }

    @Override
    public Map<String, Object> getAccountInfo() {
        return null;
    }

    @Override
    public String getSID() {
        return null;
    }

    @Override
    public String getVirtualModel() {
        return null;
    }
}
