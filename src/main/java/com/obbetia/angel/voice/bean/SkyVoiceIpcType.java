/*
 * Integer command codes held as public static final int constants. Every constant has a distinct
 * value. The numbers themselves are what other code compares against, so renaming a constant is
 * harmless, but changing a value breaks any peer that still uses the old number.
 */
package com.obbetia.angel.voice.bean;

public class SkyVoiceIpcType {
    public static final int PAUSE = 1;
    /**
     * Still a usable code; callers only get a deprecation warning. Keep the value 2 so that no
     * other constant reuses it.
     */
    @Deprecated
    public static final int TRIGGER = 2;
    public static final int EXIT = 3;
    public static final int BACK = 4;
    public static final int NEXT_PAGE = 5;
    public static final int PREVIOUS_PAGE = 6;
    public static final int GO_TO_PAGE = 7;
    public static final int GO_TO_ITEM = 8;
    public static final int DELETE_NUM = 9;
    public static final int NEXT = 10;
    public static final int PREVIOUS = 11;
    public static final int GO_TO_EPISODE = 12;
    public static final int CONTINUE = 13;
    public static final int ADJUST_PLAYBACK_PROGRESS = 14;
    public static final int SET_PLAYBACK_PROGRESS = 15;
    public static final int SET_PLAYBACK_SPEED = 16;
    public static final int SWITCH_3D_MODE = 17;
    /**
     * Declared out of numeric order: 25 falls between SALES_SORT_DESC at 24 and TIME_SORT at 26.
     * Check the whole list before choosing a value for a new constant.
     */
    public static final int CUSTOM_BOT_RESOURCE = 25;
    public static final int SKIP_FILM_TITLE = 18;
    public static final int PRICE_SORT = 19;
    public static final int PRICE_SORT_ASC = 20;
    public static final int PRICE_SORT_DESC = 21;
    public static final int SALES_SORT = 22;
    public static final int SALES_SORT_ASC = 23;
    public static final int SALES_SORT_DESC = 24;
    public static final int TIME_SORT = 26;
    public static final int TIME_SORT_ASC = 27;
    public static final int TIME_SORT_DESC = 28;
    public static final int SORT = 29;
    public static final int DELETE = 30;
    public static final int GO_TO_ITEM_WITH_VOICE_PRINT = 31;
    public static final int CUSTOM_INFO_EVENT = 32;
    public static final int CHANGE_PLAYER_WINDOW = 33;
    public static final int CONFIRM = 34;
    public static final int GET_MORE = 35;
    /**
     * No constant here uses the values 36 through 50.
     */
    public static final int CLICKLINK_URL = 51;
}
