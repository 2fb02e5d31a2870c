package veldatia.sal.tv;

import java.io.Serializable;

/**
 * The conditional access card of the tuner.
 */
public class CCCaCardInfo implements Serializable {
    public String cardNumber;
    public int cardStatus;
    public int cardType;
}
