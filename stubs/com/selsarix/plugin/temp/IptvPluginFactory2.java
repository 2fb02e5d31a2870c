// Stand-in for the IPTV player plugin SDK (not served): the factory for its IPTV player.
package com.selsarix.plugin.temp;

public class IptvPluginFactory2 {
    public String getPluginName() {
        return "iptv";
    }
}
