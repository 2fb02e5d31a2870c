// Stand-in for the IPTV player plugin SDK (not served): what to play: city and channel.
package com.selsarix.iptv.lib.openapi.bean;

import java.util.Map;

public class PlayConfig {
    public String cityId;
    public String ccChannelId;
    public Map<String, String> extMap;
}
