package com.obbetia.ai.ourex.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Reads a numbered property list: key + "0", key + "1", ... up to the first unset one. */
public class PropertyUtil {

    public static int[] getPropertyByKey(String key) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; ; i++) {
            String value = SystemProperty.get(key + i, "");
            if (TextUtils.isEmpty(value)) {
                break;
            }
            try {
                values.add(Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                break;
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
