/*
 * Integer identifiers of string resources, passed to Android resource lookups to obtain the app's
 * display text.
 */
package com.obbetia.ai.ourex.common;

public final class R$string {
  public static int app_format_file_upload = 0x7f11008e;

  public static int app_name = 0x7f11008f;

  public static int text_jd_client_bind_active_failed = 0x7f110178;

  public static int text_jd_client_get_token_failed = 0x7f110179;

  public static int text_jd_client_login = 0x7f11017a;
}
