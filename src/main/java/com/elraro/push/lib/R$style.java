package com.elraro.push.lib;

/** Application style definitions.
 */
public final class R$style {
    /**
     * Resource ID for the style, matching the app's compiled resource table.
     */
    public static int Push = 2131886282;
}
