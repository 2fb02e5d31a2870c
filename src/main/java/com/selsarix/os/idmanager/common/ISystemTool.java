/*
 * Declares lookups for per-package app ids and the device ids CUDID, OAID, UDID and service tag,
 * plus an OAID reset.
 */
package com.selsarix.os.idmanager.common;

import java.util.List;

public interface ISystemTool {
    List<String> getAppId(String pkg);


    String getCUDID();

    String getOAID();

    String getUDID();

    String getServiceTag();

    /**
     * 重置oaid的值
     */
    void resetOAID();
}
