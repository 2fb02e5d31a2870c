/*
 * Serializable wrapper for the uniqueId value nested in EnvConfigData; toString labels it Options.
 */
package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

public class EnvOptions implements Serializable {
    public String uniqueId;

    @Override
    public String toString() {
        return "Options{" +
                "uniqueId='" + uniqueId + '\'' +
                '}';
    }
}
