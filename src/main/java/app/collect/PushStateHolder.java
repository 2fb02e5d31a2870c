/*
 * Keeps the latest state reported by the push core (connection, address, next reconnect time,
 * client ids, heartbeat, init flag) in a lazily created singleton and forwards each event to one
 * UI callback when one is attached. Because the state is kept even with no UI attached,
 * setUICallback can replay it to a screen that attaches late: init data, connection, pending
 * reconnect, client ids and heartbeat. PushDataImpl is the data side handed to the UI: it reads
 * the app, cache and message stores, and its setListener routes back into the singleton's
 * setUICallback.
 */
package app.collect;

import app.process.BootProcess;
import app.push.startup.AppInfo2;
import app.push.startup.CacheMessage;
import app.push.startup.CacheMsgInfo;
import appinfo.AppInfoDbUtils;
import cachemsg.CacheMsgInfoDao;
import com.selsarix.ccpush.core.listener.IPushHbEventListener;
import com.selsarix.ccpush.heartbeat.HBStatusEvent;
import com.elraro.push.lib.interfaces.InsideDataInterface;
import com.elraro.push.lib.interfaces.PushServiceProgress;
import com.elraro.push.lib.interfaces.UIRefreshInterface;
import com.elraro.push.lib.utils.DeviceInfo;
import com.elraro.push.lib.utils.SalProxy;
import com.elraro.push.lib.utils.StringUtils;
import app.player.log.Logger2;
import push.msg.MsgV2DbUtil;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.List;

public final class PushStateHolder implements
		PushServiceProgress.PushCoreMsgProxy,
		PushServiceProgress.PushCoreStateProxy,
		PushServiceProgress.PushCoreConnectProxy,
		PushServiceProgress.PushCacheMsgProxy,
		IPushHbEventListener {

	/**
	 * Set here only by getInstance, which is synchronized so concurrent first calls still create a
	 * single object.
	 */
	public static PushStateHolder instance;

	public PushDataImpl dataImpl;
	public UIRefreshInterface uiCallback;
	public BootProcess iProcess;

	/**
	 * Copied from BootProcess.getLevel when setiProcess runs and not refreshed after that.
	 */
	public int bootLevel;
	public boolean pushServiceInitOK;
	public String clientId;
	public String clientRegId;
	public boolean connected;
	public SocketAddress address;
	/**
	 * Zero means no reconnect is pending; setUICallback replays it only when it is above zero and
	 * the link is down.
	 */
	public long nextConnectTime;
	public HBStatusEvent hbStatus;

	public PushStateHolder() {
		this.dataImpl = null;
		this.uiCallback = null;

		this.bootLevel = 0;
		this.pushServiceInitOK = false;
		this.clientId = "";
		this.clientRegId = "";
		this.connected = false;
		this.nextConnectTime = 0;
		this.hbStatus = null;
	}

	public static synchronized PushStateHolder getInstance() {
		if(instance == null) {
			instance = new PushStateHolder();
		}
		return instance;
	}

	public void clearBinder() {
		this.dataImpl = null;
		this.uiCallback = null;
	}

	/**
	 * 连接状态回调
	 * @param isConnect 是否连接
	 * @param address   地址（如果失败为上报地址/成功为为连接地址）
	 */
	@Override
	public void connect(boolean isConnect, SocketAddress address) {
		// State is stored before the callback check so a screen attached later can still be sent
		// it.
		connected = isConnect;
		this.address = address;
		if(uiCallback != null) {
			String addrString;
			// Only an InetSocketAddress with a resolved InetAddress yields text; a null or
			// unresolved address is sent as "null" and logged as an error.
			if((address instanceof InetSocketAddress) && ((InetSocketAddress) address).getAddress() != null) {
				addrString = ((InetSocketAddress) address).getAddress().toString();
			} else {
				addrString = "null";
				Logger2.e("PushBinder,connect,address = " + address);
			}

			// The UI receives 1 for connected and -1 for disconnected.
			uiCallback.onPushConnectState(connected ? 1 : -1, addrString);
		}
	}

	/**
	 * 当前启动阶段
	 */
	public int getBootLevel() {
		return bootLevel;
	}

	/**
	 * 提供内部数据接口，获取数据
	 * @see InsideDataInterface
	 */
	public InsideDataInterface getDataImpl() {
		if(dataImpl == null) {
			dataImpl = new PushDataImpl();
		}
		return dataImpl;
	}

	/**
	 * 提供获取联网状态接口
	 * @return true 表示联网
	 * @see SalProxy#isConnect
	 */
	public boolean getDeviceNetConnect() {
		return SalProxy.isConnect();
	}

	public BootProcess getiProcess() {
		return iProcess;
	}

	/**
	 * 下次连接时间间隔
	 */
	@Override
	public void nextConnect(long time) {
		nextConnectTime = time;
		if(uiCallback != null) {
			uiCallback.onPushNextConnect(time);
		}
	}

	/**
	 * 缓存消息数量及最小过期时间
	 * @param num 缓存消息数量
	 * @param time 缓存消息过期时间
	 */
	@Override
	public void onCacheMsg(int num, long time) {
		if(uiCallback != null) {
			uiCallback.onCacheMsg(num, time);
		}
	}

	/**
	 * 心跳状态回调
	 */
	@Override
	public void onEvent(HBStatusEvent eventStatus) {
		hbStatus = eventStatus;
		if(uiCallback != null) {
			// A null status is sent as an empty string, which happens when setUICallback replays
			// before any heartbeat event.
			uiCallback.onHBChange(eventStatus == null ? "" : eventStatus.toPrintString());
		}
	}

	/**
	 * 设备网络变化回调
	 */
	public void onHandleNetChange(boolean isConnect) {
		if(uiCallback != null) {
			uiCallback.onDeviceConnectState(isConnect ? 1 : -1);
		}
	}

	@Override
	public void onInit() {
		// The push core is set up: a status screen attached now or later gets its data.
		setPushServiceInitOK();
	}

	/**
	 * 获取到推送分配的ID
	 *
	 * @param clientId  分发ID
	 * @param clientReg 注册信息
	 */
	@Override
	public void onReceiveClient(String clientId, String clientReg) {
		this.clientId = clientId;
		this.clientRegId = clientReg;
		if(uiCallback != null) {
			uiCallback.onPushClientId(clientId, clientReg);
		}
	}

	/**
	 * 收到推送消息时回调，通知给UI处理
	 */
	@Override
	public void onReceiveMsg(String msgId, String type, String contentJson) {
		if(uiCallback != null) {
			uiCallback.onPushMsg(msgId, type, contentJson);
		}
	}

	/**
	 * 注册成功，通知
	 *
	 * @param regInfo 注册信息
	 */
	@Override
	public void onReceiveReg(String regInfo) {
		if(uiCallback != null) {
			uiCallback.onPushReg(regInfo);
		}
	}

	@Override
	public void onRegClient() {
	}

	/**
	 * 注册成功后，通知界面
	 * @param regId    下发ID
	 * @param errCode  错误号
	 * @param errMsg   失败信息
	 */
	@Override
	public void onSuccessReg(String regId, int errCode, String errMsg) {
		if(uiCallback != null) {
			// errCode is not passed on; the UI receives only the id and the message.
			uiCallback.onSuccessReg(regId, errMsg);
		}
	}

	/**
	 * 标记PushService初始化OK
	 */
	public void setPushServiceInitOK() {
		Logger2.i("PushStateHolder", "setPushServiceInitOK(), " + pushServiceInitOK + ", " + uiCallback);
		// Guard makes init one-shot: onInitData fires on the first call only, and later calls just
		// log.
		if(pushServiceInitOK) {
			return;
		} else {
			pushServiceInitOK = true;
			if(uiCallback != null) {
				uiCallback.onInitData();
			}
		}
	}

	/**
	 * 设置界面回调函数，用于实时获取数据展示
	 *
	 * @param uiCb 回调函数
	 */
	public void setUICallback(UIRefreshInterface uiCb) {
		this.uiCallback = uiCb;
		Logger2.i("PushStateHolder", "setUICallback(), pushServiceInitOK = " + this.pushServiceInitOK);
		if(pushServiceInitOK) {
			// Replay order: init data first, then connection state through connect, which
			// re-stores the same values while forwarding them.
			uiCallback.onInitData();
			this.connect(connected, this.address);
			// A reconnect countdown is only shown while disconnected.
			if(!connected && nextConnectTime > 0) {
				nextConnect(this.nextConnectTime);
			}
		}

		if(StringUtils.isNonNull(clientId)) {
			// Re-sends the stored ids through onReceiveClient, which stores them again and
			// forwards them to the new callback.
			onReceiveClient(clientId, clientRegId);
		}

		// Heartbeat is replayed on every attach, even before init is done.
		onEvent(hbStatus);
	}

	public void setiProcess(BootProcess iProcess) {
		this.iProcess = iProcess;
		this.bootLevel = iProcess.getLevel();
	}

	public static final class PushDataImpl implements InsideDataInterface {

		/**
		 * 获取所有注册应用的包名
		 *
		 * @return 注册应用的包名，多个包名，用#连接
		 */
		@Override
		public String getAllRegPkgs() {
			// Joins package names with '#', then drops the trailing one; for packages a and b this
			// builds "a#b#" and returns "a#b", and no apps gives "".
			StringBuilder builder = new StringBuilder();
			List<AppInfo2> infos = AppInfoDbUtils.queryAll();
			for (AppInfo2 info : infos) {
				builder.append(info.getPkg()).append("#");
			}

			if (builder.length() > 0) {
				builder.deleteCharAt(builder.lastIndexOf("#"));
			}
			return builder.toString();
		}

		/**
		 * 获取消息缓存，最小的过期时间，及，总条数
		 * eg：10_1523584638455，10 表示10条，1523584638455 表示最小过期消息的时间戳
		 * eg：0_0
		 */
		@Override
		public String getCacheMsgCountAndTime() {
			List<CacheMsgInfo> list = CacheMsgInfoDao.getAll();
			// With nothing cached the fixed answer is "0_0", so msg below is never null.
			if(list.isEmpty()) {
				Logger2.i("getCacheMsgCountAndTime,db list is null");
				return "0_0";
			}

			int count = list.size();
			CacheMsgInfo msg = null;
			// Linear scan for the smallest getPreMsgDisplayTime, keeping the first on ties;
			// display times 5, 3, 3 give "3_3".
			for(CacheMsgInfo m: list) {
				if(msg == null) {
					msg = m;
				} else if(msg.getPreMsgDisplayTime() > m.getPreMsgDisplayTime()) {
					msg = m;
				}
			}

			return count + "_" + msg.getPreMsgDisplayTime();
		}

		@Override
		public List<CacheMessage> getCacheMsgList() {
			return MsgV2DbUtil.queryAllMessages();
		}

		@Override
		public DeviceInfo getDevice() {
			return DeviceInfo.getInstance();
		}

		/**
		 * 提供获取联网状态接口
		 *
		 * @return true 表示联网
		 * @see SalProxy#isConnect
		 */
		@Override
		public boolean getDeviceNetConnect() {
			// Goes through the singleton, which asks SalProxy, so both getDeviceNetConnect methods
			// return the same answer.
			return PushStateHolder.getInstance().getDeviceNetConnect();
		}

		/**
		 * count of all stored messages; pkg is not used
		 *
		 * @return msg count
		 */
		@Override
		public int getMsgCount(String pkg) {
			// Loads the whole message list on each call just to count it.
			return MsgV2DbUtil.queryAllMessages().size();
		}

		/**
		 * 获取应用的推送ID，未注册时返回空串
		 */
		@Override
		public String getPushId(String pkg) {
			AppInfo2 info = AppInfoDbUtils.queryByPkg(pkg);
			// An unregistered package yields an empty string, not null.
			return info == null ? "" : info.getPushId();
		}

		@Override
		public void setListener(UIRefreshInterface uiri) {
			Logger2.i("PushBinder,set listener == " + uiri);
			// Routes into the singleton so a UI that attaches through this data object also gets
			// the state replay.
			PushStateHolder.getInstance().setUICallback(uiri);
		}

	}
}
