/*
 * Coordinates a repair routine for locally stored app ids. init builds the HTTP client and reads
 * this app's id list. Once the host table is ready, it sets baseUrl and queues FetchConfigTask.
 * ConfigCallback then wipes local app id data if this device's vaid appears in the remote list.
 * CycleTimeCallback triggers a full id upload when the stored timestamp is older than the remote
 * cycle length in minutes. The callbacks share this singleton's fields.
 */
package repair;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.os.idmanager.service.IdApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import app.player.log.Logger2;
import util.IdPreferences;
import idmanager.AppIdManager;
import idmanager.UploadIdManager;
import net.jalvovia.HostRemoteImpl;
import net.jalvovia.IoExecutor;

public class RepairManager {

    private static final String TAG = "RepairOnlineBug";

    private static final String DOMAIN_NAME = "config.example";

    private static final String KEY_UPLOAD_IDS_DATE = "key_upload_all_id";

    public static RepairManager instance;

    /**
     * Counts failed first-config requests over the manager's life. ConfigCallback stops retrying
     * once the count reaches 6.
     */
    public int reqCount = 0;

    public String baseUrl;

    /**
     * Stays null until init runs; fetchVaids and ConfigCallback skip their requests while it is
     * null.
     */
    public OkHttpClient httpClient;

    /**
     * Set from the second entry of the app id list, and only when that list has exactly two
     * elements. Otherwise it stays null and matches no non-null remote entry.
     */
    public String vaid;

    /**
     * The second null check, inside the lock, stops two racing callers from each creating an
     * instance.
     */
    public static RepairManager getInstance() {
        if (instance == null) {
            synchronized (RepairManager.class) {
                if (instance == null) {
                    instance = new RepairManager();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        Logger2.d(TAG, "repairOnlineBug init: ");
        ctx.getApplicationContext();

        // 配置http client
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At BODY level the client logs full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(interceptor)
                .build();

        List<String> ids = AppIdManager.getInstance().getAppId(ctx.getPackageName());
        if (ids != null && ids.size() == 2) {
            vaid = ids.get(1);
        }
        Logger2.d(TAG, "getCcosVaid: " + vaid);

        boolean domainReady = HostRemoteImpl.getInstance().isReady();
        Logger2.d(TAG, "getDomainName: isDomainMapReady: " + domainReady);

        // RepairStarter runs after 2500 ms on this thread's looper. It does the same two steps as
        // the else branch without checking readiness again.
        if (!domainReady) {
            // 域名表未就绪，延迟后再取地址
            new Handler().postDelayed(new RepairStarter(this), 2500);
        } else {
            updateBaseUrl();
            IoExecutor.getInstance().ioExecute(new FetchConfigTask(this));
        }
    }

    /**
     * Prefers the name from the host table. If that is empty, any earlier baseUrl is kept, and the
     * fixed default is used only when none exists.
     */
    public final void updateBaseUrl() {
        String domain = HostRemoteImpl.getInstance().getServerNameList(DOMAIN_NAME);
        if (!TextUtils.isEmpty(domain)) {
            baseUrl = domain;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://config.example";
        }
        Logger2.d(TAG, "repair-baseUrl: " + baseUrl);
    }

    /**
     * Static so that ConfigCallback can call it again with the same url for retries. The request
     * is asynchronous, and its outcome arrives in ConfigCallback.
     */
    public static void fetchVaids(final RepairManager manager, final String url) {
        if (manager.httpClient == null) {
            Logger2.d(TAG, "getVaids: not init");
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        manager.httpClient.newCall(request).enqueue(new ConfigCallback(manager, url));
    }

    /**
     * 【本地兜底】若该vaid存在远程配置中，则删除本地所有设备对应的app id信息
     *
     * @param result 远程配置成功返回的数据
     */
    public static void deleteAllDb(RepairManager manager, String result) {
        if (TextUtils.isEmpty(result)) return;
        try {
            JSONObject object = JSON.parseObject(result);
            // The vaid field is read as a string and parsed again as a JSON array. A missing field
            // or bad JSON surfaces as an exception caught below, and local data is left alone.
            JSONArray remoteVaids = JSON.parseArray(object.getString("vaid"));
            Logger2.d(TAG, "deleteAllDb: remoteVaids: " + remoteVaids);
            // 查询vaid对应
            for (int i = 0; i < remoteVaids.size(); i++) {
                if (TextUtils.equals(manager.vaid, remoteVaids.getString(i))) {
                    Logger2.d(TAG, "The vaid is equal and needs to be fixed: deleteAllDb.");
                    // 删除本地所有appids
                    AppIdManager.getInstance().recoveryDeleteData();
                    // Returning on the first match makes the wipe run at most once per reply.
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "deleteAllDb: getvaids error!");
            e.printStackTrace();
        }
    }

    /**
     * 每隔一段时间全量上传所有app id
     *
     * @param result 远程配置成功返回的数据
     */
    public static void uploadAllId(RepairManager manager, String result) {
        if (TextUtils.isEmpty(result)) return;
        String startDate = IdPreferences.getString(IdApplication.appContext, KEY_UPLOAD_IDS_DATE);
        // The first run only stores the current time and uploads nothing. Later cycles are
        // measured from that stored time.
        if (TextUtils.isEmpty(startDate)) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = formatter.format(date);
            IdPreferences.putString(IdApplication.appContext, KEY_UPLOAD_IDS_DATE, format);
        } else {
            // 检查是否超出上次日期超过一定时间
            try {
                JSONObject object = JSON.parseObject(result);
                String cycleTime = object.getString("cycleTime");
                // cycleTime must be a whole number of minutes. A missing or non-numeric value
                // throws, is caught below, and skips the upload.
                if (!isTimeIntervalExceeded(Integer.parseInt(cycleTime), startDate)) return;
                Logger2.d(TAG, "uploadAllId: start upload all id, save sp date.");
                // 上传所有app id
                UploadIdManager.getInstance().startUploadAllAppId();
                // 更新日期
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = formatter.format(date);
                // The timestamp is rewritten only after an upload starts, so the next cycle counts
                // from now.
                IdPreferences.putString(IdApplication.appContext, KEY_UPLOAD_IDS_DATE, format);
            } catch (Exception e) {
                Logger2.e(TAG, "uploadAllId: getCycleTime error!");
            }
        }
    }

    /**
     * Parses startDate with the same pattern used to store it and truncates the elapsed time to
     * whole minutes. The test is strictly greater: against a limit of 60, an elapsed 61 min 59 s
     * gives 61 and true, while exactly 60 min gives false.
     */
    public static boolean isTimeIntervalExceeded(int minutes, String startDate) {
        if (TextUtils.isEmpty(startDate)) return false;
        Date startTime;
        String endTime;
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = formatter.format(date);
        endTime = format;
        Logger2.d(TAG, "timeInterval: StartDate: " + startDate);
        Logger2.d(TAG, "timeInterval: EndDate: " + endTime);
        try {
            startTime = formatter.parse(startDate);
            long current = date.getTime();
            long diffInMillis = current - startTime.getTime();
            long range = diffInMillis / (60 * 1000);
            if (range > minutes) {
                Logger2.d(TAG, "timeInterval: More than " + minutes + " minutes.");
                return true;
            }
            Logger2.d(TAG, "timeInterval: Less than " + minutes + " minutes.");
        } catch (ParseException e) {
            // An unparseable stored date returns false. No upload happens while that value stays
            // stored, because only a successful upload rewrites it.
            e.printStackTrace();
        }
        return false;
    }

}
