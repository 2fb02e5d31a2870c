/*
 * Adapts two UserDevicesManager key functions to a one-argument Kotlin function over
 * UserDevicesBean. Kind 0 gives the mobile-first key, and any other kind gives the device-type
 * sort key.
 */
package com.selsarix.agent.butler.push.device;

import com.selsarix.agent.butler.push.device.bean.UserDevicesBean;

import kotlin.jvm.functions.Function1;

public final class UserDevicesMapper implements Function1 {
    public final int kind;

    public UserDevicesMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int i = this.kind;
        // The cast runs before the switch, so a value that is not a UserDevicesBean throws
        // ClassCastException whatever the kind; null passes the cast.
        UserDevicesBean userDevicesBean = (UserDevicesBean) value;
        switch (i) {
            case 0:
                return UserDevicesManager.mobileFirstKey(userDevicesBean);
            default:
                return UserDevicesManager.deviceTypeSortKey(userDevicesBean);
        }
    }
}
