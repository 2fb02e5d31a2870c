/*
 * Lifecycle listener for the authorization page that holds the AuthHelper which created it. Every
 * callback body is empty, so create, resume, pause, stop and destroy events have no effect here.
 */
package rich;

import android.app.Activity;
import android.content.Context;

/**
 * 授权页生命周期监听
 */
public class AuthPageListener implements MarkerA {

    public final AuthHelper authHelper;

    public AuthPageListener(AuthHelper authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
