/*
 * Exposes the application name's Android string resource identifier as a static int.
 */
package com.ixrerix.gadc;

public final class R$string {
  public static int app_name = 2131820687;
}
