/*
 * Serializable limits attached to a command: a model/chip list, an active id, and version arrays
 * for system, push and a third-party app.
 */
package com.elraro.push.lib.test.cmd;

import java.io.Serializable;

public class CmdLimitJson implements Serializable {

    public String[] modelChip = null;

    public String activeId = "";

    public int[] sysVer = null;

    public int[] pushVer = null;

    // 三方应用包名
    public String thirdPkg = "";

    // 三方应用包版本限制
    public int[] thirdVer = null;
}
