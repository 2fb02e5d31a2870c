// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): how its page reacts when the privacy box is unchecked.
package com.rich.oauth.util;

public final class AuthConstants {
    public static final String AUTHUNCHECKWAY_TOAST = "toast";
    public static final String AUTHUNCHECKWAY_SHAKE = "shake";
    public static final String AUTHUNCHECKWAY_SECONDAUTHDIALOG = "secondAuthDialog";

    private AuthConstants() {
    }
}
