// Stand-in for the IPTV player plugin SDK (not served): the host context it loads plugins with.
package com.selsarix.plugin.loader;

import android.content.Context;
import android.content.ContextWrapper;

public class BaseContext extends ContextWrapper {
    public BaseContext(Context base) {
        super(base);
    }
}
