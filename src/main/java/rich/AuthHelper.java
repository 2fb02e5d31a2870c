/*
 * Wraps an authentication SDK core behind a lazily created singleton with three entry points:
 * fetching an access code, configuring and launching the authorization page, and pre-login. Each
 * entry point builds a ResultCallback2 that turns the JSON result into ModelCallback success or
 * failure calls. It registers that callback through AuthSdkCore.newRequest, tags the returned
 * AuthListener with a request code, method chain and start time, and sends it. It then submits a
 * task carrying the same listener and callback to TaskExecutor. configAuthPage also copies
 * UIConfigBuild settings into an AuthConfig.Builder and installs the built config on the shared
 * AuthSdkCore before its request goes out.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;
import sso.util.AuthListener;

import org.json.JSONObject;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

/**
 * 一键登录功能统一封装管理类，其提供一键登录相关功能入口。
 */
public class AuthHelper {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed object
     * from other threads.
     */
    public static volatile AuthHelper instance;

    /**
     * Core instance set by configAuthPage and preLogin; getAccessCode uses a local variable
     * instead and leaves this field as it was.
     */
    public AuthSdkCore authManager;
    /**
     * Holds the builder while configAuthPage fills it; it is nulled after build, and again when
     * the page result code is 200020.
     */
    public AuthConfig.Builder pageConfig = null;
    /**
     * Last UI config passed to configAuthPage, possibly null; the checkbox listeners read it when
     * they fire, not when they are created.
     */
    public UIConfigBuild uiConfig = null;

    /**
     * Returns the one shared helper, creating it on first call; the second null check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static AuthHelper getInstance() {

        if (instance == null)
            synchronized (AuthHelper.class) {
                if (instance == null)
                    instance = new AuthHelper();
            }
        return instance;
    }

    /**
     * 获取AccessCode
     */
    public void getAccessCode(Context activity, final ModelCallback modelCallback,InitResult.AppInfo2 appInfo) {

        // Null JSON reports failure code 55551, resultCode 103000 passes the token to the success
        // callback, and any other code reports that code with the JSON desc text; every report
        // carries 2 as its second argument. The listener is filled and sent before the
        // MobileAuthTask is built from it.
        AuthSdkCore authManager = AuthSdkCore.getInstance(activity.getApplicationContext());
        String appId = appInfo.appId;
        String appKey = appInfo.sessionKey;
        final ResultCallback2 tokenCallback = new ResultCallback2() {

            @Override
            public void onResult(int requestCode, JSONObject message) {

                if (message == null) {
                    String failureMsg = JsonBuildUtil.getJsonString(55551, "移动登陆接口数据返回异常");
                    modelCallback.onGetAccessCodeFailureResult(failureMsg,2);
                    return;
                }
                int resultCode = message.optInt("resultCode");
                String token = message.optString("token");
                if (resultCode == 103000) {
                    modelCallback.onGetAccessCodeSuccessResult(token,2);
                } else {
                    String desc = message.optString("desc");
                    String failureMsg = JsonBuildUtil.getJsonString(resultCode, desc);
                    modelCallback.onGetAccessCodeFailureResult(failureMsg,2);
                }
            }
        };
        AuthListener tokenListener = authManager.newRequest(tokenCallback);
        // Request code -1 is used here and in configAuthPage; preLogin uses 8000.
        tokenListener.put("SDKRequestCode", -1);
        tokenListener.put("methodChain", "100001");
        // Start timestamp in milliseconds, stored so a cost time can be measured against it.
        tokenListener.put("methodCostTimePre", System.currentTimeMillis());
        authManager.send(tokenListener);

        //执行AccessCode请求任务逻辑
        MobileAuthTask mobileAuthTask = new MobileAuthTask(authManager, authManager.authConfig, tokenListener, tokenListener, appId, appKey, tokenCallback);
        TaskExecutor.submit(mobileAuthTask);
    }

    /**
     * 一键登录，配置授权页面参数，获取access_code。
     */
    public void configAuthPage(Context activity, final ModelCallback modelCallback,InitResult.AppInfo2 appInfo, UIConfigBuild uiConfig) {

        // Without a callback no result could be delivered, so nothing is configured or requested.
        if (modelCallback == null) {
            return;
        }

        // Stores the argument as given, even null, while the local build falls back to a default
        // builder; a null argument still yields a default page but no forwarded checkbox-unchecked
        // listener.
        this.uiConfig = uiConfig;
        UIConfigBuild build = uiConfig;

        if (build == null) {
            build = new UIConfigBuild.Builder().build();
        }

        authManager = AuthSdkCore.getInstance(activity.getApplicationContext());
        // Replacement marker whose isActivityFinish always reports false and whose finish does
        // nothing.
        authManager.markerC = new MarkerC() {
            @Override
            public boolean isActivityFinish() {
                return false;
            }

            @Override
            public void finish() {
            }
        };

        // The SoftReference is dereferenced at once, so contentView is the view returned by
        // getContentView, or null.
        View contentView = (View) new SoftReference(build.getContentView()).get();

        AuthConfig.Builder mBuilder = new AuthConfig.Builder();
        mBuilder.contentView = contentView;
        // Defaults to no layout resource so the contentView above is used; a resource ID other
        // than -1 from the config replaces it and clears contentView.
        mBuilder.authContentViewResId = -1;
        mBuilder.statusBarBgColor = build.getStatusBarBgColor();
        mBuilder.statusBarTextColor = build.getStatusBarTextColor();
        mBuilder.fitsSystemWindows = build.getFitsSystemWindows();
        int numberSize = build.getNumberSize();
        boolean numberBold = build.getNumberBold();
        // Number size and bold are applied only above 8: 8 leaves the builder defaults, while 9
        // sets size 9 and the bold flag.
        if (numberSize > 8) {
            mBuilder.numberSize = numberSize;
            mBuilder.numberBold = numberBold;
        }
        mBuilder.numberColor = build.getNumberColor();
        mBuilder.numberOffsetX = build.getNumberOffsetX();
        // pageConfig refers to the same builder object, so all later assignments to mBuilder are
        // included when pageConfig.build() runs further down.
        pageConfig = mBuilder;

        if (build.getAuthContentViewResID() != -1) {
            mBuilder.authContentViewResId = build.getAuthContentViewResID();
            mBuilder.contentView = null;
        }

        // Top and bottom offsets are exclusive: setting one zeroes the other. Because the bottom
        // check runs second, a config with top 50 and bottom 80 ends with top 0 and bottom 80.
        if (build.getNumFieldOffsetY() != -1) {
            mBuilder.numFieldOffsetY = build.getNumFieldOffsetY();
            mBuilder.numFieldOffsetY_B = 0;
        }

        if (build.getNumFieldOffsetY_B() != -1) {
            mBuilder.numFieldOffsetY_B = build.getNumFieldOffsetY_B();
            mBuilder.numFieldOffsetY = 0;
        }


        // Converts the button background resource ID to its entry name;
        // Resources.getResourceEntryName throws NotFoundException for an ID that does not exist.
        String loginBtnBgName = activity.getResources().getResourceEntryName(build.getLoginBtnBg());

        mBuilder.privacyNavTextColor = build.getPrivacyNavTextColor();
        mBuilder.privacyNavBgColor = build.getPrivacyNavBgColor();
        mBuilder.privacyNavTextSize = build.getPrivacyNavTextSize();
        mBuilder.privacyNavClauseLayoutResID = build.getPrivacyNavClauseLayoutResID();
        mBuilder.privacyNavBackIdName = "returnId";
        mBuilder.clauseStatusColor = build.getClauseStatusColor();

        // 空白文字不替换登录按钮的默认文字
        String loginBtnText = build.getLoginBtnText();
        // The pattern matches strings made only of whitespace, so "  \n" keeps the default text,
        // while "Sign in" replaces it and clears defaultLoginBtnText.
        if (!TextUtils.isEmpty(loginBtnText) && !Pattern.compile("^\\s*\\n*$").matcher(loginBtnText).matches()) {
            mBuilder.loginBtnText = loginBtnText;
            mBuilder.defaultLoginBtnText = false;
        }
        mBuilder.loginBtnTextColor = build.getLoginBtnTextColor();
        mBuilder.loginBtnBgName = loginBtnBgName;

        String btnText = build.getLoginBtnText();
        int loginBtnTextColor = build.getLoginBtnTextColor();
        int loginBtnTextSize = build.getLoginBtnTextSize();
        boolean loginbtnTextBold = build.isLoginbtnTextBold();
        if (!TextUtils.isEmpty(btnText) && !Pattern.compile("^\\s*\\n*$").matcher(btnText).matches()) {
            mBuilder.loginBtnText = btnText;
            mBuilder.defaultLoginBtnText = false;
        }
        mBuilder.loginBtnTextColor = loginBtnTextColor;
        mBuilder.loginBtnTextSize = loginBtnTextSize;
        mBuilder.loginBtnTextBold = loginbtnTextBold;

        // Only positive theme values override the builder default.
        if (build.getPrivacyTheme() > 0) {
            mBuilder.privacyTheme = build.getPrivacyTheme();
        }
        // Here the bottom offset is checked first, so when both are set the top offset wins: top
        // 40 and bottom 60 end as top 40, bottom 0.
        if (build.getLogBtnOffsetY_B() != -1) {
            mBuilder.logBtnOffsetY_B = build.getLogBtnOffsetY_B();
            mBuilder.logBtnOffsetY = 0;
        }
        if (build.getLogBtnOffsetY() != -1) {
            mBuilder.logBtnOffsetY = build.getLogBtnOffsetY();
            mBuilder.logBtnOffsetY_B = 0;
        }
        mBuilder.webDomStorage = build.isWebDomStorage();
        mBuilder.navTextGetWebTitle = build.isNavTextGetWebTitle();
        mBuilder.displayLogo = build.isDisplayLogo();
        if (build.getLogoScaleType() != null) {
            mBuilder.logoScaleType = build.getLogoScaleType();
        }
        mBuilder.logoOffsetX = build.getLogoOffsetX();
        mBuilder.logoOffsetY = build.getLogoOffsetY();

        // The logo bottom offset starts at -1, meaning unset; a set bottom value replaces it and
        // marks the top offset -1.
        mBuilder.logoOffsetY_B = -1;
        if (build.getLogoOffsetY_B() != -1) {
            mBuilder.logoOffsetY_B = build.getLogoOffsetY_B();
            mBuilder.logoOffsetY = -1;
        }

        // Integer.MIN_VALUE marks an unset size; width and height are copied only as a pair, so
        // giving just one leaves both at builder defaults.
        if (build.getLogoWidth() != Integer.MIN_VALUE && build.getLogoHeight() != Integer.MIN_VALUE) {
            mBuilder.logoWidth = build.getLogoWidth();
            mBuilder.logoHeight = build.getLogoHeight();
        }
        // Login and provider-state notifications from the page are received here and ignored.
        mBuilder.marker = new Marker() {
            @Override
            public void onLogin(String errorCode, String openId, AuthException authException) {
            }

            @Override
            public void onProviderState(Context context, Boolean checked, JSONObject providerObj) {

            }
        };
        mBuilder.checkBoxAccurateClick = build.isCheckBoxAccurateClick();
        mBuilder.privacyPageFullScreen = build.isPrivacyPageFullScreen();

        // Bold is applied for any positive size, but the size itself only above 3: size 2 sets
        // bold and keeps the default size, while size 14 sets both.
        if (build.getProvideTextSize() > 0) {
            int provideTextSize = build.getProvideTextSize();
            boolean provideTextBold = build.isProvideTextBold();
            if (provideTextSize > 3) {
                mBuilder.provideTextSize = provideTextSize;
            }
            mBuilder.provideTextBold = provideTextBold;
        }

        // -1 marks an unset colour or offset. For the vertical provider offset the unused side is
        // set to -1 rather than 0, and the bottom check runs second, so it wins.
        if (build.getProvideTextColor() != -1) {
            mBuilder.provideTextColor = build.getProvideTextColor();
        }
        if (build.getProvideTextOffsetX() != -1) {
            mBuilder.provideTextOffsetX = build.getProvideTextOffsetX();
        }
        if (build.getProvideTextOffsetY() != -1) {
            mBuilder.provideTextOffsetY = build.getProvideTextOffsetY();
            mBuilder.provideTextOffsetY_B = -1;
        }
        if (build.getProvideTextOffsetY_B() != -1) {
            mBuilder.provideTextOffsetY_B = build.getProvideTextOffsetY_B();
            mBuilder.provideTextOffsetY = -1;
        }

        mBuilder.loginButtonWidth = build.getLoginButtonWidth();
        mBuilder.loginButtonHeight = build.getLoginButtonHight();
        mBuilder.logBtnMarginLeft = build.getLogBtnMarginLeft();
        mBuilder.logBtnMarginRight = build.getLogBtnMarginRight();
        // Checkbox changes, button clicks, clause clicks and navigation clicks from the page are
        // received and ignored here.
        mBuilder.markerB = new MarkerB() {
            @Override
            public void onCheckedChanged(Context context, boolean isChecked) {

            }
        };
        mBuilder.clickListener = new ClickListener() {
            @Override
            public void onLoginBtnClick(Context context, JSONObject object) {

            }

            @Override
            public void onClauseClick(Context context, String type) {

            }

            @Override
            public void onNavClick(Context context) {

            }
        };
        String checkBoxImgName = build.getCheckBoxImgName();
        String uncheckBoxImgName = build.getUncheckBoxImgName();
        int checkBoxImageWidth = build.getCheckBoxImageWidth();
        int checkBoxImageHeight = build.getCheckBoxImageHeight();
        mBuilder.checkBoxImgName = checkBoxImgName;
        mBuilder.uncheckBoxImgName = uncheckBoxImgName;
        mBuilder.checkBoxImageWidth = checkBoxImageWidth;
        mBuilder.checkBoxImageHeight = checkBoxImageHeight;
        mBuilder.protocolSelected = build.isProtocolSeleted();
        mBuilder.bottomNavigationHidden = build.getBottomNavigationHidden();
        mBuilder.checkBoxLocation = build.getCheckBoxLocation();
        // The lifecycle listener keeps a reference to this helper.
        mBuilder.authPageListener = new AuthPageListener(this);

        // Chooses how an unchecked agreement box is handled: toast shows the configured tip text,
        // shake sets an animation name and forwards to the UI config's listener, and the
        // second-auth-dialog mode always asks for the dialog and forwards the same way. Any other
        // value sets none of these.
        if (build.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_TOAST)) {

            mBuilder.setCheckTipText(build.getCheckTipText());
        } else if (build.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SHAKE)) {
            mBuilder.shakeAnimName = "umcsdk_anim_shake";

            mBuilder.checkboxListener = new CheckboxListener() {
                @Override
                public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                    // Reads the field at click time, so a later configAuthPage call with a
                    // different UI config changes where this is forwarded; a null config or
                    // listener makes the click a no-op.
                    if (AuthHelper.this.uiConfig != null && AuthHelper.this.uiConfig.getCheckboxUnCheckedClickListener() != null) {
                        AuthHelper.this.uiConfig.getCheckboxUnCheckedClickListener().onCheckboxChecked(context, jsonObject);
                    }
                }
            };
        } else if (build.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)) {
            mBuilder.secondAuthDialogHandler = new SecondAuthDialogHandler() {
                @Override
                public boolean shouldShowDialog(Context ctx, JSONObject obj, JSONObject providerConfig) {
                    // Always true, so the dialog appears whenever the SDK asks whether to show it.
                    return true;
                }
            };
            mBuilder.checkboxListener = new CheckboxListener() {
                @Override
                public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                    if (AuthHelper.this.uiConfig != null && AuthHelper.this.uiConfig.getCheckboxUnCheckedClickListener() != null) {
                        AuthHelper.this.uiConfig.getCheckboxUnCheckedClickListener().onCheckboxChecked(context, jsonObject);
                    }
                }
            };
        }
        // Up to four protocol name and URL pairs are passed in order together with the surrounding
        // privacy text; the returned builder receives the text styling below.
        AuthConfig.Builder privacyBuilder = mBuilder.setPrivacy(build.getPrivacyContentText(), build.getProtocolName(), build.getProtocolUrl(), build.getSecondProtocolName(), build.getSecondProtocolUrl(), build.getThirdProtocolName(), build.getThirdProtocolUrl(), build.getFourthProtocolName(), build.getFourthProtocolUrl());

        int privacyTextSize = build.getPrivacyTextSize();
        int clauseBaseColor = build.getClauseBaseColor();
        int clauseColor = build.getClauseColor();
        boolean gravityCenter = build.isGravityCenter();
        privacyBuilder.privacyTextSize = privacyTextSize;
        privacyBuilder.clauseBaseColor = clauseBaseColor;
        privacyBuilder.clauseColor = clauseColor;
        privacyBuilder.privacyGravityCenter = gravityCenter;

        int privacyOtherTextColor = build.getPrivacyOtherTextColor();
        int privacyColor = build.getPrivacyColor();
        privacyBuilder.clauseBaseColor = privacyOtherTextColor;
        privacyBuilder.clauseColor = privacyColor;

        int privacyMarginLeft = build.getPrivacyMarginLeft();
        int privacyMarginRight = build.getPrivacyMarginRight();
        privacyBuilder.privacyMarginLeft = privacyMarginLeft;
        privacyBuilder.privacyMarginRight = privacyMarginRight;

        privacyBuilder.privacyBookSymbol = build.getPrivacyBookSymbol();

        // Same exclusive top and bottom rule as the number field: bottom is checked second and
        // wins, and the other side becomes 0.
        if (build.getPrivacyOffsetY() != -1) {
            mBuilder.privacyOffsetY = build.getPrivacyOffsetY();
            mBuilder.privacyOffsetY_B = 0;
        }
        if (build.getPrivacyOffsetY_B() != -1) {
            mBuilder.privacyOffsetY_B = build.getPrivacyOffsetY_B();
            mBuilder.privacyOffsetY = 0;
        }

        // Enter and exit animations are set only when both names of a pair are non-empty; a single
        // name is ignored.
        if (!TextUtils.isEmpty(build.getAuthPageActIn_authPagein()) && !TextUtils.isEmpty(build.getAuthPageActIn_lastPageOut())) {
            String actInAuthPagein = build.getAuthPageActIn_authPagein();
            String actInPageOut = build.getAuthPageActIn_lastPageOut();
            mBuilder.authPageInAnim = actInAuthPagein;
            mBuilder.lastPageOutAnim = actInPageOut;
        }
        if (!TextUtils.isEmpty(build.getAuthPageActOut_authPageOut()) && !TextUtils.isEmpty(build.getAuthPageActOut_nextPagein())) {
            String actOutPageIn = build.getAuthPageActOut_nextPagein();
            mBuilder.authPageOutAnim = build.getAuthPageActOut_authPageOut();
            mBuilder.nextPageInAnim = actOutPageIn;
        }

        // Width and height default to 0 and are replaced only in window mode, together with
        // offsets, the bottom flag and the back button; the theme ID is copied in either mode.
        mBuilder.authPageWindowWidth = 0;
        mBuilder.authPageWindowHeight = 0;
        mBuilder.authPageWindowThemeId = build.getAuthPageWindowThemeId();

        if (build.getAuthPageWindowMode()) {
            int mAuthPageWindowWidth = build.getAuthPageWindowWith();
            int mAuthPageWindowHeight = build.getAuthPageWindowHight();
            mBuilder.authPageWindowWidth = mAuthPageWindowWidth;
            mBuilder.authPageWindowHeight = mAuthPageWindowHeight;
            int mAuthPageWindowOffsetX = build.getAuthPageWindowOffsetX();
            int mAuthPageWindowOffsetY = build.getAuthPageWindowOffsetY();
            mBuilder.authPageWindowOffsetX = mAuthPageWindowOffsetX;
            mBuilder.authPageWindowOffsetY = mAuthPageWindowOffsetY;
            mBuilder.authPageWindowThemeId = build.getAuthPageWindowThemeId();
            mBuilder.authPageWindowBottom = build.getAuthPageWindowBottom();
            mBuilder.backButton = build.getBackButton();
        }
        mBuilder.appLanguageType = build.getAppLanguageType();

        AuthConfig[] configs = new AuthConfig[1];
        // Building here, after every setting, is needed because pageConfig and mBuilder are the
        // same builder; pageConfig is then cleared so the builder is not reused.
        AuthConfig config = pageConfig.build();
        pageConfig = null;
        configs[0] = (AuthConfig) new SoftReference(config).get();


        // Must be set before the listener is filled, because displayLogo below is read from this
        // config.
        authManager.config = configs[0];

        String appId = appInfo.appId;
        String appKey = appInfo.sessionKey;
        final ResultCallback2 tokenCallback = new ResultCallback2() {

            @Override
            public void onResult(int requestCode, JSONObject message) {
                // Null JSON reports failure code 55551 with second argument 2.
                if (message == null) {
                    // json为空
                    String failureMsg = JsonBuildUtil.getJsonString(55551, "移动登陆接口数据返回异常");
                    modelCallback.onFailureResult(failureMsg,2);
                    return;
                }

                int resultCode = message.optInt("resultCode");
                if (resultCode == 103000) {
                    // Success passes the whole result JSON as text, not just a token.
                    modelCallback.onSuccessResult(message.toString(),2);
                } else if (resultCode == 200020) {
                    AuthHelper.this.pageConfig = null;
                } else {
                    String desc = message.optString("desc");
                    String failureMsg = JsonBuildUtil.getJsonString(resultCode, desc);
                    modelCallback.onFailureResult(failureMsg,2);
                }


            }
        };


        AuthListener tokenListener = authManager.newRequest(tokenCallback);
        tokenListener.put("SDKRequestCode", -1);
        tokenListener.put("methodChain", "100001");
        tokenListener.put("methodCostTimePre", System.currentTimeMillis());
        // The logo flag is sent as the string "1" or "0".
        tokenListener.put("displayLogo", authManager.config.displayLogo ? "1" : "0");

        authManager.send(tokenListener);

        // Submits LoginAuthTask, whereas getAccessCode submits MobileAuthTask with otherwise the
        // same arguments.
        LoginAuthTask mobileAuthTask = new LoginAuthTask(authManager, authManager.authConfig, tokenListener, tokenListener, appId, appKey, tokenCallback);
        TaskExecutor.submit(mobileAuthTask);

    }



    /**
     * 预登录
     */
    public void preLogin(Context activity, final ModelCallback modelCallback,InitResult.AppInfo2 appInfo) {

        // Same early return as configAuthPage. Unlike the other two entry points, the core is
        // obtained from the passed context itself rather than its application context.
        if (modelCallback == null) {
            return;
        }

        authManager = AuthSdkCore.getInstance(activity);
        String appId = appInfo.appId;
        String appKey = appInfo.sessionKey;
        final ResultCallback2 tokenCallback = new ResultCallback2() {

            @Override
            public void onResult(int requestCode, JSONObject message) {
                // 处理预登录返回结果
                if (message != null) {
                    int resultCode = message.optInt("resultCode");
                    String operatorType = message.optString("operatorType");
                    int operator_code = 0;
                    // Maps the operatorType string to an operator code: four known names give 2,
                    // 3, 1 and 4. Any other value, including the empty string optString returns
                    // for a missing field, gives 0.
                    if (operatorType.equalsIgnoreCase("移动")) {
                        operator_code=2;
                    } else if (operatorType.equalsIgnoreCase("联通")) {
                        operator_code=3;
                    } else if (operatorType.equalsIgnoreCase("电信")) {
                        operator_code=1;
                    }else if (operatorType.equalsIgnoreCase("中国移动香港")) {
                        operator_code=4;
                    }

                    if (resultCode == 103000) {
                        modelCallback.onPreLoginSuccessResult(message.toString(),operator_code);
                    } else {
                        String desc = message.optString("desc");
                        // 200005 and 200022 replace the JSON desc with fixed messages, one for a
                        // missing READ_PHONE_STATE permission and one for no network; other codes
                        // keep desc.
                        if (resultCode == 200005) {
                            desc = "用户未授权（READ_PHONE_STATE）";
                        } else if (resultCode == 200022) {
                            desc = "无网络";
                        }
                        String failureMsg = JsonBuildUtil.getJsonString(resultCode, desc);
                        modelCallback.onPreLoginFailuresResult(failureMsg,operator_code);
                    }
                } else {
                    // Null JSON reports code 55552 with operator code 0, since no operator is
                    // known.
                    String failureMsg = JsonBuildUtil.getJsonString(55552, "移动预登陆接口json为空");
                    modelCallback.onPreLoginFailuresResult(failureMsg,0);
                }


            }
        };
        AuthListener tokenListener = authManager.newRequest(tokenCallback);
        // 8000 distinguishes pre-login requests from the -1 used by the other two methods.
        tokenListener.put("SDKRequestCode", 8000);
        tokenListener.put("methodChain", "100001");
        tokenListener.put("methodCostTimePre", System.currentTimeMillis());
        authManager.send(tokenListener);

        // PreGetMobileTask does the pre-login work with the listener filled above.
        PreGetMobileTask mobileTask = new PreGetMobileTask(authManager, authManager.authConfig, tokenListener, tokenListener, appId, appKey, tokenCallback);
        TaskExecutor.submit(mobileTask);

    }
}
