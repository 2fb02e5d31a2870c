/*
 * Single-method callback that receives a result code, a message, a listener and a JSON payload.
 */
package rich;

import sso.util.AuthListener;
import org.json.JSONObject;

public interface ResultCallback {

     void onResult(String code, String msg, AuthListener authListener, JSONObject jsonObject2);
}
