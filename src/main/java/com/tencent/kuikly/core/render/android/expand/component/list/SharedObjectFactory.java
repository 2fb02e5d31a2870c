/*
 * Builds one kind of object per action code, so a single Function0 class can supply many unrelated
 * values. These include empty collections, a date formatter, handlers bound to new or existing
 * loopers, serializer descriptors, flags read from AppHooks and an API object from WXAPIFactory.
 * Collections, handlers and threads are constructed anew on every invoke, while descriptors come
 * from singletons. Code 14 always throws, and any code not listed yields a fixed set of nine
 * property names.
 */
package com.tencent.kuikly.core.render.android.expand.component.list;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.callback.ClickListener2;
import app.config.Constants;
import app.hooks.AppHooks;
import app.serial.AppConfig2;
import app.serial.ElementSerializer;
import app.serial.EntrySerializer;
import app.serial.LazyViewFactory;
import app.serial.ValueSerializer;
import app.tracking.HomePageEventSubmit;

import com.ralvifen.cooui.component.ext.AnysKt;
import com.selsarix.agent.butler.wx.WXHelper$receiver$2$1;
import com.tencent.kuikly.core.render.android.adapter.IKRLogAdapter;
import com.tencent.kuikly.core.render.android.adapter.IKRThreadAdapter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Stack;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializationException;

import render.ContextQueue;
import render.SubThreadScheduler;

public final class SharedObjectFactory implements Function0 {

    // Selects which object this factory creates.
    public final int action;

    public SharedObjectFactory(int action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object field;
        boolean asyncLogEnabled;
        Looper queueLooper;
        long stackSize;
        switch (this.action) {
            case 0:
                // Codes 0 and 27 do no work and return Unit directly instead of going through the
                // shared return at the end.
                return Unit.INSTANCE;
            case 1:
                // Codes 1 and 2, 4 and 5, 13 and 15, and 21 and 28 build the same empty types, but
                // each call returns a separate instance, so no two holders share one.
                field = new ArrayList();
                break;
            case 2:
                field = new ArrayList();
                break;
            case 3:
                // The debug constant is checked on each call, which selects between the two
                // endpoint strings.
                if (Constants.DEBUG) {
                    field = "https://beta.passport.example";
                    break;
                } else {
                    field = "https://passport.example";
                    break;
                }
            case 4:
                field = new LinkedHashMap();
                break;
            case 5:
                field = new LinkedHashMap();
                break;
            case 6:
                field = Boolean.TRUE;
                break;
            case 7:
                field = new Stack();
                break;
            case 8:
                // SimpleDateFormat holds mutable state, so each call hands out its own formatter.
                field = new SimpleDateFormat("HH:mm.ss.SSS");
                break;
            case 9:
                IKRLogAdapter krLogAdapter = AppHooks.INSTANCE.getKrLogAdapter();
                // With no log adapter the flag is false, so asynchronous logging is on only when
                // an adapter exists and reports it enabled.
                if (krLogAdapter != null && krLogAdapter.getAsyncLogEnable()) {
                    asyncLogEnabled = true;
                } else {
                    asyncLogEnabled = false;
                }
                field = Boolean.valueOf(asyncLogEnabled);
                break;
            case 10:
                // The API object is created against whatever AnysKt.getGlContext returns at the
                // moment this runs.
                field = WXAPIFactory.createWXAPI(AnysKt.getGlContext(), "YOUR_WECHAT_APP_ID", true);
                break;
            case 11:
                field = new WXHelper$receiver$2$1();
                break;
            case 12:
                field = new HomePageEventSubmit();
                break;
            case 13:
                field = new HashMap();
                break;
            case 14:
                // This code never produces a value; whoever asks for it gets the
                // SerializationException at once.
                throw new SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            case 15:
                field = new HashMap();
                break;
            case 16:
                field = new ClickListener2();
                break;
            case 17:
                // The thread is started before it is returned, so a caller can ask for its looper
                // right away; 0 is passed as its priority.
                Thread thread = new HandlerThread("KRSubThreadScheduler", 0);
                thread.start();
                field = thread;
                break;
            case 18:
                // getLooper on a started HandlerThread waits until the thread's looper is ready,
                // so the new Handler posts onto that thread.
                Looper looper = ((HandlerThread) SubThreadScheduler.handlerThread.getValue()).getLooper();
                field = new Handler(looper);
                break;
            case 19:
                IKRThreadAdapter krThreadAdapter = AppHooks.INSTANCE.getKrThreadAdapter();
                if (krThreadAdapter != null) {
                    stackSize = krThreadAdapter.stackSize();
                } else {
                    // With no thread adapter the size falls back to -1, which the check below
                    // routes to the default thread.
                    stackSize = -1L;
                }
                // A non-positive stack size means the default thread stack is used.
                if (stackSize <= 0L) {
                    ContextQueue.DefaultThread defaultThread = new ContextQueue.DefaultThread("HRContextQueueHandlerThread", -2);
                    defaultThread.start();
                    // Both branches start the thread before asking for its looper, and only the
                    // stack size differs. For example, no adapter or an adapter reporting 0 gives
                    // DefaultThread, while an adapter reporting 1048576 gives a StackSizeThread
                    // with that size.
                    queueLooper = defaultThread.getLooper();
                } else {
                    ContextQueue.StackSizeThread stackSizeThread = new ContextQueue.StackSizeThread("HRContextQueueHandlerThread", -2, stackSize);
                    stackSizeThread.start();
                    queueLooper = stackSizeThread.getLooper();
                }
                field = new Handler(queueLooper);
                break;
            case 20:
                Looper mainLooper = Looper.getMainLooper();
                // Handlers from this code post to the main thread's looper.
                field = new Handler(mainLooper);
                break;
            case 21:
                field = new HashSet();
                break;
            case 22:
                // Codes 22 to 26 return the descriptor of an existing serializer object rather
                // than building anything, so repeated calls give whatever that singleton reports.
                field = LazyViewFactory.INSTANCE.getDescriptor();
                break;
            case 23:
                field = AppConfig2.INSTANCE.getDescriptor();
                break;
            case 24:
                field = ValueSerializer.INSTANCE.getDescriptor();
                break;
            case 25:
                field = EntrySerializer.INSTANCE.getDescriptor();
                break;
            case 26:
                field = ElementSerializer.INSTANCE.getDescriptor();
                break;
            case 27:
                return Unit.INSTANCE;
            case 28:
                field = new HashSet();
                break;
            default:
                // Any other code, whether negative or above 28, returns this set built from a
                // fixed array of nine names.
                field = SetsKt.setOf(new String[]{"transform", "opacity", "visibility", "backgroundColor", "color", "tintColor", "textShadow", "placeholder", "placeholderColor"});
                break;
        }
        return field;
    }
}
