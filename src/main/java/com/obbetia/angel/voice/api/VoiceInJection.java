/*
 * Base Injection whose token is the package name and class name joined by a slash, taken from
 * getComponentName. It returns an empty string when that is null, as it is here, where the type is
 * also 0.
 */
package com.obbetia.angel.voice.api;

import android.content.ComponentName;

public class VoiceInJection implements Injection {

    private static final String TAG = VoiceInJection.class.getSimpleName();

    @Override
    public String getToken() {
        ComponentName componentName = getComponentName();
        if(null != componentName){
            return componentName.getPackageName()+"/"+componentName.getClassName();
        }
        Log.d(TAG, "componentName is null");
        return "";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public ComponentName getComponentName() {
        return null;
    }
}
