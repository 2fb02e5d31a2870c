// Stand-in for com.fluid.afm's click callback of markdown elements (not served).
package com.fluid.afm.markdown;

public interface ElementClickEventCallback {
    void onFootnoteClicked(String footnoteId);
}
