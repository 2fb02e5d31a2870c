/*
 * Serializable command payload: task and message ids, an ack flag, the command text and optional
 * limits.
 */
package com.elraro.push.lib.test.cmd;

import java.io.Serializable;

public class CmdJson implements Serializable {

    public String taskId = "";

    public String msgId = "";

    public boolean ack = false;

    public String cmd = "";

    public CmdLimitJson limit = null;
}
