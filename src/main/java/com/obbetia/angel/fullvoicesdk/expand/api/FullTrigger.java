/*
 * Receives trigger notifications as two JSON strings and delivers them to a local ITriggerListener
 * as TriggerInfo and TriggerEvent objects. Both are decoded with the shared Gson from GsonUtil
 * inside a SingleThread task.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.ITrigger;
import com.obbetia.ai.ourex.trigger.ITriggerListener;
import com.obbetia.ai.ourex.trigger.TriggerEvent;
import com.obbetia.ai.ourex.trigger.TriggerInfo;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.sdk.utils.GsonUtil;
import com.obbetia.angel.voice.sdk.utils.SingleThread;

public class FullTrigger extends ITrigger.Stub {
    private static final String TAG = "FullTrigger";
    private Context mContext;
    private ITriggerListener iTriggerListener;
    public FullTrigger(Context context, ITriggerListener iTriggerListener){
        this.mContext = context;
        this.iTriggerListener = iTriggerListener;
    }

    @Override
    public void onTrigger(final String triggerInfo, final String triggerEvent) throws RemoteException {
        Log.d(TAG, "triggerInfo=" + triggerInfo +" triggerEvent=" + triggerEvent);

        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Both strings are decoded before the listener is called, so if either fails to
                // parse, the exception is printed and the listener is never called; a null string
                // decodes to a null object.
                try {
                    if(iTriggerListener != null){
                        iTriggerListener.onTrigger(GsonUtil.getGson().fromJson(triggerInfo,TriggerInfo.class),
                                GsonUtil.getGson().fromJson(triggerEvent,TriggerEvent.class));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


}
