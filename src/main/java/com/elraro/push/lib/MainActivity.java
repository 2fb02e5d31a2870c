/*
 * Builds a push-diagnostics screen in code: a title, a row of four tab buttons and a scrolling
 * area with four panels (connection, messages, registration, device), of which showTab keeps one
 * visible. onResume installs a MainUiRefresher as listener on the data interface held by
 * PushStateHolder. Its callbacks never touch views; each packs its values into a Message with a
 * numeric what code and posts it to uiHandler on the main looper, whose handleMessage updates the
 * rows. Code 1 does a full reload and closes the loading dialog that onResume opens. Registration
 * and message rows are cached by package name and message id, so repeated events update one row
 * instead of adding another.
 */
package com.elraro.push.lib;

import app.collect.PushStateHolder;
import com.elraro.push.lib.utils.AppEnv;
import app.player.log.Logger2;
import app.push.SceneNotifier;
import app.push.startup.AppInfo2;
import app.push.startup.CacheMessage;
import app.push2.PushClient;
import app.push2.PushVersion;
import appinfo.AppInfoDbUtils;
import unnamed.MessageFormatter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsarix.ccpush.data.downlink.MsgV2Param;
import com.selsarix.ccpush.heartbeat.HeartBeatManager;
import com.elraro.push.lib.interfaces.InsideDataInterface;
import com.elraro.push.lib.interfaces.UIRefreshInterface;
import com.elraro.push.lib.reg.PushIdMapPackage;
import com.elraro.push.lib.ui.InfoItemUI;
import com.elraro.push.lib.ui.MessageItemUI;
import com.elraro.push.lib.ui.ReConnectInfoItemUI;
import com.elraro.push.lib.utils.DeviceInfo;
import com.elraro.push.lib.utils.JsonUtils;
import com.elraro.push.lib.utils.PushSystemUtils;
import com.elraro.push.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fields are public so the static helpers addRegItem and addMessageItem can reach the panels, the
 * row maps and itemParams through the activity they are given.
 */
public class MainActivity extends Activity {

    /**
     * Parent of the four panels inside the ScrollView; onCreate leaves only connectionLayout
     * visible and the other three GONE until showTab changes that.
     */
    public LinearLayout contentLayout = null;
    // 连接
    public LinearLayout connectionLayout = null;
    // 消息
    public LinearLayout messageLayout = null;
    // 注册
    public LinearLayout registerLayout = null;
    // 设备信息
    public LinearLayout deviceLayout = null;
    // Focus picks the button's tab (its tag), as a click does.
    public final View.OnFocusChangeListener focusListener = (v, hasFocus) -> { v.setBackgroundColor(hasFocus ? -12303292 : -3355444); if (hasFocus) showTab((Integer) v.getTag()); };
    /**
     * The cast relies on createTabButton having stored an Integer tag; a view with a null tag
     * would throw on unboxing.
     */
    public final View.OnClickListener clickListener = v -> showTab((Integer) v.getTag());
    /**
     * Shows the boot level read from PushStateHolder, refreshed on every onResume rather than by a
     * handler code.
     */
    public InfoItemUI statusItem = null;
    public InfoItemUI codeItem = null;
    public InfoItemUI clientIdItem = null;
    public InfoItemUI macItem = null;
    public InfoItemUI tvIdItem = null;
    public InfoItemUI chipItem = null;
    public InfoItemUI modelItem = null;
    public InfoItemUI activeIdItem = null;
    public InfoItemUI emmcIdItem = null;
    public InfoItemUI brandItem = null;
    public InfoItemUI tcVersionItem = null;
    public InfoItemUI networkItem = null;
    public InfoItemUI pushItem = null;
    public InfoItemUI pushRetryItem = null;
    // 心跳
    public InfoItemUI heartbeatItem = null;

    public ReConnectInfoItemUI reConnectItem = null;

    public InfoItemUI addressItem = null;
    public InfoItemUI vaidItem = null;

    /**
     * Shared by every row, including rows added later by addRegItem and addMessageItem, so it must
     * be built in onCreate before any handler message can arrive.
     */
    public LinearLayout.LayoutParams itemParams = null;

    /**
     * Shared by the four panels; the 30 px bottom margin separates a panel from whatever follows
     * it.
     */
    public LinearLayout.LayoutParams layoutLp = null;
    public InfoItemUI cacheMsgItem = null;
    public InfoItemUI lastMsgItem = null;

    /**
     * Package name to registration row; a plain HashMap is enough because addRegItem is only
     * reached from handleMessage on the main thread.
     */
    public final HashMap regItems = new HashMap();
    /**
     * Message id to message row; a ConcurrentHashMap rejects null keys, so a null message id makes
     * containsKey throw.
     */
    public final ConcurrentHashMap msgItems = new ConcurrentHashMap();

    public static final int DEFAULT_INT = 0;
    /**
     * Created lazily on the first onResume and reused afterwards; closed either by handler code 1
     * or by onPause.
     */
    public ProgressDialog loadingDialog = null;

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(20, 20, 20, 20);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setContentView(rootLayout);

        TextView title = new TextView(this);
        rootLayout.addView(title);
        // The same text is logged and shown in the title, after a fixed prefix.
        String appInfo = "" + AppEnv.getPackageName()
                + ", app version = " + AppEnv.getVersionName()
                + ", debug = " + PushClient.isDebug()
                + ", lib version = " + PushSystemUtils.getPushLibVersion();
        Logger2.i("MainActivity", "onCreate(), " + appInfo);
        title.setText("慢慢来, " + appInfo);

        LinearLayout tabButtonsLayout = new LinearLayout(this);
        tabButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout.addView(tabButtonsLayout, layoutParams1);

        // Tab indexes must match the branches of showTab: 0 connection, 1 messages, 2
        // registration, 3 device.
        tabButtonsLayout.addView(createTabButton(0, "连接状态"));
        tabButtonsLayout.addView(createTabButton(1, "消息"));
        tabButtonsLayout.addView(createTabButton(2, "注册信息"));
        tabButtonsLayout.addView(createTabButton(3, "设备信息"));

        // The hint is added to the tab row itself, after the four buttons.
        TextView tip = new TextView(this);
        tip.setText("点击item打印信息");
        tabButtonsLayout.addView(tip);

        // A ScrollView holds a single child, so all four panels go into contentLayout rather than
        // straight into it.
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.addView(scrollView, scrollParams);

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xFFFFFFFF);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollView.addView(contentLayout, contentParams);

        layoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutLp.bottomMargin = 30;
        layoutLp.gravity = Gravity.NO_GRAVITY;

        connectionLayout = new LinearLayout(this);
        connectionLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(connectionLayout, layoutLp);

        itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.topMargin = 10;
        itemParams.gravity = Gravity.NO_GRAVITY;

        // Top row of the connection panel; each code 50 message overwrites it with the newest
        // message.
        lastMsgItem = new InfoItemUI(this);
        // The three-argument form is used here with a label, a description and an initial value;
        // later updates call the one-argument form with just the new value.
        lastMsgItem.updateValue("最近消息", "无", "");
        connectionLayout.addView(lastMsgItem, itemParams);

        statusItem = new InfoItemUI(this);
        String statusDescription = "当前app运行状态：0-正常；1-轻度崩溃；2-严重崩溃；3-超级严重崩溃";
        statusItem.updateValue("状态：", statusDescription, "");
        connectionLayout.addView(statusItem, itemParams);

        codeItem = new InfoItemUI(this);
        String codeDescription = "后台下发（唯一），客户端缓存。出厂或者清除push应用数据后变化";
        // Placeholder stays until handler code 60 delivers the code.
        codeItem.updateValue("code：", codeDescription, "正在获取code...");
        connectionLayout.addView(codeItem, itemParams);

        clientIdItem = new InfoItemUI(this);
        String clientIdDescription = "服务端下发的唯一id，如果code不改变，此id不变，如果发现改变，需要开发确认是不是后台主动修改";
        // Placeholder stays until handler code 40 delivers a non-empty client id.
        clientIdItem.updateValue("clientId：", clientIdDescription, "正在获取client id ...");
        connectionLayout.addView(clientIdItem, itemParams);

        networkItem = new InfoItemUI(this);
        networkItem.updateValue("网络：", "当前网络情况,连通或者不连通", "");
        connectionLayout.addView(networkItem, itemParams);

        pushItem = new InfoItemUI(this);
        // Replaced by the state part of a code 20 message.
        pushItem.updateValue("push：", "推送通道是否联通，连通或者不连通", "未连通");
        connectionLayout.addView(pushItem, itemParams);

        pushRetryItem = new InfoItemUI(this);
        // Updated by code 21 with the next reconnect time, or the default text when none is known.
        pushRetryItem.updateValue("push连接重试：", "下一次尝试连接", "暂无");
        connectionLayout.addView(pushRetryItem, itemParams);

        heartbeatItem = new InfoItemUI(this);
        heartbeatItem.updateValue("心跳：", "开发人员参考的指标，可以不用关注", "_");
        connectionLayout.addView(heartbeatItem, itemParams);

        reConnectItem = new ReConnectInfoItemUI(this);
        reConnectItem.updateValue("重新连接", "点击确定按钮，重连，请勿频繁点击", "");
        connectionLayout.addView(reConnectItem, itemParams);

        // Filled from the address part of a code 20 message.
        addressItem = new InfoItemUI(this);
        addressItem.updateValue("address：", "当前连接的服务器地址信息（正式环境包含域名，测试环境只有ip）", "");
        connectionLayout.addView(addressItem, itemParams);

        // VAID is read once here and folded into the label; no handler code refreshes this row.
        vaidItem = new InfoItemUI(this);
        vaidItem.updateValue("vaid：" + DeviceInfo.getInstance().getVAID());
        connectionLayout.addView(vaidItem, itemParams);

        // Starts hidden and is filled by handler code 1 from the DeviceInfo the data interface
        // returns.
        deviceLayout = new LinearLayout(this);
        deviceLayout.setOrientation(LinearLayout.VERTICAL);
        deviceLayout.setVisibility(View.GONE);
        contentLayout.addView(deviceLayout, layoutLp);

        ////设备信息//////////////////
        activeIdItem = new InfoItemUI(this);
        String activeIdDescription = "电视机本机信息里面显示的激活ID";
        activeIdItem.updateValue("activeId:", activeIdDescription, "");
        deviceLayout.addView(activeIdItem, itemParams);

        macItem = new InfoItemUI(this);
        String macDescription = "是有线mac地址，可通过电视机连接有线，在网络信息处查看";
        macItem.updateValue("mac:", macDescription, "");
        deviceLayout.addView(macItem, itemParams);

        tvIdItem = new InfoItemUI(this);
        String tvIdDescription = "是由com.elraro.system内部生成，可以在/data/data/com.elraro.system/shared_prefs system_data bcmcCode";
        tvIdItem.updateValue("tvId:", tvIdDescription, "");
        deviceLayout.addView(tvIdItem, itemParams);

        chipItem = new InfoItemUI(this);
        String chipDescription = "电视机的芯片";
        chipItem.updateValue("chip:", chipDescription, "");
        deviceLayout.addView(chipItem, itemParams);

        modelItem = new InfoItemUI(this);
        String modelDescription = "电视机的机型";
        modelItem.updateValue("model:", modelDescription, "");
        deviceLayout.addView(modelItem, itemParams);

        emmcIdItem = new InfoItemUI(this);
        String emmcIdDescription = "emmcid，此处不为空、无乱码即为正常";
        emmcIdItem.updateValue("emmcId:", emmcIdDescription, "");
        deviceLayout.addView(emmcIdItem, itemParams);

        brandItem = new InfoItemUI(this);
        String brandDescription = "品牌";
        brandItem.updateValue("brand:", brandDescription, "");
        deviceLayout.addView(brandItem, itemParams);

        tcVersionItem = new InfoItemUI(this);
        String tcVersionDescription = "星帆版本，本机信息里面显示'-'前面那一部分";
        tcVersionItem.updateValue("tc_version:", tcVersionDescription, "");
        deviceLayout.addView(tcVersionItem, itemParams);

        // addMessageItem inserts new rows at index 0, above cacheMsgItem; after messages A then B
        // the order is B, A, cacheMsgItem.
        messageLayout = new LinearLayout(this);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setVisibility(View.GONE);
        contentLayout.addView(messageLayout, layoutLp);

        cacheMsgItem = new InfoItemUI(this);
        cacheMsgItem.updateValue("目前缓存消息正在加载...", "最近一条消息时间正在加载...", "");
        messageLayout.addView(cacheMsgItem, itemParams);

        // Starts empty; one row per package is appended by addRegItem in arrival order.
        registerLayout = new LinearLayout(this);
        registerLayout.setOrientation(LinearLayout.VERTICAL);
        registerLayout.setVisibility(View.GONE);
        contentLayout.addView(registerLayout, layoutLp);

        // Started after the view tree exists; the activity gets push data through the data
        // interface and listener, not through this Intent.
        startService(new Intent(this, PushService.class));
        Logger2.i("MainActivity", "onCreate(), over");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and reported as entering the "PushTest" scene; every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            new SceneNotifier().notifyEnter(getApplicationContext(), "PushTest");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Immutable carrier that moves one received push from onPushMsg to handler code 50.
     */
    public static class PushMsgInfo {
        public final String pkg;
        public final String msgId;
        public final String message;

        public PushMsgInfo(String pkg, String msgId, String message) {
            this.pkg = pkg;
            this.msgId = msgId;
            this.message = message;
        }

        @Override
        public String toString() {
            // Used only for the log line in code 50.
            return MessageFormatter.appendAndBuild(new StringBuilder("{pkg='").append(pkg).append("', msgId='").append(msgId)
                    .append("', message='"), message, "'}");
        }
    }

    /**
     * Carrier for codes 30 and 31; message holds the result or time text, not the message
     * argument.
     */
    public static class RegInfo {
        // the second argument is not kept
        public RegInfo(String pkg, String message, String result) {
            this.pkg = pkg;
            this.message = result;
        }
        public final String pkg;
        public final String message;
    }

    /**
     * A new instance is registered on every onResume; each callback only builds a Message and
     * posts it, so views are changed on the main thread alone.
     */
    public final class MainUiRefresher implements UIRefreshInterface {
        @Override
        public void onDeviceConnectState(int state) {
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 10;
            if (state == 1) {
                msg.obj = "连通";
            } else {
                msg.obj = "不连通";
            }
            handler.sendMessage(msg);
        }

        @Override
        public void onInitData() {
            // Code 1 makes the handler pull everything from the data interface at once on the main
            // thread.
            uiHandler.sendEmptyMessage(1);
        }

        @Override
        public void onCacheMsg(int count, long lastTime) {
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 70;
            msg.arg1 = count;
            msg.obj = lastTime;
            handler.sendMessage(msg);
        }

        @Override
        public void onPushClientId(String code, String clientId) {
            if (StringUtils.isNonNull(clientId)) {
                Handler handler = uiHandler;
                Message msg = handler.obtainMessage();
                msg.what = 40;
                msg.obj = MessageFormatter.concat2("", clientId);
                handler.sendMessage(msg);
            }

            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 60;
            msg.obj = MessageFormatter.concat2("", code);
            handler.sendMessage(msg);
        }

        @Override
        public void onHBChange(String heartbeat) {
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 110;
            msg.obj = heartbeat;
            handler.sendMessage(msg);
        }

        @Override
        public void onPushNextConnect(long nextTime) {
            Logger2.i("onPushNextConnect, nextTime=" + nextTime);
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 21;
            msg.obj = timeOrDefault("暂无", nextTime);
            handler.sendMessage(msg);
        }

        @Override
        public void onPushConnectState(int state, String address) {
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 20;
            if (state == 1) {
                msg.obj = MessageFormatter.concat2("连通#", address);
            } else {
                msg.obj = MessageFormatter.concat2("不连通#", address);
            }
            handler.sendMessage(msg);
        }

        @Override
        public void onPushMsg(String pkg, String msgId, String message) {
            Logger2.i("MainActivity", "onPushMsg --- " + pkg);
            Logger2.i("MainActivity", "onPushMsg --- " + msgId);
            Logger2.i("MainActivity", "onPushMsg --- " + message);
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 50;
            msg.obj = new PushMsgInfo(pkg, msgId, message);
            handler.sendMessage(msg);
        }

        @Override
        public void onPushReg(String pkg) {
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 30;

            String result = "";
            AppInfo2 ai = AppInfoDbUtils.queryByPkg(pkg);
            if (ai != null) {
                result = timeOrDefault("  本次未成功注册", ai.getCreateTime());
            }
            msg.obj = new RegInfo(pkg, "", result);
            handler.sendMessage(msg);
        }

        @Override
        public void onSuccessReg(String pkg, String ua) {
            Logger2.i("MainActivity", "onSuccessReg --- " + pkg);
            Logger2.i("MainActivity", "onSuccessReg --- " + ua);
            Handler handler = uiHandler;
            Message msg = handler.obtainMessage();
            msg.what = 31;

            String time = timeOrDefault("  本次未成功注册", System.currentTimeMillis());
            msg.obj = new RegInfo(pkg, ua, time);
            handler.sendMessage(msg);
        }
    }

    /**
     * Bound to the main looper whichever thread posts to it, and built with the activity, so it is
     * ready before onCreate runs.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatches on the what codes the refresher uses; codes with no branch are ignored.
            int what = msg.what;
            MainActivity ac = MainActivity.this;
            if (what == 1) {
                // Code 1: full reload of device fields, network state, cached messages, stored
                // registrations and the cached-message summary.
                DeviceInfo device = getDataInterface().getDevice();
                ac.macItem.updateValue(device.getMac());
                ac.tvIdItem.updateValue(device.getTvId());
                ac.chipItem.updateValue(device.getChip());
                ac.modelItem.updateValue(device.getModel());
                ac.brandItem.updateValue(device.getBrand());
                ac.activeIdItem.updateValue(device.getActiveId());
                ac.emmcIdItem.updateValue(device.getEmmcId());
                ac.tcVersionItem.updateValue(device.getTcVersion());

                boolean isConnect = getDataInterface().getDeviceNetConnect();
                ac.networkItem.updateValue(isConnect ? "连通" : "不连通");

                // A null list is logged as size 0 and skipped.
                List cacheMsgList = getDataInterface().getCacheMsgList();
                Logger2.i("MainActivity", "getCacheMsgList size = " + (cacheMsgList != null ? cacheMsgList.size() : 0));
                if (cacheMsgList != null) {
                    for (Iterator it = cacheMsgList.iterator(); it.hasNext(); ) {
                        CacheMessage cacheMessage = (CacheMessage)it.next();
                        String id = cacheMessage.getMsgId();
                        String content = cacheMessage.getMsgContent();
                        MsgV2Param param = JsonUtils.from(cacheMessage.getMsgActionParams(), MsgV2Param.class);
                        // The package comes from the action params' pkgName when they parse and it
                        // is non-empty; otherwise PushIdMapPackage maps the push id to a package.
                        String pkg = (param == null || StringUtils.isNull(param.pkgName)) ? PushIdMapPackage.getPackage(cacheMessage.getMsgPushId()) : param.pkgName;
                        addMessageItem(ac, id, content, pkg, cacheMessage.getMsgTime());
                    }
                }

                // queryAll is iterated without a null check, so it must return a list, possibly
                // empty; here the update time is shown, while onPushReg uses the create time.
                List all = AppInfoDbUtils.queryAll();
                for (Iterator it = all.iterator(); it.hasNext();) {
                    AppInfo2 ai = (AppInfo2) it.next();
                    Logger2.i("MainActivity", "getCacheReg, time = " + ai.getUpdateTime() + ", package = " + ai.getPkg());
                    addRegItem(ac, "上次注册：", ai.getPkg(), timeOrDefault("无", ai.getUpdateTime()));
                }

                // Expects "count_time" with a numeric second part; "5_0" gives count "5" and,
                // since the time is 0, the default text. A string with no '_' or a non-numeric
                // time throws here, before the dialog is closed.
                String cacheMsg = getDataInterface().getCacheMsgCountAndTime();
                long timeMillis = Long.parseLong(cacheMsg.split("_")[1]);
                String countStr = cacheMsg.split("_")[0];
                ac.cacheMsgItem.updateValue("延时消息数：", "最近一条消息：" + timeOrDefault("暂无", timeMillis), countStr);
                // Closed only after the whole reload, so the dialog covers the time the data takes
                // to load.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else if (what == 10) {
                ac.networkItem.updateValue(msg.obj.toString());
            } else if (what == 20) {
                String push = msg.obj.toString();
                // The sender packs "state#address"; the address may be empty but must contain no
                // '#', because only the text between the first and second '#' is read as the
                // address.
                String param_isConnect = push.split("#")[0];
                // With no '#' at all, index 1 does not exist and this line throws.
                String param_address = push.split("#", -1)[1];
                ac.pushItem.updateValue(param_isConnect);
                ac.addressItem.updateValue(param_address);
            } else if (what == 110) {
                ac.heartbeatItem.updateValue((String)msg.obj);
            } else if (what == 21) {
                ac.pushRetryItem.updateValue(msg.obj.toString());
            } else if (what == 30) {
                // Codes 30 and 31 write to the same row for a package, differing only in the
                // title.
                RegInfo regInfo = (RegInfo) msg.obj;
                addRegItem(ac, "开始注册：", regInfo.pkg, regInfo.message);
            } else if (what == 31) {
                RegInfo regInfo = (RegInfo) msg.obj;
                addRegItem(ac, "注册成功：", regInfo.pkg, regInfo.message);
            } else if (what == 40) {
                ac.clientIdItem.updateValue(msg.obj.toString());
            } else if (what == 60) {
                ac.codeItem.updateValue(msg.obj.toString());
            } else if (what == 70) {
                // Same display as the last part of code 1, but with the count and time passed as
                // numbers.
                long cacheMsgTime = (Long)msg.obj;
                String pushCount = "" + msg.arg1;
                ac.cacheMsgItem.updateValue("延时消息数：", "最近一条消息：" + timeOrDefault("暂无", cacheMsgTime), pushCount);
            } else if (what == 50) {
                PushMsgInfo msgInfo = (PushMsgInfo) msg.obj;
                Logger2.i("MainActivity", "update_push_msg_ui: " + msgInfo);
                // A live push gets its receive time here, while cached messages in code 1 keep
                // their stored message time.
                long curr = System.currentTimeMillis();
                String time = timeOrDefault("暂无", curr);
                ac.lastMsgItem.updateValue(time, msgInfo.message + " -> " + msgInfo.pkg, " -> " + msgInfo.msgId);

                // A repeated msgId refreshes its existing row instead of adding a second one.
                addMessageItem(ac, msgInfo.msgId, msgInfo.message, msgInfo.pkg, curr);
            }
        }
    };

    @Override
    public final void onPause() {
        super.onPause();
        PushStateHolder.getInstance().clearBinder();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.i("MainActivity", "onResume(), " + PushVersion.LIB_VERSION);
        getDataInterface().setListener(new MainUiRefresher());
        statusItem.updateValue("" + PushStateHolder.getInstance().getBootLevel());
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setTitle("加载数据");
            loadingDialog.setMessage("正在初始化本地数据...");
        }
        loadingDialog.show();
        HeartBeatManager.getInstance().handleStartTestUi();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger2.i("MainActivity", "onStart()");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger2.i("MainActivity", "onStop()");
    }

    /**
     * Hides all four panels first, then shows the one for the index; an index outside 0 to 3
     * leaves every panel hidden.
     */
    public final void showTab(int index) {
        connectionLayout.setVisibility(View.GONE);
        deviceLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        registerLayout.setVisibility(View.GONE);
        if (index == 0) {
            connectionLayout.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            messageLayout.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            registerLayout.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            deviceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The index is stored as the tag for the click and focus listeners; only the first button gets
     * no left margin, the others are spaced by 30 px.
     */
    public final Button createTabButton(int tabIndex, String tabName) {
        Button button = new Button(this);
        button.setText(tabName);
        button.setTag(tabIndex);
        button.setTextColor(0xffffffff);
        button.setClickable(true);
        button.setOnClickListener(clickListener);
        button.setOnFocusChangeListener(focusListener);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin = tabIndex > 0 ? 30 : 0;
        button.setLayoutParams(buttonParams);
        return button;
    }

    /**
     * The result is used without a null check by onResume and handler code 1, so PushStateHolder
     * must hold a data implementation before the activity resumes.
     */
    public static InsideDataInterface getDataInterface() {
        return PushStateHolder.getInstance().getDataImpl();
    }

    /**
     * One row per package: the first call for "com.a" adds a row, and later calls for "com.a" only
     * change its title and value.
     */
    public static void addRegItem(MainActivity activity, String title, String pkg, String value) {
        if (!activity.regItems.containsKey(pkg)) {
            InfoItemUI ui = new InfoItemUI(activity);
            activity.registerLayout.addView(ui, activity.itemParams);
            activity.regItems.put(pkg, ui);
        }
        InfoItemUI ui = (InfoItemUI) activity.regItems.get(pkg);
        ui.updateValue(title, value, pkg);
    }

    /**
     * One row per message id, inserted at the top of the message panel; the shown text is the
     * content, an arrow, then the package.
     */
    public static void addMessageItem(MainActivity activity, String id, String content, String pkg, long time) {
        if (!activity.msgItems.containsKey(id)) {
            MessageItemUI ui = new MessageItemUI(activity);
            activity.messageLayout.addView(ui, 0, activity.itemParams);
            activity.msgItems.put(id, ui);
        }
        MessageItemUI ui = (MessageItemUI) activity.msgItems.get(id);
        ui.updateValue(time, id, MessageFormatter.concat3(content, " -> ", pkg));
    }

    /**
     * Any time of zero or below returns defaultValue, so -1 and 0 both give the default; a
     * positive time is formatted by PushSystemUtils.
     */
    public static String timeOrDefault(String defaultValue, long time) {
        if (time <= 0) {
            return defaultValue;
        }
        return PushSystemUtils.formatTime(time);
    }
}
