/*
 * Moves data between fastjson and caller objects. The merge methods serialise a Serializable with
 * fastjson and strip null and empty-string entries through excludeNullValue. They then copy each
 * remaining value, as a string, into the target org.json object or Map, skipping keys the target
 * already has. parse and toString wrap fastjson conversions; on failure they log and return null
 * or an empty string rather than throwing.
 */
package com.selsarix.bee.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.bee.inner.BeeInner;

import java.io.Serializable;
import java.util.Map;

public class Json {

	/**
	 * Returns a clone without entries whose value is null or an empty string, and recurses into
	 * nested JSONObject values; other values, arrays included, stay unchanged. The loop walks the
	 * original while removing from the clone, so the iteration is never disturbed. Example:
	 * {"a":"","b":{"c":null},"d":1} becomes {"b":{},"d":1}.
	 */
	private static JSONObject excludeNullValue(JSONObject json){
		if(json == null){
			return null;
		}
		JSONObject jsonObject = json.clone();
		try {

			for (String key : json.keySet()){
				Object value = json.get(key);
				if(value == null){
					jsonObject.remove(key);
				}else if(value instanceof String &&  TextUtils.isEmpty((String)value)){
					jsonObject.remove(key);
				}else if(value instanceof JSONObject){
					jsonObject.put(key, excludeNullValue((JSONObject)value));
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * 合并实体到JSON
	 * @param jsonObject JSONObject
	 * @param object Object
	 */
	public static void mergeObjectToJson(org.json.JSONObject jsonObject, Serializable object){
		if(object == null || jsonObject == null){
		    return;
        }

		try {
			String json = JSON.toJSONString(object);
			JSONObject newJsonObject = excludeNullValue(JSON.parseObject(json));

			for (String key : newJsonObject.keySet()){
				// Keys already in jsonObject are never overwritten. Copied values become their
				// String.valueOf text, so the number 1 is stored as "1" and a nested object as its
				// JSON text.
				if(jsonObject.has(key)){
                    continue;
                }
				jsonObject.put(key, String.valueOf(newJsonObject.get(key)));
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 合并实体到Map
	 * @param map Map
	 * @param object Object
	 */
	public static void mergeObjectToMap(Map map, Serializable object){
		if(object == null || map == null){
			return;
		}

		try {
			String json = JSON.toJSONString(object);
			JSONObject jsonObject = excludeNullValue(JSON.parseObject(json));

			for (String key : jsonObject.keySet()){
				// Same rule as for the JSON target: existing map entries win, and new values are
				// stored as strings.
				if(map.containsKey(key)){
                    continue;
                }
				map.put(key, String.valueOf(jsonObject.get(key)));
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public static <T> T parse(String json, Class<T> clazz) {
		// Null or empty input returns null without logging. A parse failure is logged under the
		// "SkyDataer" tag and also returns null, so the two cases look the same to callers.
		if (!TextUtils.isEmpty(json)) {
			try {
				return JSON.parseObject(json, clazz);
			} catch (Exception e) {
				BeeInner.getInstance().getLogger().e("SkyDataer", "Json.parseJson() exception = " + e.getMessage());
				e.printStackTrace();
			} catch (Throwable throwable) {
				BeeInner.getInstance().getLogger().e("SkyDataer", "Json.parseJson() exception = " + throwable.getMessage());
				throwable.printStackTrace();
			}
		}
		return null;
	}

	public static String toString(Object obj) {
		try {
			// The Throwable catch also covers Errors thrown during serialisation; both catch paths
			// fall through to the empty-string return.
			return JSON.toJSONString(obj);
		} catch (Exception e) {
			BeeInner.getInstance().getLogger().e("SkyDataer", "Json.toString() exception = " + e.getMessage());
			e.printStackTrace();
		} catch (Throwable throwable) {
			BeeInner.getInstance().getLogger().e("SkyDataer", "Json.toString() throwable = " + throwable.getMessage());
			throwable.printStackTrace();
		}
		return "";
	}
}
