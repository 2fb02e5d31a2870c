/*
 * Integer identifier of the XML resource named ourexaccessibilit.
 */
package com.obbetia.ai.ourex.common;

public final class R$xml {
  public static int ourexaccessibilit = 0x7f140002;
}
