// Stand-in for the vendor TV system SDK (not served): the system service's command names.
package com.elraro.system.command;

public enum TCSystemCmd {
    TC_SYSTEM_CMD_GET_CONFIG,
    TC_SYSTEM_CMD_SET_CONFIG
}
