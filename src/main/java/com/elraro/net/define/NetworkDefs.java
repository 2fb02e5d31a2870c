package com.elraro.net.define;

/**
 * 网络相关定义
 */
public class NetworkDefs {
    /**
     * Wi-Fi 连接（supplicant）状态
     */
    public enum SkySupplicantState {
        DISCONNECTED, INTERFACE_DISABLED, INACTIVE, SCANNING, AUTHENTICATING, ASSOCIATING, ASSOCIATED,
        FOUR_WAY_HANDSHAKE, GROUP_HANDSHAKE, COMPLETED, DORMANT, UNINITIALIZED, INVALID
    }
}
