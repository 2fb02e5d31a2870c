/*
 * Resolves which mic controller to use for a mic id: controllerKeys maps numeric ids to names and
 * controllers maps names to instances, and each lookup walks both, falling back to the no-op
 * NullSelvaFenController when either step misses. Both maps are static, so init and
 * updateControllersKeyMap, which replace the id mapping, affect every caller. The singleton also
 * carries a current micId for the no-argument lookup, so setMicId should come before it.
 */
package com.obbetia.ai.ourex.common.selvafen;

import android.content.Context;
import android.text.TextUtils;

import app.selvafen.ConexantSelvaFenController;
import app.selvafen.XmosSelvaFenController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import com.obbetia.ai.ourex.common.utils.PreferenceUtils;

import unnamed.MessageFormatter;

public final class SelvaFenRegistry {
    /**
     * Preference key whose value init parses as a JSON array of objects holding id and
     * controller_key.
     */
    public static final String KEY_CONFIG_MIC_CONTROLLER_PAIRS = "config_mic_controller_pairs";
    /**
     * Only xmos_controller, conexant_controller and fake_controller have instances; a name without
     * one, such as huwen_controller, resolves to fakeController.
     */
    public static final HashMap<String, ISelvaFenController> controllers;
    /**
     * Filled with defaults in the static block and replaced as a whole by init or
     * updateControllersKeyMap.
     */
    public static final HashMap<Integer, String> controllerKeys;
    public static SelvaFenRegistry instance;
    public static final NullSelvaFenController fakeController;
    /**
     * Starts at 0, which no default entry maps, so getISelvaFenController() returns fakeController
     * until setMicId picks a mapped id.
     */
    public int micId;

    static {
        controllerKeys = new HashMap<>();
        controllerKeys.put(548470803, "xmos_controller");
        controllerKeys.put(91362452, "conexant_controller");
        controllerKeys.put(572653569, "huwen_controller");

        controllers = new HashMap<>();
        controllers.put("xmos_controller", new XmosSelvaFenController());
        controllers.put("conexant_controller", new ConexantSelvaFenController());

        fakeController = new NullSelvaFenController();
        controllers.put("fake_controller", fakeController);
    }

    public static SelvaFenRegistry getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new SelvaFenRegistry();
        }

        return instance;
    }

    public ISelvaFenController getISelvaFenController() {
        int micId = this.micId;
        String name;

        // Example: micId 91362452 gives conexant_controller and its instance, while 572653569
        // gives huwen_controller, which has no instance, so fakeController.
        if (controllerKeys.containsKey(micId)) {
            name = controllerKeys.get(micId);
        } else {
            name = "fake_controller";
        }

        ISelvaFenController controller = controllers.get(name);
        if (controller == null) {
            controller = fakeController;
        }

        return controller;
    }

    public int getMicId() {
        return this.micId;
    }

    public boolean hasSelvaFenController(int id) {
        // Compares by identity with the shared fakeController, so unmapped ids and mapped names
        // lacking an instance both give false.
        return getISelvaFenController(id) != fakeController;
    }

    public void init(Context context) {
        // An empty or absent value keeps the current map.
        String value = (String) PreferenceUtils.get(context, KEY_CONFIG_MIC_CONTROLLER_PAIRS, "");
        if (!TextUtils.isEmpty(value)) {
            MessageFormatter.log("init =  ", value, "a");
            // Cleared before parsing, so a malformed value leaves an empty map and every id
            // resolves to fakeController; a JSONException midway keeps only the entries added
            // before it.
            SelvaFenRegistry.controllerKeys.clear();
            try {
                JSONArray pairs = new JSONArray(value);
                for (int i = 0; i < pairs.length(); i++) {
                    JSONObject pair = pairs.getJSONObject(i);
                    // Each element needs an integer id and a string controller_key; a later
                    // duplicate id overwrites the earlier one.
                    Integer id = (Integer) pair.get("id");
                    String key = (String) pair.get("controller_key");
                    SelvaFenRegistry.controllerKeys.put(id, key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setMicId(int id) {
        this.micId = id;
    }

    public void updateControllersKeyMap(List<MicIds.MicControllerPair> pairs) {
        // Null leaves the current mapping; an empty list clears it so every id falls back to
        // fakeController.
        if (pairs == null) {
            return;
        }

        controllerKeys.clear();
        for (MicIds.MicControllerPair pair : pairs) {
            // Duplicate ids keep the last pair's key.
            controllerKeys.put(pair.getId(), pair.getController_key());
        }
    }

    /**
     * Same resolution as getISelvaFenController(), but for the given id.
     */
    public ISelvaFenController getISelvaFenController(int micId) {
        String name;

        if (controllerKeys.containsKey(micId)) {
            name = controllerKeys.get(micId);
        } else {
            name = "fake_controller";
        }

        ISelvaFenController controller = controllers.get(name);
        if (controller == null) {
            controller = fakeController;
        }

        return controller;
    }

    // No-op controller used when no controller is registered for a mic id
    public static final class NullSelvaFenController implements ISelvaFenController {
        @Override
        public String getVersion() {
            // No version to report, so callers get null.
            return null;
        }

        @Override
        public boolean handleOnBeginningOfSpeech() {
            // Every handler here does nothing and returns false.
            return false;
        }

        @Override
        public boolean handleWakeupModeEnable(boolean enable) {
            return false;
        }

        @Override
        public boolean handleOnEndOfSpeech() {
            return false;
        }

        @Override
        public boolean handleOther(String key, Object value) {
            return false;
        }

        @Override
        public boolean updateVersion(String version) {
            return false;
        }
    }
}
