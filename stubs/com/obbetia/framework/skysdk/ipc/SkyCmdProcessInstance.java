// Stands in for the TV vendor's command process state (part of the vendor TV system SDK): i is its
// debug-log switch, set by the System property "sky.ipc.debug".
package com.obbetia.framework.skysdk.ipc;

public class SkyCmdProcessInstance {
    public static boolean i = Boolean.getBoolean("sky.ipc.debug");
}
