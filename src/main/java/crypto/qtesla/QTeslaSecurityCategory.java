/*
 * Defines the two qTESLA security category codes used here and maps each to its display name,
 * rejecting any other code with IllegalArgumentException.
 */
package crypto.qtesla;

import unnamed.MessageFormatter;

public final class QTeslaSecurityCategory {
    public static final int PROVABLY_SECURE_I = 5;
    public static final int PROVABLY_SECURE_III = 6;

    public static String getName(int category) {
        switch (category) {
            case PROVABLY_SECURE_I:
                return "qTESLA-p-I";
            case PROVABLY_SECURE_III:
                return "qTESLA-p-III";
            default:
                throw new IllegalArgumentException(MessageFormatter.format(category, "unknown security category: "));
        }
    }
}
