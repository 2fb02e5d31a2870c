/*
 * Callback contract whose single method receives an Injection object to use.
 */
package com.obbetia.ai.ourex.callback;

import com.obbetia.ai.ourex.Injection;

public interface IOurexCallback {
    void inject(Injection injection);
}
