/*
 * Connects an app to a remote multi-model service through a bound AIDL interface and keeps a local
 * copy of its model list, current model and version code. init stores the context and starts
 * binding; when serviceConnection gets the binder it registers modelCallBack, loads the initial
 * state, replays calls queued while disconnected, and links deathRecipient so a dead binder causes
 * a rebind. Each public operation first calls ensureService; with no live proxy it starts a bind,
 * queues itself in retryMethods and returns early. Later state changes and crash-monitor toggles
 * arrive through modelCallBack, and quit unlinks and unbinds.
 */
package com.selsarix.os.multimodel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.launch.AppLauncher;
import app.model.ModelInfoWrapper;
import com.selsarix.os.multimodel.utils.CrashMonitor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import message.MessageTemplate;

import org.json.JSONException;

public class MultiModelManagerImpl implements MultiModelMananger {
    /**
     * Sent as operateCode by crashCallBack when a crash is reported.
     */
    public static final int OPTION_EXCEPTION = 1;
    private static final String TAG = "MultiModelManagerImpl";
    public Context context;

    public String packageName;
    /**
     * -1 means no version is known; it is reset to -1 whenever bindService is refused.
     */
    public int versionCode = -1;

    /**
     * Both cached snapshots are replaced as a whole, never changed in place, and stay null until a
     * connection delivers data.
     */
    public ModelInfoWrapper currentModel;
    public ArrayList<ModelInfoWrapper> modelList;
    /**
     * Resolved explicit intent, cached so that every rebind reuses it instead of resolving again.
     */
    public Intent serviceIntent;
    /**
     * Guards the check-then-rebind in ensureService and binderDied; retryMethods uses its own
     * monitor instead.
     */
    public final Object lock = new Object();
    /**
     * FIFO of calls made while no live proxy existed, guarded by synchronizing on the list itself.
     */
    public final LinkedList<MessageTemplate> retryMethods = new LinkedList<>();
    /**
     * Set in onServiceConnected and cleared on disconnect, binder death or quit; some readers copy
     * it into a local first so it cannot turn null between check and use.
     */
    public IMultiModelManagerAidl aidlService;

    /**
     * Runs when the remote process dies: it unlinks from the dead binder, drops the proxy and
     * rebinds at once; the new death link is made in onServiceConnected.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            synchronized (lock) {
                Log.d(TAG, " binderDied serviceIntf：" + aidlService);
                if (aidlService != null) {
                    aidlService.asBinder().unlinkToDeath(deathRecipient, 0);
                    aidlService = null;
                }
                bindRemoteService();
            }
        }
    };

    /**
     * Registered with the service through addCallback on each connection so the service can push
     * updates.
     */
    public final IMultiModelServiceCallBack.Stub modelCallBack = new IMultiModelServiceCallBack.Stub() {

        @Override
        public void doVerify() throws RemoteException {
            Log.d(TAG, " doVerify");

        }

        @Override
        public void notifyCallBack(int opCode, ModelInfo data) throws RemoteException {
            Log.d(TAG, " notifyCallBack opCode=" + opCode + " ,data:" + data);
            switch (opCode) {
                case 1:
                    // Local copy keeps a concurrent disconnect from nulling the proxy between the
                    // null check and the two remote calls.
                    IMultiModelManagerAidl service = aidlService;
                    if (service != null) {
                        List<ModelInfo> list = service.getModelList();
                        int versionCode = service.getVersionCode();
                        // The list is stored before the current model, so the log inside
                        // updateCurrentModelData already prints the new list.
                        updateModelList(list);
                        updateCurrentModelData(data);
                        MultiModelManagerImpl.this.versionCode = versionCode;
                    }
                    break;
                case 2:
                    updateCurrentModelData(data);
                    break;
                case 3:
                    // opCode 3 installs crashCallBack in the crash monitor and 4 removes it; other
                    // codes are ignored.
                    CrashMonitor.getInstance().setCrachMonitorCallBack(crashCallBack);
                    break;
                case 4:
                    CrashMonitor.getInstance().setCrachMonitorCallBack(null);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Reports a crash as OPTION_EXCEPTION with result -1 and a JSON object holding the top package
     * name; if building the JSON fails, extData stays null and the report is still sent. While
     * disconnected the report goes into the retry queue like any other notifyExtendOption call.
     */
    public final CrashMonitor.CrachMonitorCallBack crashCallBack = new CrashMonitor.CrachMonitorCallBack() {
        @Override
        public void notifyCrachCallBack(Thread thread, Throwable ex) {
            String packageName = AppLauncher.getTopPackageName(context);
            Log.i(TAG, "notifyCrachCallBack thread=" + thread + " ,ex:" + ex + ",topPackageName:" + packageName);
            String extData = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("topPackageName", packageName);
                extData = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyExtendOption(OPTION_EXCEPTION, -1, extData);

        }
    };

    public final void updateCurrentModelData(ModelInfo data) {

        ModelInfoWrapper modelInfoWrapper = new ModelInfoWrapper(data);
        currentModel = modelInfoWrapper;
        Log.i(TAG, " updateCurrentModelData currentModelInfo:" + data + ",modelList:" + modelList);

    }

    /**
     * A null list clears modelList, whereas an empty list yields an empty ArrayList; the wrappers
     * are built in a temporary list and assigned once, so readers never see a half-filled list.
     */
    public final void updateModelList(List<ModelInfo> list) {

        if (list == null) {
            modelList = null;
            return;
        }
        ArrayList<ModelInfoWrapper> modelTemp = new ArrayList<>();
        for (ModelInfo info : list) {
            modelTemp.add(new ModelInfoWrapper(info));
        }
        modelList = modelTemp;

    }

    /**
     * The service intent is resolved once and cached. It first tries the action scoped to the
     * com.elraro.system package, then the selsarix action with no package. Binding is asynchronous;
     * the proxy arrives later in serviceConnection.
     */
    public final void bindRemoteService() {
        // Nothing can be bound before init or a notify call has supplied a context.
        if (context == null) {
            Log.i(TAG, "init no to mContext");
            return;
        }

        // If neither intent resolves, serviceIntent stays null and the next call tries resolution
        // again.
        if (serviceIntent == null) {
            Intent intent = new Intent("com.obbetia.multimodel.NOTIFY");
            intent.setPackage("com.elraro.system");
            serviceIntent = AppLauncher.createExplicitFromImplicitIntent(context, intent);
            if (serviceIntent == null) {
                Log.i(TAG, "init obbetia multimodel,no find  bindService");
                serviceIntent = AppLauncher.createExplicitFromImplicitIntent(context,
                        new Intent("com.selsarix.os.multimodel.NOTIFY"));
                if (serviceIntent == null) {
                    Log.i(TAG, "init selsarix multimodel,no find bindService");
                    return;
                }
            }
        }
        // BIND_AUTO_CREATE starts the service if it is not running; true only means the request
        // was accepted, and the proxy still arrives later.
        boolean result = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "init bindService result=" + result + ",resultIntent:" + serviceIntent);
        // A refused bind clears the cached state so the getters do not serve data from an earlier
        // connection.
        if (!result) {
            modelList = null;
            currentModel = null;
            versionCode = -1;
        }
    }

    /**
     * Stores the list before the current model, the same order as opCode 1 in modelCallBack.
     */
    public static void updateAfterConnected(MultiModelManagerImpl para, List<ModelInfo> modelInfoList,
                                            ModelInfo currentModelInfo, int versionCode) {
        para.updateModelList(modelInfoList);
        para.updateCurrentModelData(currentModelInfo);
        para.versionCode = versionCode;
        Log.i(TAG, " updateModelDataAfterConnected currentModelInfo:" + currentModelInfo + ",modelList:" +
                modelInfoList + " ,versionCode:" + versionCode);
    }

    /**
     * Runs the entries queued so far in FIFO order while holding its monitor; a call that queues
     * itself again stays for the next connection. Entries whose argument count does not match the
     * expected one are dropped without being run.
     */
    public static void runRetryMethods(MultiModelManagerImpl para) {
        Log.d(TAG, " doRunRetryMethod mRetryMethods: " + para.retryMethods.size());
        synchronized (para.retryMethods) {
            // The count is fixed at the start. For example, with three entries where the first
            // re-queues itself, the loop polls three times and one entry is left.
            for (int n = para.retryMethods.size(); n > 0; n--) {
                MessageTemplate method = para.retryMethods.poll();
                if (method == null) {
                    continue;
                }
                Log.i(TAG, "doRunRetryMethod: " + method.format + ",method.args:" + (method.args != null ? method.args.length : null));
                switch (method.format) {
                    case "notifyEnterModel":
                        if (method.args != null && method.args.length == 2) {
                            // Replays with the stored context, which notifyEnterModel again
                            // assigns to this.context and uses for packageName.
                            para.notifyEnterModel((Context) method.args[0], (String) method.args[1]);
                        }
                        break;
                    case "notifyExitModel":
                        // Uses packageName as it is at replay time, not as it was when queued.
                        para.notifyExitModel();
                        break;
                    case "notifyExtendOption":
                        if (method.args != null && method.args.length == 3) {
                            para.notifyExtendOption((Integer) method.args[0], (Integer) method.args[1], (String) method.args[2]);
                        }
                        break;
                    case "notifyVerifySuccess":
                        para.notifyVerifySuccess();
                        break;
                    case "switchModel":
                        if (method.args != null && method.args.length == 1) {
                            String modelName = (String) method.args[0];
                            // The original caller only got "TYPE_CONNECTING", so the real result
                            // is delivered through callBack if one is registered.
                            String result = para.switchModel(modelName);
                            if (para.callBack != null) {
                                para.callBack.switchModelCallBack(modelName, result);
                            }
                        }
                        break;
                    case "updateModelVerifyLocked":
                        if (method.args != null && method.args.length == 2) {
                            para.updateModelVerifyLocked((String) method.args[0],
                                    (Boolean) method.args[1]);
                        }
                        break;
                    default:
                        Log.w(TAG, "doRunRetryMethod: no method found: " + method.format);
                        break;
                }
            }
        }
    }

    /**
     * Set through setOnMethodCallBackListener; only replayed switchModel calls report to it.
     */
    public IMethodCallBack callBack;

    public interface IMethodCallBack {

        public void switchModelCallBack(String modelName, String result);
    }

    @Override
    public ModelInfoWrapper getCurrentModel() {

        ensureService();
        return currentModel;
    }

    @Override
    public List<ModelInfoWrapper> getModelList() {

        ensureService();
        return modelList;
    }

    @Override
    public int getVersionCode() {

        ensureService();
        return versionCode;
    }

    /**
     * Must run before the other calls, because bindRemoteService does nothing without a context.
     */
    public void init(Context context) {

        this.context = context;
        packageName = context.getPackageName();
        bindRemoteService();
        Log.i(TAG, "init packageName:" + packageName);
    }

    @Override
    public String isCurrentModelHome(Context context, String packageName) {

        this.context = context;
        if(context!=null){
            this.packageName=context.getPackageName();
        }
        try {
            if (!ensureService()) {
                enqueueRetryMethod("isCurrentModelHome", this.packageName, packageName);
                return "TYPE_CONNECTING";
            }
            String result = service().isCurrentModelHome(this.packageName, packageName);
            if (result == null) {
                result = "";
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void notifyEnterModel(Context context, String modelName) {

        this.context = context;
        if(context!=null){
            packageName=context.getPackageName();
        }
        ComponentName componentName = null;
        // An Activity supplies its real component; any other context falls back to the package
        // with an empty class name.
        if (context instanceof Activity) {
            componentName = ((Activity) context).getComponentName();
        }

        if (componentName == null) {
            componentName = new ComponentName(packageName, "");
        }

        Log.i(TAG, " notifyEnterModel componentName:" + componentName + ",packageName：" + packageName + " ,mContext:" + this.context);

        try {
            if (!ensureService()) {
                // The original context is queued rather than componentName, so the component is
                // worked out again on replay.
                enqueueRetryMethod("notifyEnterModel",
                        context, modelName);
                return;
            }
            service().notifyEnterModel(componentName, modelName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyExitModel() {

        try {
            if (!ensureService()) {
                enqueueRetryMethod("notifyExitModel");
                return;
            }
            service().notifyExitModel(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyExtendOption(int operateCode, int result, String extLog) {

        try {
            if (!ensureService()) {
                enqueueRetryMethod("notifyExtendOption",
                        operateCode, result, extLog);
                return;
            }
            service().notifyExtendOption(operateCode, result, extLog);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyVerifySuccess() {

        try {
            if (!ensureService()) {
                enqueueRetryMethod("notifyVerifySuccess");
                return;
            }
            service().notifyVerifySuccess();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op when no proxy is held; each step has its own try so unbinding is still tried if
     * unlinking throws. The retry queue and cached state are kept.
     */
    public void quit() {

        if (aidlService == null) {
            return;
        }
        try {
            aidlService.asBinder().unlinkToDeath(deathRecipient, 0);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
        try {
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
        aidlService = null;
    }

    @Override
    public void setOnMethodCallBackListener(IMethodCallBack callBack) {

        this.callBack = callBack;
    }

    @Override
    public String switchModel(String modelName) {

        try {
            if (!ensureService()) {
                enqueueRetryMethod("switchModel", modelName);
                return "TYPE_CONNECTING";
            }
            return service().switchModel(modelName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void updateModelVerifyLocked(String modelName, boolean isVerify) {

        try {
            if (!ensureService()) {
                enqueueRetryMethod("updateModelVerifyLocked", modelName, isVerify);
                return;
            }
            service().updateModelVerifyLocked(modelName, isVerify);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inside onServiceConnected, the callback is added before the state snapshot so no push is
     * missed between them, and the queue is replayed after the cache is fresh; a RemoteException
     * skips every later step, linkToDeath included.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName component, IBinder binder) {
            Log.d(TAG, "onServiceConnected component=" + component);
            if (binder != null) {
                aidlService = IMultiModelManagerAidl.Stub.asInterface(binder);
                try {
                    aidlService.addCallback(modelCallBack);

                    updateAfterConnected(MultiModelManagerImpl.this, aidlService.getModelList(),
                            aidlService.getCurrentModel(), aidlService.getVersionCode());

                    runRetryMethods(MultiModelManagerImpl.this);
                    binder.linkToDeath(deathRecipient, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName component) {
            Log.d(TAG, "onServiceDisconnected component=" + component);
            // Only the proxy is dropped; the binding remains, so Android may reconnect and call
            // onServiceConnected again.
            aidlService = null;
        }
    };

    /**
     * Ready means a proxy exists and its binder is alive. Otherwise it starts another bind and
     * returns false even if the bind succeeds, because the proxy only arrives later in
     * serviceConnection.
     */
    public final boolean ensureService() {
        synchronized (lock) {
            boolean ready = aidlService != null && aidlService.asBinder().isBinderAlive();
            if (!ready) {
                bindRemoteService();
                Log.d(TAG, "ensureService out serviceIntf=" + aidlService);
                return false;
            }
        }
        return true;
    }

    /**
     * Throws DeadObjectException, a RemoteException, when the proxy was cleared after
     * ensureService, so the callers' existing catch blocks handle that case.
     */
    private IMultiModelManagerAidl service() throws RemoteException {
        IMultiModelManagerAidl service = aidlService;
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }

    /**
     * 重试IPC消息队列
     */
    public final void enqueueRetryMethod(String method, Object... args) {


        Log.i(TAG, "retryMethodProcess: " + method);
        MessageTemplate retryMethod = new MessageTemplate(method, args);
        synchronized (retryMethods) {
            retryMethods.offer(retryMethod);
        }
        Log.i(TAG, "retryMethodProcess mRetryMethods: " + retryMethods.size());
    }
}
