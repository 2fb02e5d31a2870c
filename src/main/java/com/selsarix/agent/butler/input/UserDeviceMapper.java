/*
 * Kotlin one-argument function that casts its argument to UserDevicesBean and returns the result
 * of onDeviceSelected. An argument of any other type throws ClassCastException.
 */
package com.selsarix.agent.butler.input;

import com.selsarix.agent.butler.push.device.bean.UserDevicesBean;

public final class UserDeviceMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        return InputLayout$entranceListLayout$2$1$2$2.onDeviceSelected((UserDevicesBean) obj);
    }
}
