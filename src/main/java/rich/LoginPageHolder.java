/*
 * Process-wide holder of the login page config and a state value that starts at 1, created lazily
 * with double-checked locking.
 */
package rich;

import com.cmic.gen.sdk.view.GenLoginAuthActivity$k;

public class LoginPageHolder {
   public GenLoginAuthActivity$k pageConfig;
   public int state = 1;
   /**
    * volatile lets the double-checked lock publish a fully built instance to other threads.
    */
   public static volatile LoginPageHolder instance;

   public static LoginPageHolder getInstance() {
      if (instance == null) {
         synchronized (LoginPageHolder.class) {
            if (instance == null) {
               instance = new LoginPageHolder();
            }
         }
      }

      return instance;
   }

   public interface NestedMarker {
   }
}
