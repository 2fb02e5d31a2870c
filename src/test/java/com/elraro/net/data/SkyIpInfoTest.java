package com.elraro.net.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Ip infos order by ip, gateway, dns0 and netmask; equal ones compare as 0. */
public class SkyIpInfoTest {
    private static SkyIpInfo info(String ip) {
        SkyIpInfo info = new SkyIpInfo();
        info.ip = ip;
        info.gateway = "192.168.1.1";
        info.dns0 = "192.168.1.1";
        info.netmask = "255.255.255.0";
        return info;
    }

    @Test
    public void equalInfosCompareAsZeroAndOthersInOrder() {
        assertEquals(0, info("192.168.1.5").compareTo(info("192.168.1.5")));
        assertTrue(info("192.168.1.5").compareTo(info("192.168.1.6")) < 0);
        assertTrue(info("192.168.1.6").compareTo(info("192.168.1.5")) > 0);
    }
}
