/*
 * Turns an encrypted action string into a launch. It decrypts the argument with AesGcmDecryptor,
 * parses the JSON into a SkyAction, and executes it through SkyAction.execAction. Each stage's
 * outcome maps to an integer status: 0 means success, and 1 to 5 identify which stage failed.
 */
package media.launch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.obbetia.angel.voice.api.Log;
import com.obbetia.framework.skysdk.util.JsonHelper;
import com.elraro.media.action.SkyAction;

/**
 * 启动动作
 */
public class ActionLauncher {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static int click(Context context, String args) {
        try {
            if (TextUtils.isEmpty(args)) {
                //解密参数为空
                return 1;
            }
            // decrypt catches its own exceptions and returns an empty string, so a wrong key, a
            // bad tag or bad Base64 ends here as status 3 rather than status 2.
            String actionStr = AesGcmDecryptor.decrypt(args);
            if (TextUtils.isEmpty(actionStr)) {
                //解密后参数为空
                return 3;
            }
            SkyAction action = JsonHelper.getInstance().parseObject(actionStr, SkyAction.class);
            if (action == null) {
                //解析出来动作为空
                return 4;
            }
            // Any of the three start results counts as success and falls through to return 0;
            // every other result returns 5.
            switch (SkyAction.execAction(context, action)) {
                case START_SUCCESS:
                case START_SUCCESS_SERVICE:
                case START_SUCCESS_BC:
                    Log.d("VideoUtil", "Start Success");
                    break;
                default:
                    Log.d("VideoUtil", "Start Fail");
                    //启动失败
                    return 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
            //解析或启动异常
            return 2;
        }
        return 0;
    }

}
