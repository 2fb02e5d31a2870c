/*
 * Serializable holder of four public strings, with no methods.
 */
package com.selsarix.os.idmanager.service.data;

import java.io.Serializable;

public class UdidInfo implements Serializable {

    public String udid;
    public String serviceTag;
    public String sid;
    public String cudid;
}
