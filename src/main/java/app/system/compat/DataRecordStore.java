/*
 * Returns usage records whose CTM timestamp falls in a time range, read from a text file under the
 * data directory that holds one JSON object per line. getSkyUsageStats first broadcasts a request
 * to flush cached records to that file and waits 100 ms. It then scans the file line by line and
 * converts the matches into a JSONArray. The file path lives in a static field set by the
 * constructor, so an instance must exist before the file is read.
 */
package app.system.compat;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.player.log.Logger2;

public class DataRecordStore {
    public static final String DATA_RECORD_INFO = "DataRecordInfo";
    public static DataRecordStore instance = null;
    /**
     * Null until a DataRecordStore is constructed; every instance sets it to the same path.
     */
    public static String dataFilePath;

    public DataRecordStore(){
        dataFilePath = Environment.getDataDirectory() + "/system/datarecord.txt";
    }

    /**
     * Parse errors are printed and swallowed, so the caller sees null and must skip the line.
     */
    public static JSONObject parseJsonObject(String txtStr) {
        JSONObject json = null;
        try {
            json = JSON.parseObject(txtStr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Log.d(DATA_RECORD_INFO, "getJSONObjectFromStr txtStr" + txtStr + "  json:" + json);
        return json;
    }


    public static DataRecordStore getInstance() {
        if (instance == null) {
            instance = new DataRecordStore();
        }
        return instance;
    }

    public JSONArray getSkyUsageStats(long startTime, long endTime) {
        String[] statsList = null;
        // Flushes pending records first so the file includes recent data.
        getInstance().notifySyncDataRecordToFile();
        //查询文件中的记录数据
        JSONObject[] jsons = queryStatsFormFile(startTime, endTime);

        if (jsons != null) {
            statsList = new String[jsons.length];
            // Each match is turned back into text here and reparsed below, so the array holds new
            // objects with the same content; no matches gives an empty JSONArray.
            for(int i = 0; i < jsons.length; i++){
                statsList[i] = jsons[i].toJSONString();
            }
        } else {
            statsList = new String[0];
        }
        JSONArray jsonArray = new JSONArray();
        List<String> list = new ArrayList<>();
        list = Arrays.asList(statsList);
        if (list != null) {
            for (String record : list) {
                try {
                    JSONObject json = JSON.parseObject(record);
                    jsonArray.add(json);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        } else {
            Logger2.d(DATA_RECORD_INFO, "querySkyUsageStats null");
        }
        return jsonArray;
    }

    /**
     * 通知将缓存的数据记录写入文件
     */
    public void notifySyncDataRecordToFile() {
        Intent intent = new Intent("com.android.sky.WriteDataTmpJsons");
        Context ctx = com.obbetia.framework.skysdk.ipc.AppContextHolder.getContext();
        if (ctx != null) {
            ctx.sendBroadcast(intent);
        }
        try {
            // The 100 ms pause is the only time the broadcast receiver gets to write the file
            // before it is read; records written after it are not seen by this query.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //从数据文件中获取时间范围内的记录
    public JSONObject[] queryStatsFormFile(long startTime, long endTime) {
        JSONObject jsonObject = null;
        List<JSONObject> jsonList = new ArrayList<JSONObject>();
        BufferedReader bufferedReader = null;
        Log.d(DATA_RECORD_INFO, "queryStats startTime:" + startTime + "  endTime:" + endTime + " " + Environment.getDataDirectory());
        try {
            File file = new File(dataFilePath);
            // Only an existing regular file is read; a missing path or a directory returns an
            // empty array.
            if (file.isFile() && file.exists()) {
            } else {
                Log.d(DATA_RECORD_INFO, "Cannot find the file specified!");
                return jsonList.toArray(new JSONObject[jsonList.size()]);
            }
            InputStreamReader read = new InputStreamReader(new FileInputStream(file), "UTF-8");
            bufferedReader = new BufferedReader(read);
            String lineText = bufferedReader.readLine();
            while (lineText != null) {
                jsonObject = parseJsonObject(lineText);
                if (jsonObject != null) {
                    try {
                        // Lines without CTM, with an empty CTM, or with a value that is not a long
                        // are skipped; the exception from Long.parseLong is caught per line, so
                        // one bad record does not stop the scan.
                        String ctmValue = jsonObject.getString("CTM");
                        if (!TextUtils.isEmpty(ctmValue)) {
                            long ctmTmp = Long.parseLong(ctmValue);
                            Log.d(DATA_RECORD_INFO, "ctmTmp:" + ctmTmp);
                            // Both ends are inclusive: with startTime 1000 and endTime 2000, CTM
                            // values 1000, 1500 and 2000 are kept while 999 and 2001 are not.
                            if (ctmTmp >= startTime && ctmTmp <= endTime) {
                                jsonList.add(jsonObject);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lineText = bufferedReader.readLine();
            }
        } catch (UnsupportedEncodingException | FileNotFoundException e1) {
            Log.d(DATA_RECORD_INFO, "Cannot find the file specified!");
            e1.printStackTrace();
        } catch (IOException e2) {
            Log.d(DATA_RECORD_INFO, "Error reading file content!");
            e2.printStackTrace();
        } catch (Exception e) {
            Log.d(DATA_RECORD_INFO, "Error reading file content!");
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and FileInputStream it
            // wraps.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If reading fails partway, the records matched before the failure are still returned.
        return jsonList.toArray(new JSONObject[jsonList.size()]);
    }
}
