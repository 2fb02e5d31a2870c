// Stand-in for com.fluid.afm's footnote style (not served): how a footnote number is drawn.
package com.fluid.afm.styles;

import android.graphics.Color;

public class FootnoteStyle {
    private int style;
    private float size;
    private float fontSize;
    private float radius;
    private boolean bold;
    private int backgroundColor = Color.TRANSPARENT;
    private int textColor = Color.TRANSPARENT;

    /** 1: a rounded rectangle that fits the label; else a circle. */
    public int style() { return style; }
    public float size() { return size; }
    public float fontSize() { return fontSize; }
    public float radius() { return radius; }
    public boolean isBold() { return bold; }
    public int backgroundColor() { return backgroundColor; }
    public int textColor() { return textColor; }
}
