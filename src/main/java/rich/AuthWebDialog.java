/*
 * Shows a web page inside a dialog whose window styling and header come from the shared
 * AuthConfig. The first show() builds a vertical LinearLayout holding either an inflated custom
 * header or a default one. It then appends a JavaScript-enabled WebView that loads url through an
 * AuthWebViewClient. Later calls reuse both, because layout and webView stay set. goBackOrDismiss
 * steps back in the WebView history and closes the dialog only when there is no history left.
 */
package rich;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sso.util.AuthWebViewClient;
import sso.util.ButtonClickListener;
import sso.util.CloseClickListener;
import sso.util.DialogLayouts;
import sso.util.LabelTable;
import sso.util.SsoUtils;

public class AuthWebDialog extends Dialog
{
    /**
     * Header text; when null or empty, show() falls back to LabelTable.labels[labelIndex] from the
     * config.
     */
    public String title;
    public String url;
    /**
     * Created on the first show() and null until then; goBackOrDismiss uses it without a null
     * check, so it should only be called after show().
     */
    public WebView webView;
    /**
     * Root container; a non-null value marks that window setup and header building have already
     * run.
     */
    public LinearLayout layout;

    /**
     * Only stores title and url; no views are built until show().
     */
    public AuthWebDialog(Context context,int style,String title,String url) {
        super(context, style);
        try
        {
            this.title = title;
            this.url = url;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works as a back action: after moving from the first page to a second one, one call returns
     * to the first page and a second call closes the dialog.
     */
    public void goBackOrDismiss(){
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The WebView is stopped but kept, so a later show() reuses it and does not load url
        // again.
        super.dismiss();
        if(webView!=null){
            webView.stopLoading();
        }
    }

    @Override
    public void show() {
        // Window features such as FEATURE_NO_TITLE must be requested before setContentView, so
        // this block runs once and before the content is set.
        if(layout==null){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
            AuthConfig config = AuthSdkCore.getInstance(getContext()).getAuthConfig();
            // Full-screen mode lets content draw under the status bar, which is made transparent;
            // otherwise the configured bar colours and light or immersive flags apply.
            if(config.fullScreen){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    // adjusts the window attributes on API 28+
                    androidx.work.impl.background.systemjob.a_2.s(attributes);
                }
                getWindow().setAttributes(attributes);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }else {
                // A zero navigationBarColor means no custom colours, so the system bars keep their
                // defaults.
                if(config.navigationBarColor!=0){
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(config.statusBarColor);
                    getWindow().setNavigationBarColor(config.navigationBarColor);
                }
                // Flags are gathered into one value because setSystemUiVisibility replaces the
                // previous set; a light status bar plus immersive mode gives
                // LIGHT_STATUS_BAR|HIDE_NAVIGATION|IMMERSIVE_STICKY.
                int uiFlags=0;
                if(config.isLightStatusBar()){
                    uiFlags=uiFlags|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                if(config.isImmersive()){
                    uiFlags|= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            }
            try
            {
                layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(params);
                AuthConfig authConfig = AuthSdkCore.getInstance(getContext()).getAuthConfig();
                int layoutId = authConfig.layoutId;
                // Title order: the explicit title, else the label picked by labelIndex; a
                // hidden-title config then blanks either one.
                String title = TextUtils.isEmpty(this.title) ? LabelTable.labels[authConfig.labelIndex] : this.title;
                if(authConfig.isTitleHidden()){
                    title = "";
                }
                // A layoutId of -1 means no custom header, so the default header with a
                // ButtonClickListener is used.
                if (layoutId != -1) {
                    String closeButtonId = authConfig.closeButtonName;
                    // Inflated against layout for its params but not attached, because the wrapper
                    // returned by DialogLayouts.create is what gets added.
                    View customLayout = getLayoutInflater().inflate(layoutId, layout, false);
                    View dialogLayout = DialogLayouts.create(getContext(), customLayout, 0x111111, SsoUtils.getIdResource(getContext(),closeButtonId), title, null);
                    // The close button is found by its resource name; an empty name or a missing
                    // view leaves the custom header without a close handler.
                    if(!TextUtils.isEmpty(closeButtonId)){
                        View closeView = dialogLayout.findViewById(SsoUtils.getIdResource(getContext(), closeButtonId));
                        if(closeView!=null){
                            closeView.setOnClickListener(new CloseClickListener(this));
                        }
                    }
                    layout.addView(dialogLayout);
                } else {
                    RelativeLayout dialogLayout = DialogLayouts.create(getContext(),null,0x111111,0x222222, title,new ButtonClickListener(this));
                    layout.addView(dialogLayout);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            // Runs even after a header failure, so the dialog still shows with whatever the layout
            // holds.
            setContentView(layout);
        }
        // Added after the header so it sits below it in the vertical layout.
        if(webView==null){
            AuthConfig sdkConfig = AuthSdkCore.getInstance(getContext()).getAuthConfig();
            webView = new WebView(getContext());
            WebSettings webSettings = webView.getSettings();
            // File and content access, saved passwords and zoom controls are off, while JavaScript
            // stays on for the page.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setSavePassword(false);
            webSettings.setBuiltInZoomControls(false);

            // Wide viewport with overview mode fits the page to the dialog width.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webSettings.setDomStorageEnabled(sdkConfig.domStorageEnabled);
            webSettings.setJavaScriptEnabled(true);

            LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layout.addView(webView, webParams);
            // The client is set before loadUrl so the first navigation already goes through
            // AuthWebViewClient.
            webView.setWebViewClient(new AuthWebViewClient(this,sdkConfig));
            webView.loadUrl(url);
        }
        // Called last so window features and content are in place before the dialog appears.
        super.show();
    }


}
