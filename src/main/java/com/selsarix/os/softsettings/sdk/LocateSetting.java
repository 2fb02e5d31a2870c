/*
 * Opens a settings screen focused on one item by starting an activity intent. startLocate puts the
 * given action on the intent, adds extras for the target value, the caller's package, an order and
 * a numeric lookup type, and starts it in a new task, logging instead of throwing if the start
 * fails. Each nested enum holds fixed targets whose locate method passes its stored action, item
 * id, order and type to startLocate. The Action interface lets callers hold any of those targets
 * through one type.
 */
package com.selsarix.os.softsettings.sdk;

import android.content.Context;
import android.content.Intent;

public final class LocateSetting {
    private static final String TAG = "LocateSetting";

    /**
     * The receiver gets the extras under the keys param, package, order and type; type carries the
     * int val, for example 3 for VALUE_KEY, not the enum name.
     */
    public static void startLocate(Context context, String action, final String param, int order, TYPE type) {
        SoftSettingsLog.d(TAG, "locate package=" + context.getPackageName() + ",action=" + action + ",param=" + param + ",order=" + order + ",type=" + type);
        Intent i = new Intent();
        i.setAction(action);
        i.putExtra("param", param);
        i.putExtra("package", context.getPackageName());
        i.putExtra("order", order);
        i.putExtra("type", type.val);
        // NEW_TASK lets the start succeed when context is an application or service context rather
        // than an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing target activity or any other failure is only logged, so callers get no signal
        // that the jump failed.
        try {
            context.startActivity(i);
        } catch (Exception e) {
            SoftSettingsLog.d(TAG, "locate e=" + e.getMessage());
        }
    }

    /**
     * Short form: param is treated as an item id, with order -1 meaning no order.
     */
    public static void locate(Context context, String action, final String param) {
        startLocate(context, action, param, -1, TYPE.ITEM_ID);
    }

    /**
     * Lookup kinds sent in the type extra; the explicit val, not the ordinal, goes into the
     * intent.
     */
    public enum TYPE {
        ITEM_ID(0),
        ACTION_NAME(1),
        CLASS_NAME(2),
        VALUE_KEY(3),
        CATEGORY_ORDER(4);
        public final int val;

        TYPE(int val) {
            this.val = val;
        }

        /**
         * Returns 4, the largest val, whichever constant it is called on.
         */
        public int max() {
            return CATEGORY_ORDER.val;
        }
    }

    /**
     * Implemented by every nested target enum, so a caller can store any target and later call
     * locate with a context.
     */
    public interface Action {
        void locate(Context context);
    }

    /**
     * 二级设置项定位
     */
    public enum Settings implements Action {
        /**
         * All these targets use the main settings action with the itemId as param. A constant
         * given a TYPE replaces ITEM_ID, so ACCOUNT sends type 3 and HELP_FEEDBACK sends an action
         * name as param with type 1.
         */
        NETWORK("selsarix.intent.action.SETTINGS", "id_network_setting"),
        BLUETOOTH("selsarix.intent.action.SETTINGS", "SKY_CFG_TV_BLUETOOTH"),
        PERIPHERAL("selsarix.intent.action.SETTINGS", "SKY_CFG_TV_EQUIPMENT"),
        SOURCE("selsarix.intent.action.SETTINGS", "id_signal_source_setting"),
        PICTURE("selsarix.intent.action.SETTINGS", "id_picture_setting"),
        SOUND("selsarix.intent.action.SETTINGS", "id_sound_setting"),
        LASER("selsarix.intent.action.SETTINGS", "SKY_CFG_TV_LASER_SETTING"),
        INTERACTION("selsarix.intent.action.SETTINGS", "dynamic_extend_interactive"),
        ACCOUNT("selsarix.intent.action.SETTINGS", "setting_user_name", TYPE.VALUE_KEY),
        NOTIFICATION_MANAGER("selsarix.intent.action.SETTINGS", "selsarix.intent.action.NOTIFICATION_MANAGER"),
        APP_MANAGER("selsarix.intent.action.SETTINGS", "selsarix.intent.action.APP_MANAGER"),
        PERSONALIZATION("selsarix.intent.action.SETTINGS", "selsarix.intent.action.PERSONALIZATION"),
        FLUENCY_OPTION("selsarix.intent.action.SETTINGS", "selsarix.intent.action.FLUENCY"),
        ASSIST_CARE("selsarix.intent.action.SETTINGS", "assist_care_setting"),
        LAW_SUPERVISION("selsarix.intent.action.SETTINGS", "selsarix.intent.action.LAWS_REGULATIONS"),
        USER_IMPROVE_PLAN("selsarix.intent.action.SETTINGS", "selsarix.intent.action.USER_IMPROVE_PLAN"),
        HELP_FEEDBACK("selsarix.intent.action.SETTINGS", "com.selsarix.os.action.PRESENT_TEAM", TYPE.ACTION_NAME);

        final String action;
        final String itemId;
        final int order;
        final TYPE type;

        /**
         * Constructor chain shared by every target enum: the two-argument form means item-id
         * lookup with order -1, passing a TYPE keeps order -1, passing an int order implies
         * CATEGORY_ORDER, and all forms end in the four-argument constructor.
         */
        Settings(String action, final String itemId) {
            this(action, itemId, -1, TYPE.ITEM_ID);
        }

        Settings(String action, final String itemId, TYPE type) {
            this(action, itemId, -1, type);
        }

        Settings(String action, final String itemId, int order) {
            this(action, itemId, order, TYPE.CATEGORY_ORDER);
        }

        Settings(String action, final String itemId, int order, TYPE type) {
            this.action = action;
            this.itemId = itemId;
            this.order = order;
            this.type = type;
        }

        @Override
        public void locate(Context context) {
            startLocate(context, action, itemId, order, type);
        }
    }

    /**
     * 个性化设置定位
     */
    public enum Personalization implements Action {
        /**
         * Targets inside the personalization screen, reached through its own action rather than
         * the main settings one.
         */
        MODE("selsarix.intent.action.PERSONALIZATION", "selsarix.intent.action.MODE"),
        SMART("selsarix.intent.action.PERSONALIZATION", "selsarix.intent.action.SMART_PERSONALIZATION");

        final String action;
        final String itemId;
        final int order;
        final TYPE type;

        Personalization(String action, final String itemId) {
            this(action, itemId, -1, TYPE.ITEM_ID);
        }

        Personalization(String action, final String itemId, TYPE type) {
            this(action, itemId, -1, type);
        }

        Personalization(String action, final String itemId, int order) {
            this(action, itemId, order, TYPE.CATEGORY_ORDER);
        }

        Personalization(String action, final String itemId, int order, TYPE type) {
            this.action = action;
            this.itemId = itemId;
            this.order = order;
            this.type = type;
        }

        @Override
        public void locate(Context context) {
            startLocate(context, action, itemId, order, type);
        }
    }

    /**
     * 通知管理定位
     */
    public enum Notification implements Action {
        /**
         * The only target here is found by value key, so type 3 is sent with param
         * setting_early_warning.
         */
        EARLY_WARNING("selsarix.intent.action.NOTIFICATION_MANAGER", "setting_early_warning", TYPE.VALUE_KEY);

        final String action;
        final String itemId;
        final int order;
        final TYPE type;

        Notification(String action, final String itemId) {
            this(action, itemId, -1, TYPE.ITEM_ID);
        }

        Notification(String action, final String itemId, TYPE type) {
            this(action, itemId, -1, type);
        }

        Notification(String action, final String itemId, int order) {
            this(action, itemId, order, TYPE.CATEGORY_ORDER);
        }

        Notification(String action, final String itemId, int order, TYPE type) {
            this.action = action;
            this.itemId = itemId;
            this.order = order;
            this.type = type;
        }

        @Override
        public void locate(Context context) {
            startLocate(context, action, itemId, order, type);
        }
    }

    /**
     * 应用管理定位
     */
    public enum AppManager implements Action {
        /**
         * The only target that uses an order: the int form of the constructor gives order 10500
         * and type CATEGORY_ORDER (4), with FA as param. AUTO_UPDATE_APP below is instead found by
         * value key.
         */
        FIND_SYSTEM_APP("selsarix.intent.action.APP_MANAGER", "FA", 10500),
        AUTO_UPDATE_APP("selsarix.intent.action.APP_MANAGER", "app_install_auto", TYPE.VALUE_KEY),
        INSTALL_LOCATION("selsarix.intent.action.APP_MANAGER", "app_install_location"),
        UNKNOWN_SOURCE_APP("selsarix.intent.action.APP_MANAGER", "install_unknown_source_app"),
        SHOW_ALL_APP("selsarix.intent.action.APP_MANAGER", "show_all_app");

        final String action;
        final String itemId;
        final int order;
        final TYPE type;

        AppManager(String action, final String itemId) {
            this(action, itemId, -1, TYPE.ITEM_ID);
        }

        AppManager(String action, final String itemId, TYPE type) {
            this(action, itemId, -1, type);
        }

        /**
         * An int order always selects CATEGORY_ORDER; no constructor here takes both an order and
         * another type except the full form.
         */
        AppManager(String action, final String itemId, int order) {
            this(action, itemId, order, TYPE.CATEGORY_ORDER);
        }

        AppManager(String action, final String itemId, int order, TYPE type) {
            this.action = action;
            this.itemId = itemId;
            this.order = order;
            this.type = type;
        }

        @Override
        public void locate(Context context) {
            startLocate(context, action, itemId, order, type);
        }
    }

    /**
     * 流畅度设置定位
     */
    public enum Fluency implements Action {
        /**
         * Fluency targets all use item-id lookup with no order.
         */
        POSTER_DEFINITION("selsarix.intent.action.FLUENCY", "poster_definition"),
        WINDOW_AUTOPLAY("selsarix.intent.action.FLUENCY", "preview_window_autoplay"),
        ADVANCE_EFFECTS("selsarix.intent.action.FLUENCY", "advance_effects"),
        IMMERSION_BACKGROUND("selsarix.intent.action.FLUENCY", "immersion_background"),
        RAM_EXPANDER("selsarix.intent.action.FLUENCY", "SKY_CFG_MEM_EXPAND"),
        FUNCTION_OPTION("selsarix.intent.action.FLUENCY", "fluency_function");

        final String action;
        final String itemId;
        final int order;
        final TYPE type;

        Fluency(String action, final String itemId) {
            this(action, itemId, -1, TYPE.ITEM_ID);
        }

        Fluency(String action, final String itemId, TYPE type) {
            this(action, itemId, -1, type);
        }

        Fluency(String action, final String itemId, int order) {
            this(action, itemId, order, TYPE.CATEGORY_ORDER);
        }

        Fluency(String action, final String itemId, int order, TYPE type) {
            this.action = action;
            this.itemId = itemId;
            this.order = order;
            this.type = type;
        }

        @Override
        public void locate(Context context) {
            startLocate(context, action, itemId, order, type);
        }
    }

    /**
     * 法律监管及合规定位
     */
    public enum LegalSupervision implements Action {
        /**
         * Legal and compliance targets, all item-id lookups under the laws-and-regulations action.
         */
        SERVICE("selsarix.intent.action.LAWS_REGULATIONS", "personalService"),
        PRIVACY("selsarix.intent.action.LAWS_REGULATIONS", "personalPrivacy"),
        PERSONAL_INFORMATION("selsarix.intent.action.LAWS_REGULATIONS", "personalMessage"),
        CHILD_PROTECTION("selsarix.intent.action.LAWS_REGULATIONS", "childProtectionProgram"),
        THIRD_SDK_SHARE("selsarix.intent.action.LAWS_REGULATIONS", "THIRD_SDK_SHARE"),
        OPEN_SOURCE("selsarix.intent.action.LAWS_REGULATIONS", "openSource"),
        APP_OPEN_DECLARE("selsarix.intent.action.LAWS_REGULATIONS", "appOpenDeclare"),
        PREFABRICATED_APP("selsarix.intent.action.LAWS_REGULATIONS", "prefabricatedApplication");

        final String action;
        final String itemId;
        final int order;
        final TYPE type;

        LegalSupervision(String action, final String itemId) {
            this(action, itemId, -1, TYPE.ITEM_ID);
        }

        LegalSupervision(String action, final String itemId, TYPE type) {
            this(action, itemId, -1, type);
        }

        LegalSupervision(String action, final String itemId, int order) {
            this(action, itemId, order, TYPE.CATEGORY_ORDER);
        }

        LegalSupervision(String action, final String itemId, int order, TYPE type) {
            this.action = action;
            this.itemId = itemId;
            this.order = order;
            this.type = type;
        }

        @Override
        public void locate(Context context) {
            startLocate(context, action, itemId, order, type);
        }
    }
}
