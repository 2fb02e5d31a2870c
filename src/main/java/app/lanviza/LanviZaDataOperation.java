/*
 * Delivers analytics events to the lanviza events content provider, keeping a local events cache
 * as a fallback. Each insertData call writes one event to the provider and, on success, copies any
 * cached rows over with sendCacheData and deletes them from the cache; if the provider write
 * throws, the event goes into the local cache instead. queryData reads the oldest rows from a
 * given uri and returns the id of the last row read, one payload string and a type flag. When
 * encrypt is set, payloads are grouped by key; when it is null, rows are joined into a plain JSON
 * array text.
 */
package app.lanviza;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.selsarix.bee.analytics.data.adapter.AbsDataOperation;
import com.selsarix.bee.analytics.data.adapter.DbParams;
import com.selsarix.bee.analytics.data.adapter.EventDataOperation;
import com.selsarix.bee.analytics.encrypt.SensorsDataEncrypt;
import com.selsarix.bee.inner.BeeInner;
import com.selsarix.bee.quality.QualityManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Forwards events to the lanviza content provider, falling back to the local events cache when a
 * write fails. A null encrypt selects the plain paths.
 */
public final class LanviZaDataOperation extends AbsDataOperation {
    /**
     * Provider endpoint used for every insert; sendCacheData copies cached rows to it as well.
     */
    public final Uri eventsUri = Uri.parse("content://com.selsarix.lanviza.SensorsDataContentProvider/events");

    /**
     * Null selects the plain paths in insertData and queryData; otherwise events are encrypted
     * before they are stored or sent.
     */
    public final SensorsDataEncrypt encrypt;

    /**
     * Writes rows to the local events cache when the provider insert fails.
     */
    public final EventDataOperation eventOperation;

    public LanviZaDataOperation(Context context, SensorsDataEncrypt SensorsDataEncrypt) {
        super(context);
        this.encrypt = SensorsDataEncrypt;
        eventOperation = new EventDataOperation(context);
    }

    /**
     * Joins the array items into a parenthesised, comma-separated list: ["3","7"] gives "(3,7)"
     * and an empty array gives "()". The trailing comma left by the loop is cut off before the
     * closing parenthesis is added.
     */
    public static String buildIdList(JSONArray idArray) throws JSONException {
        StringBuilder idList = new StringBuilder("(");
        if (idArray.length() > 0) {
            for (int i = 0; i < idArray.length(); ++i) {
                idList.append(idArray.get(i));
                idList.append(",");
            }
            idList.replace(idList.length() - 1, idList.length(), "");
        }
        idList.append(")");
        return idList.toString();
    }

    /**
     * Moves cached rows to the provider oldest first, copying data and created_at and rebuilding
     * the properties column from the event stored in data.
     */
    public final void sendCacheData() {
        Uri eventCacheUri = DbParams.getInstance().getEventCacheUri();
        ContentResolver contentResolver = this.contentResolver;
        Uri eventsUri = this.eventsUri;
        ContentProviderClient client = getClient(contentResolver, eventsUri);
        Cursor cursor = null;
        JSONArray idList = null;
        try {
            // The rows are read through the inherited provider field, while the copies are written
            // through the client acquired for eventsUri.
            cursor = sensorsDataContentProvider.query(eventCacheUri, null, null, null, "created_at ASC");

            if (cursor != null && cursor.getCount() > 0) {
                idList = new JSONArray();
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    String createdAt = cursor.getString(cursor.getColumnIndex("created_at"));
                    ContentValues values = new ContentValues();
                    // The data column holds the event JSON, then a tab, then a hash, so the text
                    // before the first tab is the event itself.
                    String properties = data.substring(0, data.indexOf("\t"));
                    values.put("properties", new JSONObject(properties).getJSONObject("properties").toString());
                    values.put("data", data);
                    values.put("created_at", createdAt);
                    client.insert(eventsUri, values);
                    // An id is recorded only after its row has been inserted, so idList never
                    // names a row that was not copied.
                    idList.put(cursor.getString(cursor.getColumnIndex("_id")));
                }
                BeeInner.getInstance().getLogger().d(TAG, "sendCacheData-success");
            }
        } catch (Exception ex) {
            QualityManager.INSTANCE.recordDiagnosis(QualityManager.DiagnosisCode.DB, "sendCacheData = " + ex.getMessage(), "", System.currentTimeMillis(), null);
            BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (client != null) {
                closeClient(client);
            }
            // The delete runs in finally, so rows copied before a failure are still removed from
            // the cache. Rows after the failing one stay cached for a later call.
            if (idList != null) {
                try {
                    String where = "DELETE FROM events_cache WHERE _id in " + buildIdList(idList);
                    contentResolver.delete(eventCacheUri, where, null);
                } catch (Exception e) {
                    BeeInner.getInstance().getLogger().printStackTrace(TAG, e);
                }
            }
        }
    }

    @Override
    public int insertData(Uri uri, JSONObject event) {
        JSONObject sendEvent = event;
        try {
            if (isFiltered(event)) {
                return 0;
            }
            ContentValues values = new ContentValues();
            // Taken from the unencrypted event, so the provider receives readable properties even
            // when data is encrypted.
            values.put("properties", event.getJSONObject("properties").toString());
            SensorsDataEncrypt SensorsDataEncrypt = this.encrypt;
            if (SensorsDataEncrypt != null) {
                sendEvent = SensorsDataEncrypt.encryptTrackData(event);
            }
            // Stored as text, a tab and the text's hashCode, for example {"event":"x"} followed by
            // a tab and its hash. sendCacheData and parseData depend on this layout.
            values.put("data", sendEvent.toString() + "\t" + sendEvent.toString().hashCode());
            // queryData and sendCacheData both order rows by this timestamp, oldest first.
            values.put("created_at", System.currentTimeMillis());

            ContentProviderClient client = AbsDataOperation.getClient(contentResolver, eventsUri);

            try {
                BeeInner.getInstance().getLogger().i(TAG, "insertData:" + values);
                client.insert(eventsUri, values);
                // Cached events are forwarded only after a successful provider write.
                sendCacheData();
            } catch (Exception ex) {
                BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
                try {
                    QualityManager.INSTANCE.recordDiagnosis(QualityManager.DiagnosisCode.DB, "insertData = " + ex.getMessage(), sendEvent.optString("event"), System.currentTimeMillis(), sendEvent.optJSONObject("properties"));
                } catch (Exception e) {
                    BeeInner.getInstance().getLogger().printStackTrace(TAG, e);
                }
                // Only data and created_at are written to the cache row.
                if (values.containsKey("properties")) {
                    values.remove("properties");
                }
                // 只用来缓存数据
                eventOperation.insertData(DbParams.getInstance().getEventCacheUri(), values);
            } finally {
                if (client != null) {
                    closeClient(client);
                }
            }
        } catch (Exception ex) {
            BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
            try {
                QualityManager.INSTANCE.recordDiagnosis(QualityManager.DiagnosisCode.DB, "insertData1 = " + ex.getMessage(), sendEvent.optString("event"), System.currentTimeMillis(), sendEvent.optJSONObject("properties"));
            } catch (Exception e) {
                BeeInner.getInstance().getLogger().printStackTrace(TAG, e);
            }
        }
        return 0;
    }

    @Override
    public String[] queryData(Uri uri, int limit) {
        String dataType = "1";
        SensorsDataEncrypt encrypt = this.encrypt;

        String id = null;
        String data = null;
        ContentProviderClient client = getClient(contentResolver, uri);
        Cursor cursor = null;
        if (encrypt != null) {
            try {
                Map<String, JSONArray> map = new HashMap<>();
                JSONArray cacheArray = new JSONArray();
                // The limit is placed inside the sort order text because the provider query has no
                // separate limit parameter.
                cursor = client.query(uri, null, null, null, "created_at ASC LIMIT " + limit);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Only the final row's id is kept; it is the newest row of this batch.
                        if (cursor.isLast()) {
                            id = cursor.getString(cursor.getColumnIndex("_id"));
                        }
                        try {
                            data = cursor.getString(cursor.getColumnIndex("data"));
                            String rawMessage = parseData(data);
                            if (!TextUtils.isEmpty(rawMessage)) {
                                JSONObject object = new JSONObject(rawMessage);
                                // Rows stored before encryption was enabled are encrypted here, so
                                // they can be grouped with the rest.
                                if (!object.has("ekey")) {
                                    object = encrypt.encryptTrackData(object);
                                }
                                if (object.has("ekey")) {
                                    // Rows share a group when both ekey and pkv match; for example
                                    // ekey K with pkv 2 gives "K$2".
                                    String key = object.getString("ekey") + "$" + object.getInt("pkv");
                                    if (map.containsKey(key)) {
                                        JSONArray propertiesArray = map.get(key);
                                        propertiesArray.put(object.getString("payloads"));
                                    } else {
                                        JSONArray propertiesArray = new JSONArray();
                                        propertiesArray.put(object.getString("payloads"));
                                        map.put(key, propertiesArray);
                                    }
                                } else {
                                    // Objects that still have no ekey after encryption are sent
                                    // ungrouped.
                                    cacheArray.put(object);
                                }
                            }
                        } catch (Exception ex) {
                            BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
                        }
                    }

                    JSONArray dataArray = new JSONArray();
                    for (String key : map.keySet()) {
                        JSONObject object = new JSONObject();
                        // The key is split at its first "$": the part before it is ekey and the
                        // rest is parsed back into the integer pkv.
                        object.put("ekey", key.substring(0, key.indexOf("$")));
                        object.put("pkv", Integer.valueOf(key.substring(key.indexOf("$") + 1)));
                        object.put("payloads", map.get(key));
                        object.put("flush_time", System.currentTimeMillis());
                        dataArray.put(object);
                    }
                    // Grouped output takes priority: if any group exists, the ungrouped objects in
                    // cacheArray are not returned.
                    if (dataArray.length() > 0) {
                        data = dataArray.toString();
                        dataType = "9";
                    } else {
                        data = cacheArray.toString();
                    }
                }
            } catch (Exception ex) {
                BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
                // a failed read returns the last id without data, marked as encrypted
                data = null;
                dataType = "9";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (client != null) {
                    closeClient(client);
                }
            }

            if (null != id) {
                return new String[]{id, data, dataType};
            } else {
                return null;
            }
        } else {
            try {
                // Rows are joined into JSON array text by hand rather than through a JSONArray.
                cursor = client.query(uri, null, null, null, "created_at ASC LIMIT " + limit);
                if (null != cursor) {
                    StringBuilder dataBuilder = new StringBuilder(4096);
                    dataBuilder.append("[");
                    String separator = ",";
                    while (cursor.moveToNext()) {
                        if (cursor.isLast()) {
                            id = cursor.getString(cursor.getColumnIndex("_id"));
                            // Each message is followed by a comma, except the last row's message,
                            // which is followed by the closing bracket.
                            separator = "]";
                        }
                        try {
                            data = cursor.getString(cursor.getColumnIndex("data"));
                            if (!TextUtils.isEmpty(data)) {
                                String rawMessage = parseData(data);
                                String message = new JSONObject(rawMessage).toString();
                                if (!TextUtils.isEmpty(message)) {
                                    // Drops the message's closing brace so that _flush_time can be
                                    // added; {"a":1} becomes {"a":1,"_flush_time":<now>} followed
                                    // by its separator.
                                    dataBuilder.append(message, 0, message.length() - 1);
                                    dataBuilder.append(",\"_flush_time\":");
                                    dataBuilder.append(System.currentTimeMillis());
                                    dataBuilder.append("}");
                                    dataBuilder.append(separator);
                                }
                            }
                        } catch (Exception ex) {
                            BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
                        }
                    }

                    data = dataBuilder.toString();
                }
            } catch (Exception ex) {
                BeeInner.getInstance().getLogger().printStackTrace(TAG, ex);
                // Clearing id makes the method return null after any query failure.
                id = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (client != null) {
                    closeClient(client);
                }
            }
            if (null != id) {
                return new String[]{id, data, dataType};
            } else {
                return null;
            }

        }
    }

    @Override
    public int insertData(Uri uri, ContentValues values) {
        return 0;
    }
}
