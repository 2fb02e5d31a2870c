package rich;

import sso.util.AuthListener;
import json.JsonObject2;

public interface ResultCallback {

     /**
      * Called with the outcome of a request, the listener and the JSON payload.
      */
     void onResult(String code, String msg, AuthListener authListener, JsonObject2 jsonObject2);
}
