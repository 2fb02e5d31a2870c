/*
 * Serializable result carrying a data string and a flag for whether it is encrypted.
 */
package com.selsarix.agent.butler.user.http.data;

import java.io.Serializable;

public class EncryptResultData implements Serializable {
    public boolean encrypted;
    public String data;
}
