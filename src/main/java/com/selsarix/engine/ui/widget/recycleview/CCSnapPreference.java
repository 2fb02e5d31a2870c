/*
 * Source-only annotation holding the integer snap constants: start -1, any 0, end 1, center 2.
 */
package com.selsarix.engine.ui.widget.recycleview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CCSnapPreference {
    int SNAP_TO_START = -1;
    int SNAP_TO_ANY = 0;
    int SNAP_TO_END = 1;
    int SNAP_TO_CENTER = 2;
}
