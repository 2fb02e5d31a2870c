/*
 * Holds the integer resource identifier for the app_name string.
 */
package com.selsarix.os.idmanager.service;

public final class R$string {
    public R$string() {
    }

    public static int app_name = 2131820687;
}
