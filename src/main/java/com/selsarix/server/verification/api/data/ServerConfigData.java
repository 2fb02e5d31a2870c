/*
 * Keeps only the host-to-addresses map and updates it in place from JSON, so code that holds the
 * map sees new entries without a swap. Parsing drops null lists, copies the rest into a
 * ConcurrentHashMap, then adds the new entries before it removes stale hosts. Failures are printed
 * and not rethrown.
 */
package com.selsarix.server.verification.api.data;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a host to its list of alternative addresses.
 */
public class ServerConfigData implements Serializable {

    /**
     * ConcurrentHashMap rejects null keys and values. A parsed entry with a null list is dropped
     * before the copy, and the other entries replace this map's.
     */
    public Map<String, List<String>> address = new ConcurrentHashMap<>();

    /**
     * Parses a sample string and prints the map, for manual checking.
     */
    public static void main(String[] args) {
        ServerConfigData data = new ServerConfigData();
        String json = "{\\n\" +\n" +
                "                \"        \\\"api.app.example\\\": [\\n\" +\n" +
                "                \"            \\\"http://api-app.mirror.example\\\",\\n\" +\n" +
                "                \"            \\\"https://api-app.mirror.example\\\",\\n\" +\n" +
                "                \"            \\\"203.0.113.1\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"api.device.example\\\": [\\n\" +\n" +
                "                \"            \\\"http://api-device.mirror.example\\\",\\n\" +\n" +
                "                \"            \\\"https://api-device.mirror.example\\\",\\n\" +\n" +
                "                \"            \\\"203.0.113.2\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"service.example\\\": [\\n\" +\n" +
                "                \"            \\\"http://service.example\\\",\\n\" +\n" +
                "                \"            \\\"https://service.example\\\",\\n\" +\n" +
                "                \"            \\\"203.0.113.3\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"https://webapp.example/v7/trans/index4.html\\\": [\\n\" +\n" +
                "                \"            \\\"https://webapp.example/v7/trans/index3.html\\\",\\n\" +\n" +
                "                \"            \\\"https://webapp.example/v7/trans/index4.html\\\",\\n\" +\n" +
                "                \"            \\\"https://webapp.example/v7/trans/index3.html\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"wx.example/qrcode/getTmpQrcode\\\": [\\n\" +\n" +
                "                \"            \\\"https://wx.example/qrcode/getTmpQrcode\\\",\\n\" +\n" +
                "                \"            \\\"https://wx.example/qrcode/getTmpQrcode\\\",\\n\" +\n" +
                "                \"            \\\"https://wx.example/qrcode/getTmpQrcode\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"一张图片\\\": [\\n\" +\n" +
                "                \"            \\\"一张图片\\\"\\n\" +\n" +
                "                \"        ]\\n\" +\n" +
                "                \"    }";

        data.parse(json);

        System.out.println(data);
    }


    /**
     * True for a null map as well, which the public field permits.
     */
    public boolean isEmpty() {
        return address == null || address.isEmpty();
    }

    /**
     * Example: with address {x, y} and JSON {"y":[..],"z":[..],"w":null}, the copy is {y, z};
     * putAll yields {x, y, z}, and retainAll leaves {y, z}. A null parse result leaves address
     * unchanged.
     */
    public void parse(String jsonStr) {
        try {
            Map<String, List<String>> map = JSON.parseObject(jsonStr, new AddressTypeReference());
            if (map != null) {
                // Removes entries whose list is null, because the ConcurrentHashMap copy below
                // would throw NullPointerException on them.
                map.values().removeAll(Collections.singleton(null));
                Map<String, List<String>> copy = new ConcurrentHashMap<>(map);
                // Adding first keeps every surviving host present throughout, so a concurrent
                // getAddress for that host never sees null.
                address.putAll(copy);
                // Removes hosts missing from the new JSON, so an empty JSON object empties the
                // map.
                address.keySet().retainAll(copy.keySet());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an unknown host; a null host makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public List<String> getAddress(String host) {
        return address.get(host);
    }

    /**
     * Clears only the map, leaving the same map object in place for anyone holding it.
     */
    public void clear() {
        if (address != null) {
            try {
                address.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String toString() {
        // Prints only the map's own string form.
        return address.toString();
    }
}
