// Stand-in for com.fluid.afm's link style (not served): the icon drawn after a link and its gap.
package com.fluid.afm.styles;

public class LinkStyle {
    private String icon;
    private float space;

    public String icon() { return icon; }
    public float space() { return space; }
}
