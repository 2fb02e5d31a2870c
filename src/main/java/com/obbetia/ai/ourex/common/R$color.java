/*
 * Integer identifiers of color resources, used by these names in resource lookups.
 */
package com.obbetia.ai.ourex.common;

public final class R$color {
  public static int primary_background = 0x7f06016c;

  public static int primary_block_bkg = 0x7f06016d;

  public static int white = 0x7f0601fa;
}
