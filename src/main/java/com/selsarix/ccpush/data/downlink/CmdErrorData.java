/*
 * Serializable holder for an error reply, made of a numeric cmd code, an error text and a
 * parameter string, all public fields.
 */
package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

public class CmdErrorData implements Serializable {
    public int cmd;
    public String err;
    public String param;

    @Override
    public String toString() {
        return "{" +
                "cmd=" + cmd +
                ", err='" + err + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
