/*
 * Routes one-argument MainActivity callbacks by selector. They cover a device choice for opening
 * an APK file, upload progress, failure and completion, chat menu choices, selected index changes
 * and chat item clicks. Each case casts the argument to the type its handler expects and returns
 * that handler's result.
 */
package com.selsarix.agent.butler.activity;

import com.selsarix.agent.butler.chat.ChatItemMenuType;
import com.selsarix.agent.butler.chat.itemdata.ChatData;
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainFunction implements Function1 {
    public final int selector;
    public final MainActivity activity;

    public MainFunction(MainActivity owner, int selector) {
        this.selector = selector;
        this.activity = owner;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.selector) {
            case 0: {
                return MainActivity$openApkFile$1.apply(this.activity, (UserDevicesBean) object);
            }
            case 1: {
                return MainActivity.onUploadProgress(this.activity, (Pair) object);
            }
            case 2: {
                return MainActivity.onUploadFailed(this.activity, (String) object);
            }
            // The completion callback carries Unit, so its argument holds no data.
            case 3: {
                return MainActivity.onUploadComplete(this.activity, (Unit) object);
            }
            case 4: {
                return MainActivity.onChatMenuClick(this.activity, (ChatItemMenuType) object);
            }
            case 5: {
                // Unboxing throws NullPointerException if the index arrives as null.
                int intValue = (Integer) object;
                return MainActivity.onSelectedIndexChanged(this.activity, intValue);
            }
            default:
                // Any selector above 5 or below 0 lands here and needs a ChatData argument.
                return MainActivity.onChatDataClick(this.activity, (ChatData) object);
        }
    }
}
