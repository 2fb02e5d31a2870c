package com.selsarix.os.softsettings.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 *  动态展示 Service
 */
public abstract class SettingsItemCallbackService extends Service {

    public final String logTag = this.getClass().getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every binder call is forwarded to this service's
        // overridable methods.
        return new DynamicDisplayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "onCreate package=" + getPackageName());
    }

    /**
     * 查询指定 key 动态展示的状态
     * @param itemKey key
     * @return key动态展示的状态
     */
    public abstract boolean onQueryItemDynamicDisplay(String itemKey);

    /**
     * 获取 Switch 类型 item 的状态
     * @param itemKey key
     * @return 是否开启
     */
    public boolean getDynamicItemSwitchValue(String itemKey){
        // This default reports the switch as off for any item the subclass does not handle.
        return false;
    }

    /**
     * 修改 Switch 类型 item 的状态
     * @param itemKey key
     * @param on 开启Or关闭
     * @return 是否成功
     */
    public boolean setDynamicItemSwitchValue(String itemKey, boolean on){
        // This default reports failure, so a subclass must override it for switches that can
        // change.
        return false;
    }

    /**
     * 获取 Choice 类型 item 的可选值列表
     * @param itemKey key
     * @return Json 格式 {"current":"val1", "values":["val1", "val2"]}
     */
    public String getDynamicItemChoiceValue(String itemKey){
        return null;
    }

    /**
     * 设置 Choice 类型 item 的值
     * @param itemKey key
     * @param value 需要设置的值
     * @return 是否成功
     */
    public boolean setDynamicItemChoiceValue(String itemKey, String value){
        return false;
    }

    /**
     * 获取 Text 类型 item 的显示
     * @param itemKey key
     * @return item 的显示
     */
    public String getDynamicItemTextValue(String itemKey){
        return null;
    }

    /**
     * These methods run on binder threads, so the overridden callbacks can be called concurrently
     * by other processes.
     */
    public final class DynamicDisplayBinder extends ISettingsItemDynamicDisplay.Stub {
        @Override
        public boolean queryItemDynamicDisplay(String itemKey) throws RemoteException {
            // Only the subclass query is timed, and the result is logged in milliseconds.
            long startTime = System.currentTimeMillis();
            final boolean dyDisplay = onQueryItemDynamicDisplay(itemKey);
            Log.d(logTag, "queryItemDynamicDisplay package=" + getPackageName() + ",itemId=" + itemKey +
                    ",result=" + dyDisplay + ",time=" + (System.currentTimeMillis() - startTime));
            return dyDisplay;
        }

        @Override
        public boolean getDynamicItemSwitchVal(String itemKey) throws RemoteException {
            return getDynamicItemSwitchValue(itemKey);
        }

        @Override
        public boolean setDynamicItemSwitchVal(String itemKey, boolean on) throws RemoteException {
            return setDynamicItemSwitchValue(itemKey, on);
        }

        @Override
        public String getDynamicItemChoiceVal(String itemKey) throws RemoteException {
            return getDynamicItemChoiceValue(itemKey);
        }

        @Override
        public boolean setDynamicItemChoiceVal(String itemKey, String value) throws RemoteException {
            return setDynamicItemChoiceValue(itemKey, value);
        }

        @Override
        public String getDynamicItemTextVal(String itemKey) throws RemoteException {
            return getDynamicItemTextValue(itemKey);
        }
    }

}
