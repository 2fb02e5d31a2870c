/*
 * Serializable record of device description strings plus an int sysStatus. Its fields are public
 * and mutable, and nothing validates them.
 */
package com.selsarix.os.idmanager.service.data;

import java.io.Serializable;

public class DevInfo implements Serializable {
    public String model;
    public String chip;
    public String screenSize;
    public String panelVer;
    public String oneIdVer;
    public String sysVer;
    public String tcVer;
    public int sysStatus;
    public String devType;
    public String sourceType;

    /**
     * Every String field is wrapped in single quotes and sysStatus is not. A null field prints as
     * the text null inside the quotes, e.g. model='null'.
     */
    @Override
    public String toString() {
        return "DevInfo{" +
                "model='" + model + '\'' +
                ", chip='" + chip + '\'' +
                ", screenSize='" + screenSize + '\'' +
                ", panelVer='" + panelVer + '\'' +
                ", oneIdVer='" + oneIdVer + '\'' +
                ", sysVer='" + sysVer + '\'' +
                ", tcVer='" + tcVer + '\'' +
                ", sysStatus=" + sysStatus +
                ", devType='" + devType + '\'' +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }
}
