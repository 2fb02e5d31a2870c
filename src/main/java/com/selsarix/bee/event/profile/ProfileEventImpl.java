package com.selsarix.bee.event.profile;

import com.selsarix.bee.bytedance.AppLogHelper;
import com.selsarix.bee.event.IProfileEvent;

import org.json.JSONObject;

public class ProfileEventImpl implements IProfileEvent {
    private static JSONObject of(String key, Object value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, JSONObject.wrap(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }

    @Override
    public void profileSet(String key, Object value) {
        AppLogHelper.getInstance().profileSet(of(key, value));
    }

    @Override
    public void profileSetOnce(String key, Object value) {
        AppLogHelper.getInstance().profileSetOnce(of(key, value));
    }

    @Override
    public void profileUnset(String key) {
        AppLogHelper.getInstance().profileUnset(key);
    }
}
