package com.selsarix.bee.analytics.data.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;

/**
 * 事件行：data（事件 JSON + "\t" + 校验）与 created_at
 */
public class EventDataOperation extends AbsDataOperation {

    public EventDataOperation(Context context) {
        super(context);
    }

    @Override
    public int insertData(Uri uri, JSONObject event) {
        if (isFiltered(event)) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("data", event.toString() + "\t" + event.toString().hashCode());
        values.put("created_at", System.currentTimeMillis());
        return insertData(uri, values);
    }

    @Override
    public int insertData(Uri uri, ContentValues values) {
        try {
            return contentResolver.insert(uri, values) == null ? -1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * @return [最后一行的 _id, 事件 JSON 数组]，没有数据时为 null
     */
    @Override
    public String[] queryData(Uri uri, int limit) {
        try (Cursor cursor = contentResolver.query(uri, null, null, null, "created_at ASC")) {
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            StringBuilder data = new StringBuilder("[");
            String lastId = null;
            int count = 0;
            while (count++ < limit && cursor.moveToNext()) {
                String row = cursor.getString(cursor.getColumnIndexOrThrow("data"));
                int tab = row.indexOf('\t');
                data.append(tab >= 0 ? row.substring(0, tab) : row).append(",");
                lastId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            }
            if (lastId == null) {
                return null;
            }
            data.setLength(data.length() - 1);
            return new String[]{lastId, data.append("]").toString()};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
