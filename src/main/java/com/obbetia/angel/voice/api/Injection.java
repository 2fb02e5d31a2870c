/*
 * Identity of an injected handler: its token, integer type and component.
 */
package com.obbetia.angel.voice.api;

import android.content.ComponentName;

public interface Injection {
    String getToken();

    int getType();

    ComponentName getComponentName();
}
