/*
 * Shared codes and keys for plugin requests: each FROM_ID value picks the action the manager's
 * enter method takes, and each KEY string names a Bundle entry that action reads.
 */
package com.selsarix.player.plugin.api.plugin;

public class CcPluginConstant {
    public static final long FROM_ID_NOOP = 1000;
    public static final long FROM_ID_START_ACTIVITY = 1001;
    public static final long FROM_ID_START_SERVICE = 1002;
    public static final long FROM_ID_CLOSE = 1003;
    public static final long FROM_ID_LOAD_VIEW_TO_HOST = 1004;
    public static final long FROM_ID_LOAD_PLUGIN = 1005;
    /**
     * This key uses a lower-camel literal, while the other keys use their own constant names as
     * their values.
     */
    public static final String KEY_PLUGIN_ZIP_PATH = "pluginZipPath";

    public static final String KEY_PLUGIN_PART_KEY = "KEY_PLUGIN_PART_KEY";
    public static final String KEY_PLUGIN_PLAYER_URL_TYPE = "KEY_PLUGIN_PLAYER_URL_TYPE";

    public static final String KEY_PLUGIN_PLAYER_PLUGIN_TYPE = "KEY_PLUGIN_PLAYER_PLUGIN_TYPE";
    public static final String KEY_ACTIVITY_CLASSNAME = "KEY_ACTIVITY_CLASSNAME";
    public static final String KEY_SERVICE_CLASSNAME = "KEY_SERVICE_CLASSNAME";
    public static final String KEY_EXTRAS = "KEY_EXTRAS";


}
