/*
 * Keeps a host-to-addresses map plus license, license host, logo list and source data, and each of
 * these is filled from JSON text by its own parse method. parse updates the shared address map in
 * place, so code that holds the map keeps seeing it. parseLogoList and parseSource replace their
 * fields outright, and parseSource also writes the source to a system property. Every parser logs
 * failures and returns normally. cloneData gives a copy with its own map, but the lists and
 * objects inside it are shared.
 */
package com.selsarix.server.v2.data;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obbetia.framework.skysdk.properties.SkySystemProperties;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.player.log.Logger2;

public class ServerConfigDataV2 implements Serializable {
    /**
     * ConcurrentHashMap rejects null keys and values. A parsed entry with a null list is dropped
     * before the copy, and the other entries replace this map's.
     */
    public Map<String, List<String>> address = new ConcurrentHashMap<>();
    public String license;
    public SourceData sourceData;
    public String licenseHost;
    public List<LicenseLogo> logoList;

    /**
     * Manual check that runs parse on a sample string and prints the address map; any parse error
     * is logged, not thrown.
     */
    public static void main(String[] args) {
        ServerConfigDataV2 data = new ServerConfigDataV2();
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
     * Also true when address has been set to null, which the public field allows.
     */
    public boolean isEmpty() {
        return address == null || address.isEmpty();
    }

    /**
     * Example: with address {a, b} and JSON {"b":[..],"c":null,"d":[..]}, c is dropped and copy is
     * {b, d}. putAll then makes {a, b, d}, and retainAll leaves {b, d}. When parsing yields null,
     * the map is left unchanged.
     */
    public void parse(String jsonStr) {
        try {
            Map<String, List<String>> map = JSON.parseObject(jsonStr, new AddressTypeReferenceV2());
            if (map != null) {
                // Must run before the copy, because building a ConcurrentHashMap from an entry
                // with a null value throws NullPointerException.
                map.values().removeAll(Collections.singleton(null));
                Map<String, List<String>> copy = new ConcurrentHashMap<>(map);
                // Adding before removing means a host that the new JSON still contains stays
                // present throughout, so a concurrent getAddress for it never returns null.
                address.putAll(copy);
                // Drops hosts that are absent from the new JSON, so an empty JSON object clears
                // the map.
                address.keySet().retainAll(copy.keySet());
            }
        } catch (Exception e) {
            Log.e("ServerConfigDataV2", "parseSource: ", e);
        }
    }

    public void parseLogoList(String jsonStr) {

        try {
            // A failed parse throws before the assignment, so logoList keeps its previous value.
            logoList = JSON.parseArray(jsonStr, LicenseLogo.class);
            Logger2.w("ServerConfigDataV2", "parseLogoList " + logoList);
        } catch (Exception e) {
            Log.e("ServerConfigDataV2", "parseLogoList: ", e);
        }
    }

    public void parseSource(String jsonStr) {
        try {
            // When parsing yields null, sourceData becomes null and the next line throws; the
            // catch logs it, and the system property is not written.
            sourceData = JSON.parseObject(jsonStr, SourceData.class);
            Logger2.w("ServerConfigDataV2", "parseSource " + sourceData.source);
            SkySystemProperties.setProperty("third.get.movie.source", sourceData.source);
        } catch (Exception e) {
            Log.e("ServerConfigDataV2", "parseSource: ", e);
        }
    }

    /**
     * Returns null for an unknown host; on the default ConcurrentHashMap, a null host throws
     * NullPointerException instead.
     */
    public List<String> getAddress(String host) {
        return address.get(host);
    }

    /**
     * Empties only the address map; the license, source, logo and host fields keep their values.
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

    /**
     * The clone's address is a new LinkedHashMap over the same list objects, while sourceData and
     * logoList are shared references, so changes inside them show in both copies.
     */
    public ServerConfigDataV2 cloneData() {
        ServerConfigDataV2 data = new ServerConfigDataV2();
        data.address = new LinkedHashMap<>(this.address);
        data.license = this.license;
        data.sourceData = this.sourceData;
        data.licenseHost = this.licenseHost;
        data.logoList = this.logoList;
        return data;
    }

    @Override
    public String toString() {
        // Prints only the address map and leaves the other fields out.
        return address.toString();
    }

    /**
     * Field names match the JSON keys that fastjson reads in parseLogoList.
     */
    public static class LicenseLogo implements Serializable {
        public String pic_type;
        public String url;
        public String size;
        public String image_calc_color;
        public String style;

        @Override
        public String toString() {
            return "LicenseLogo{" +
                    "pic_type='" + pic_type + '\'' +
                    ", url='" + url + '\'' +
                    ", size='" + size + '\'' +
                    ", image_calc_color='" + image_calc_color + '\'' +
                    ", style='" + style + '\'' +
                    '}';
        }
    }

    /**
     * Filled by parseSource, and only source is read by this class.
     */
    public static class SourceData implements Serializable {

        public String source;
        public String source_name;
        public String source_sign;

        @Override
        public String toString() {
            return "Source{" +
                    "source='" + source + '\'' +
                    ", source_name='" + source_name + '\'' +
                    ", source_sign='" + source_sign + '\'' +
                    '}';
        }
    }
}
