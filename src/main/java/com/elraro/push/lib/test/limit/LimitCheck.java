/*
 * Contract that checks a command's limits and returns a LimitResult for it.
 */
package com.elraro.push.lib.test.limit;

import com.elraro.push.lib.test.cmd.CmdJson;


public interface LimitCheck {

    LimitResult limitCheck(CmdJson cmd);
}
