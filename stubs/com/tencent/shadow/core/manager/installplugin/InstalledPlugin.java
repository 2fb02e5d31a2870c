// Stand-in for Tencent Shadow, the plugin loader (not served): an installed plugin.
package com.tencent.shadow.core.manager.installplugin;

import java.io.Serializable;

public class InstalledPlugin implements Serializable {
    public String UUID;
    public String UUID_NickName;
}
