/*
 * Turns the init endpoint's JSON reply into an InitResult and reports it through
 * InitResultCallback. On status "0" the result is saved in the TokenStore before the success
 * callback runs, so the callback can rely on the stored values. Any other status, or a null reply,
 * goes to initFailure with a JSON error built by JsonBuildUtil.
 */
package rich;

import android.text.TextUtils;

import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.util.JsonBuildUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitResponseListener implements Request2.ResponseListener {
    public final InitResultCallback callback;
    public final TokenStore tokenStore;

    public InitResponseListener(TokenStore initResultManager, InitResultCallback callback) {
        this.tokenStore = initResultManager;
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj) {

        JSONObject jsonObject = (JSONObject) obj;
        InitResultCallback initCallBack = callback;

        if(jsonObject == null){
            initCallBack.initFailure(JsonBuildUtil.getJsonString(55557,"初始化接口obj为null"));
            return;
        }

        InitResult gson = new InitResult();
        gson.status = jsonObject.optString("status");
        gson.msg = jsonObject.optString("msg");
        JSONArray jsonArray = jsonObject.optJSONArray("info");
        ArrayList<InitResult.AppInfo2> appInfos = new ArrayList<InitResult.AppInfo2>();
        gson.appInfos = appInfos;
        // A missing info array leaves appInfos as an empty list rather than null.
        if(jsonArray != null){
            for(int i=0;i<jsonArray.length();i++){
                InitResult.AppInfo2 appInfo = new InitResult.AppInfo2();
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                appInfo.appId = jsonObject1.optString("appId");
                appInfo.appSecret = jsonObject1.optString("appSecret");
                // Missing fields become empty strings or 0 through the opt getters.
                appInfo.serviceType = jsonObject1.optInt("serviceType");
                appInfo.rsaKey = jsonObject1.optString("rsaKey");
                appInfos.add(appInfo);
            }
        }

        if("0".equals(gson.status)){
            tokenStore.save(gson);
            initCallBack.initResultSuccess(gson);
        } else {
            // 若服务器未返回status，使用默认错误码50016
            String status = jsonObject.optString("status");
            String msg;
            int code;
            // A non-empty status is parsed as the error code; status "1002" reports code 1002 with
            // the server's msg.
            if(!TextUtils.isEmpty(status)){
                code = Integer.parseInt(status);
                msg = jsonObject.optString("msg");
            } else {
                msg = jsonObject.optString("msg");
                code = 50016;
            }
            initCallBack.initFailure(JsonBuildUtil.getJsonString(code,msg));
        }
    }
}
