package com.obbetia.angel.fullvoicesdk.expand.api;

import android.app.Activity;

/** The client's settings in the full voice SDK: id, directives and voice interception. */
public interface IClientSetting {

    void setClientId(String openId);

    void configDirectives(String[] directives);

    void interceptAllVoice();

    void clearInterceptAllVoice();

    void interceptVoiceByTopActivity(Activity mActivity);

    void clearInterceptVoiceByTopActivity();

    String handSettings(String key, String value);
}
