// Stand-in for the vendor TV system SDK (not served): the conditional access card.
package com.elraro.tv.define.object;

import java.io.Serializable;

public class CaCardInfo implements Serializable {
    public String cardNumber;
    public int cardStatus;
    public int cardType;
}
