/*
 * Serializable holder of two public strings, sid and cudid, nested inside UdidCheckBean.
 */
package com.selsarix.os.idmanager.service.data;

import java.io.Serializable;

public class CheckInfo implements Serializable {
    public String sid;
    public String cudid;

}
