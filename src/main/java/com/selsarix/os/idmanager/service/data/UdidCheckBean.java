/*
 * Serializable bean of public string fields that nests a CheckInfo. It defines no methods, so it
 * prints with Object's default toString.
 */
package com.selsarix.os.idmanager.service.data;

import java.io.Serializable;

public class UdidCheckBean implements Serializable {

    public String udid;
    public String udidCf;
    public String emmcid;
    public String action;
    public String devMac;
    public CheckInfo checkInfo;
    public String devType;
    public String model;
    public String chip;
}
