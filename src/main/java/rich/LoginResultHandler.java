/*
 * Receives the result of a config fetch for an ItemViewFactory. On success it applies the config
 * and rebuilds the session; in every case it then clears the factory's fetching flag.
 */
package rich;

import sso.util.AuthSession;
import sso.util.SsoUtils;
import org.json.JSONObject;

public class LoginResultHandler implements LoginResultCallback {
   public final ItemViewFactory factory;

   public LoginResultHandler(ItemViewFactory factory) {
      this.factory = factory;
   }

   @Override
   public void onResult(String resultCode, String resultMessage, JSONObject jsonObject2) {
      ItemViewFactory factory = this.factory;

      try {
         // On success, apply the returned config and share the new session with the page properties.
         if ("103000".equals(resultCode)) {
            factory.applyConfig(jsonObject2);
            SsoUtils.putStringConfig("sdk_config_version", "quick_login_android_5.9.15");
            AuthSession session = factory.session = factory.buildSession();
            PageProperties configHolder = factory.properties;
            if (configHolder != null) {
               configHolder.session = session;
            }
         }
      } catch (Exception e) {
         // A failure while applying the config is only printed, so control still reaches the flag
         // reset below.
         e.printStackTrace();
      }

      // Runs after success, after a non-success code and after an exception alike, so the fetching
      // flag is never left set.
      ItemViewFactory.setFetchingConfig(factory, false);
   }
}
