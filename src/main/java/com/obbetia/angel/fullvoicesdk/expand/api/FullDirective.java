/*
 * Receives directives as strings over the binder interface and delivers them to subclasses as
 * parsed Directive objects. onHandleDirective logs the string and posts the parse to SingleThread,
 * so onDirective runs in that task rather than inside the binder call.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;
import android.os.RemoteException;

import com.selsarix.fullvoicesdk.IDirective;
import com.obbetia.ai.ourex.common.BaseDirectiveParser;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.angel.voice.api.Log;
import com.obbetia.angel.voice.sdk.utils.SingleThread;

public abstract class FullDirective extends IDirective.Stub {

    private Context mContext;
    public FullDirective(Context context){
        mContext = context;
    }

    @Override
    public void onHandleDirective(final String directive) throws RemoteException {
        Log.d("FullDirective", "directive=" + directive);

        SingleThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the task, so a malformed string, or an exception from
                // onDirective, is printed and dropped instead of reaching the remote caller.
                try {
                    onDirective(BaseDirectiveParser.parseDirective(mContext, directive));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void onDirective(Directive directive);
}
