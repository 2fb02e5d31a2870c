/*
 * Runs one push connection. A singleton connects the Netty client to two inner listeners. init()
 * installs the helper back-ends and connects once, and send() encodes PMTP packets and writes them
 * synchronously through the current channel context. Channel events replace that context and
 * report connection changes. Incoming packets are acked, counted and passed to the callback
 * listener, and the env answer starts the heartbeat. The class lock guards init, destroy and
 * reconnect, and the instance lock guards the channel context.
 */
package push.client;

import com.selsarix.ccpush.core.helper.address.AddressInterface;
import com.selsarix.ccpush.core.helper.collect.CollectInterface;
import com.selsarix.ccpush.core.helper.json.JsonInterface;
import com.selsarix.ccpush.core.helper.logger.LoggerInterface;
import com.selsarix.ccpush.core.helper.storage.StorageInterface;
import com.selsarix.ccpush.core.listener.IPmtpSenderListener;
import com.selsarix.ccpush.core.listener.IPushCallbackListener;
import com.selsarix.ccpush.core.listener.IPushConnectListener;
import com.selsarix.ccpush.core.listener.IPushHbEventListener;
import com.selsarix.ccpush.data.downlink.CmdErrorData;
import com.selsarix.ccpush.data.downlink.EnvAData;
import com.selsarix.ccpush.data.downlink.EnvConfigData;
import com.selsarix.ccpush.data.downlink.PushMsgData;
import com.selsarix.ccpush.data.downlink.PushMsgV2Data;
import com.selsarix.ccpush.data.downlink.RegIdAData;
import com.selsarix.ccpush.data.local.AppInfo;
import com.selsarix.ccpush.data.uplink.DeviceRootData;
import com.selsarix.ccpush.handler.IChannelProcessListener;
import com.selsarix.ccpush.handler.IChannelStateListener;
import com.selsarix.ccpush.heartbeat.HBStatusEvent;
import com.selsarix.ccpush.heartbeat.HeartBeatScheduler;
import com.selsarix.ccpush.heartbeat.IHeartBeatListener;

import address.AddressHelper;
import push.NettyClient;
import collect.CollectHelper;
import collect.PushStats;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundInvoker;
import io.netty.util.concurrent.Future;
import json.JsonUtils;
import app.player.log.Logger2;
import app.netconfig.CauseHolder;
import app.netconfig.ConnectConfig;
import pmtp.PmtpBuilder;
import pmtp.PmtpPacket;
import meldatro.PmtpEncoder;
import app.storage.StorageHelper;

import java.util.ArrayList;

/**
 * <br> Title: 推送代码管理类
 */
public final class PushManager implements IPmtpSenderListener {

    /**
     * Builds the client with both inner listeners, so channel events and decoded packets reach
     * this instance; nothing connects until init().
     */
    public PushManager() {
    	connector = new NettyClient(new ChannelStateListener(), new ChannelProcessListener());
	}

	public final NettyClient connector;

    /**
     * Holder idiom: the JVM creates the shared manager once, on the first getInstance() call.
     */
    public static final class SingletonHolder {
        public static final PushManager manager = new PushManager();
	}

	public static PushManager getInstance() {
        return SingletonHolder.manager;
    }
    
    ////////////////////////////////

    public IPushCallbackListener callbackListener;
    /**
     * Heartbeat and connect listeners are called only when set. callbackListener is called with no
     * null check, so it must be set before init() connects.
     */
    public IPushHbEventListener hbEventListener;
    public IPushConnectListener connectListener;

    ////////////////////////////////

    public void setIPushCallbackListener(IPushCallbackListener callback) {
        callbackListener = callback;
    }

	public void setIPushConnectListener(IPushConnectListener callback){
		connectListener = callback;
	}

    public void setIPushHbEventListeners(IPushHbEventListener listener) {
        hbEventListener = listener;
    }

	/**
	 * Created by init() and cleared by destroy(). Inner listeners copy it into a local before the
	 * null check, because it can become null between check and use.
	 */
	public HeartBeatScheduler heartBeat;


	/**
	 * 是否初始化完成
	 */
	public boolean initialized = false;
	/**
	 * Device id from the latest env answer, empty until then. disconnect() puts it in the bye
	 * packet and testConnect() in its regQ.
	 */
	public String udid = "";


	/**
	 * 发送regQ时,记录已经发送过的server-id
	 */
	public final ArrayList<String> appIds = new ArrayList<>();

	///////////////////////////////////////////////////////////
	// 对外提供的方法
	// init()/destroy() 
	// 连接操作 disconnect()/reConnect()
	// 发送操作 envQ()/sendAck()/sendHbImmediately()
	///////////////////////////////////////////////////////////
	
	
	/**
	 * 初始化
	 * @return
	 */
	public boolean init(AddressInterface addressInterface, LoggerInterface loggerInterface, JsonInterface parseInterface,CollectInterface collectInterface,StorageInterface storageInterface) {
		// Helpers are installed on every call, even a repeated one that returns false, before the
		// lock is taken; only the scheduler creation and the connect run once.
		AddressHelper.init(addressInterface);

		JsonUtils.init(parseInterface);

		Logger2.init(loggerInterface);
		
		CollectHelper.init(collectInterface);

		StorageHelper.init(storageInterface);

		synchronized (PushManager.class) {
			if (!initialized) {
				// The scheduler must exist before connecting so that envAnswer() has one to start.
				heartBeat = new HeartBeatScheduler(new HeartBeatHandler());
				connector.connect(AddressHelper.get()); //需要初始化完后,连接
				initialized = true;
				return true;
			} else {
				Logger2.w("CCPushManager has init, not re-init");
			}
		}
		// False means it was already initialized; nothing is reconnected in that case.
		return false;
	}
	
	/**
	 * 检查sdk是否初始化
	 * @return
	 */
	public boolean isInit() {
		synchronized (PushManager.class) {
			return initialized;
		}
	}
	

	/**
	 * 释放资源
	 */
	public void destroy() {
		synchronized (PushManager.class) {
            // The bye and close come before the heartbeat is stopped; an env answer arriving after
            // this finds heartBeat null and closes its channel itself.
            Logger2.i("destroy,disConnect == " + disconnect());
			if(heartBeat!=null) {
				heartBeat.destroy();
				heartBeat = null;
			}
			// After this, reConnect() only logs, and init() may run again, creating a new
			// scheduler and connection.
			initialized = false;
			Logger2.i("destroy(), over");
		}
	}

	/**
	 * 重连操作
	 */
	public void reConnect(String source,boolean heartBeatTimeout) {
		synchronized (PushManager.class) {
			if (initialized) {
				// A heartbeat timeout forces a reconnect even while the channel still reports
				// active; otherwise only an inactive channel is reconnected. With no active
				// channel, disconnect() returns false without closing anything.
				if(heartBeatTimeout || (!isChannelActive())){
					boolean result = disconnect();
					Logger2.i("reConnect(), from = " + source + ", disconnect result == " + result);
					connector.connect(AddressHelper.get());
				}else{
					Logger2.i("reConnect(), channel active, not need reconnect");
				}
			}else{Logger2.w("reConnect(), not init");}
		}
	}

	/**
	 * 发送环境Q
	 */
	public void envQ(DeviceRootData deviceRootData) {
		boolean r = send(PmtpBuilder.buildEnvQPMTP(deviceRootData));
		Logger2.i("envQ,send == " + r);
		// send() returns false both when no channel is active and when the write fails, so both
		// cases reach the callback.
		if (!r) {
			callbackListener.onConnectException("envQ send failed", false);
		}
	}

	/**
	 * 发送regQ
	 *
	 * @param appInfo
	 */
	public void regQ(AppInfo appInfo, String udidStr) {
		// A null app info, or a null or empty device id, ends the call with no callback and no
		// send.
		if (appInfo == null || udidStr == null || udidStr.isEmpty()) {
			Logger2.w("regQ,appInfo==null,or client == null !!!!");
			return;
		}

		//Regid生成不与网络同步，先本地生成regId,然后通知调用方，再决定是否send到服务器
        String regid;
        synchronized (this) {
            regid = AppIdUtils.createPushId(udidStr, appInfo.getAppId());
            Logger2.i("CCPushManager,localRegQ,pushId=" + regid);
        }
        // An empty local id is not reported to the callback, but the request may still go to the
        // server below.
        if (!regid.isEmpty()) {
            RegIdAData regIdAData = new RegIdAData();
            regIdAData.setRegid(regid);
            regIdAData.setServid(appInfo.getAppId());
            callbackListener.onRegId_AInfo(regIdAData);
        }

        //如果servId在list中,regid也非空,本次regQ不执行send
        // The id is recorded before sending. A failed send therefore still blocks later sends
        // for it, when the local id is non-empty, until the next env answer.
        boolean alreadySent;
        synchronized (appIds) {
            // Example: the first call for app id A adds A and sends. A second call for A with a
            // non-empty local id is skipped. With an empty local id it sends again, and A is not
            // added twice.
            alreadySent = appIds.contains(appInfo.getAppId()) && (!regid.isEmpty());
            if (!alreadySent) {
                appIds.add(appInfo.getAppId());
            }
        }
        if (alreadySent) {
            Logger2.w("regQ,not send to net，pkg=" + appInfo.getPackageName());
		} else {
            // The request is built from udidStr, not from the udid field.
            boolean r = send(PmtpBuilder.buildRegQPMTP(appInfo, udidStr));
            Logger2.i("regQ,send to net:" + r + ",pkg=" + appInfo.getPackageName());
            if (!r) {
                callbackListener.onConnectException("regQ send failed", false);
            }
        }
	}
	
	/**
	 * 发送Ack
	 */
	public void sendAck(String msgId,String regId) {
		boolean r = send(PmtpBuilder.buildAckPMTP(msgId,regId));
		Logger2.i("sendAck,send == " + r);
		if (!r) {
			callbackListener.onConnectException("ack send failed", false);
		}
	}
	
	/**
	 * 立即发送心跳包
	 */
	public boolean sendHbImmediately(int seq) {
		// Returns the send result without reporting a failure, unlike the heartbeat handler's
		// sendHB().
		return send(PmtpBuilder.buildHeartPMTP(seq));
	}


	/**
	 * about netty =======================================================
	 */

	public ChannelHandlerContext channelContext;

	/**
	 * 设置当前ChannelHandlerContext
	 */
	public static void setChannelContext(PushManager manager,ChannelHandlerContext ctx,String source){
		// Locks the given manager, matching the synchronized reads of channelContext. Every
		// channel event, including inactive and exception events, replaces the stored context.
		synchronized (manager){
			Logger2.i("setChannelHandlerContext, from = "+source);
			manager.channelContext = ctx;
		}
	}


	private class ChannelProcessListener implements IChannelProcessListener{

		@Override
		public void receiveMsg(PushMsgData msgData) {
			// A null message is counted as a failure (code 1 here, 2 for V2) and gets no ack.
			if (msgData == null) {
				Logger2.w("receiveMsg, msgData == null");
				PushStats.submitOutFailed(1);
				return;
			}
			String msgId = msgData.getMsgid();
			String pushId = msgData.getRegid();
			// The ack is written synchronously before stats and the app callback. A failed ack is
			// reported, but the message is still delivered.
			sendAck(msgId,pushId);

			//服务端下发的消息埋点
			PushStats.submitReceive(msgData);
			// 通知App
			callbackListener.onMessage(msgData);
		}

		@Override
		public void receiveMsgV2(PushMsgV2Data msgData) {
			if (msgData == null) {
				Logger2.w("receiveMsgV2, msgData == null");
				PushStats.submitOutFailed(2);
				return;
			}

			// V2 messages are acked only when they ask for it; either way they are counted and
			// passed to onPreMessage.
			boolean needAck = msgData.needAck();
			if (needAck) {
				//发送回执
				sendAck(msgData.getMsgId(), msgData.getRegId());
			} else {
				Logger2.i("receiveMsgV2, send ack intercept");
			}

			//服务端下发的消息埋点
			PushStats.submitReceive(msgData);

			callbackListener.onPreMessage(msgData);
		}

		@Override
		public void getEnv(EnvConfigData data) {
			callbackListener.onGetEnvInfo(data);
		}

		@Override
		public void regIdAnswer(RegIdAData data) {
			callbackListener.onRegId_AInfo(data);
		}

		@Override
		public void envAnswer(EnvAData data) {
			// A null answer still clears the stored device id to empty and, if the scheduler
			// exists, starts the heartbeat and passes null to the callback.
			String udid = "";
			if (data != null) {
				udid = data.getUdid();
			}
			PushManager.this.udid = udid;
			// heartBeat is null after destroy(); the connection left open is then closed.
			HeartBeatScheduler hb = heartBeat;
			if (hb == null) {
				ChannelHandlerContext ctx;
				// Read under the instance lock, the same lock setChannelContext() writes under.
				synchronized (PushManager.this) { ctx = channelContext; }
				if (ctx != null) {
					ctx.close();
				}
				return;
			}
			// The heartbeat starts on the env answer, not when the channel becomes active.
			hb.startHB();
			//callback
			callbackListener.onEnv_AInfo(data);
			// Clearing the sent ids lets the next regQ for every app id go to the server again.
			synchronized (appIds) {
				appIds.clear();
			}
		}

		@Override
		public void receiveCmdError(CmdErrorData data) {
			callbackListener.onError(data);
		}

		@Override
		public void receiveReset() {
			// 重连
			callbackListener.onConnectException("receiveReset", true);
		}

		@Override
		public void receiveNoCmd() {
			// A server no-command packet counts as the heartbeat reply; none is kept after destroy().
			HeartBeatScheduler hb = heartBeat;
			if (hb != null) {
				hb.receiveHB();
			}
		}

		@Override
		public void tcpSocketConnect(boolean result) {
			// Only a failed connect is handled: the address cache is reset before the failure is
			// reported.
			if(!result){
				Logger2.w("tcpSocketConnect,connect failed");
				AddressHelper.resetCache();
				callbackListener.onConnectException("tcp Socket disConnect", false);
			}
		}

		@Override
		public void receiveWrongFormatData() {
			Logger2.w("receiveWrongFormatData");
		}

		@Override
		public void receiveNoSupportCmd(int cmd) {
			Logger2.w("receiveNoSupportCmd,cmd="+cmd);
		}
	}

	private class ChannelStateListener implements IChannelStateListener{

		@Override
		public void channelActive(ChannelHandlerContext ctx) {
			// The active context becomes the one send() writes through; the connect listener gets
			// a connected state with the peer address.
			setChannelContext(PushManager.this,ctx,"active");
			if(connectListener!=null){
				ConnectConfig connectConfig = new ConnectConfig();
				connectConfig.setPushConnect(true).setServerAddress(ctx.channel().remoteAddress());
				connectListener.onConnectChanged(connectConfig);
			}
		}

		@Override
		public void channelInactive(ChannelHandlerContext ctx) {
			// The inactive context is still stored, so isChannelActive() reads it and returns
			// false.
			setChannelContext(PushManager.this,ctx,"Inactive");
			if(connectListener!=null){
				ConnectConfig connectConfig = new ConnectConfig();
				connectConfig.setPushConnect(false).setServerAddress(ctx.channel().remoteAddress());
				connectListener.onConnectChanged(connectConfig);
			}
			callbackListener.onConnectException("channelInactive", false);
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
			// The connect listener gets the state and the cause; the callback listener is told in
			// every case.
			setChannelContext(PushManager.this,ctx,"exception");
			if(connectListener!=null){
				ConnectConfig connectConfig = new ConnectConfig();
				connectConfig.setPushConnect(false).setServerAddress(ctx.channel().remoteAddress());
				connectListener.onConnectChanged(connectConfig);

				CauseHolder causeHolder = new CauseHolder();
				causeHolder.setCause(cause);
				connectListener.onConnectException(causeHolder);
			}
			callbackListener.onConnectException("channel exceptionCaught", false);
		}
	}

	/**
	 * 发送bye后断开当前socket
	 * @return
	 */
	public final boolean disconnect() {
		// Closing happens only if bye was written; sync() blocks until the close finishes. It waits
		// without this manager's lock: a server that closes first has the event loop take that lock.
		boolean r = send(PmtpBuilder.buildByePMTP(udid));
		if(r){
			try {
				Logger2.w("_disconnect-----------start");
				ChannelHandlerContext ctx;
				synchronized (this) { ctx = channelContext; }
				// sync() waits for the close to finish. The context was active a moment earlier,
				// since send() succeeded only through an active one.
				Future future = ctx.close().sync();
				synchronized (this) { channelContext = null; }
				// The result is the close's success, not the bye's; an interrupt while waiting
				// gives false.
				r = future.isSuccess();
				Logger2.w("_disconnect-----------"+r);
			} catch (InterruptedException e) {
				e.printStackTrace();
				r = false;
			}
			return r;
		}else {
			return false;
		}
	}
	
	/**
	 * 发送数据
	 * @return
	 */
	@Override
	public boolean send(PmtpPacket result) {
		try {
			Logger2.i("send(), data ---" + result.toString());
			if (isChannelActive()) {
				byte[] bytes = PmtpEncoder.pmtp2byte(result);
					ChannelOutboundInvoker ctx;
					synchronized(this){
						ctx = channelContext;
					}
					// sync() blocks until the write completes; a failed write makes sync() throw,
					// and the catch below turns that into false.
					Future future = ctx.writeAndFlush(bytes).sync();
					boolean msg = future.isSuccess();
					Logger2.i("send(), writeAndFlush:" + future.isSuccess());
					return msg;
			}
		} catch (Exception e) {
			// Any exception, including an interrupt or an encoding error, ends in a false return.
			Logger2.w("send(), exception = " + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	//连接是否可用
	public final synchronized boolean isChannelActive() {
		// Holds the instance lock. All three checks must pass for true, and each failure logs its
		// own reason.
		if (channelContext == null) {
			Logger2.i("isChannelActive, ChannelHandlerContext == null");
			return false;
		}
		if (channelContext.channel() == null) {
			Logger2.i("isChannelActive, ChannelHandlerContext.channel() == null");
			return false;
		}
		if (!channelContext.channel().isActive()) {
			Logger2.w("isChannelActive, " + channelContext.channel().localAddress().toString() + " channel not active");
			return false;
		}
		return true;
	}

	/**
	 * 心跳--回调实现
	 */
	public final class HeartBeatHandler implements IHeartBeatListener {

		@Override
		public void sendHB(int seq) {
			// A failed heartbeat write is reported at once; timeouts arrive separately as events
			// in notifyHeartEvent().
			PmtpPacket pmtpPacket  = PmtpBuilder.buildHeartPMTP(seq);
			boolean s = send(pmtpPacket);
			if(!s){
				callbackListener.onConnectException("hb send failed", false);
			}
		}

		@Override
		public void notifyHeartEvent(HBStatusEvent event) {
			Logger2.i("notifyHeartEvent,"+ event.toPrintString());
			if (hbEventListener != null) {
				hbEventListener.onEvent(event);
			}
			// 如果发生超时 -- 需要重连
			if (event.isReConnect()) {
				callbackListener.onConnectException("hb send time out", true);
			}
		}
	}

	/**
	 * <br> Title: 测试
	 */
	public void testConnect() {
		// Reads the context without the instance lock and writes straight to the channel, skipping
		// send() and its blocking wait. It sends a regQ for app id "test", and the result is only
		// logged by ConnectTestListener.
		ChannelHandlerContext ctx = channelContext;
		if (ctx == null) {
			Logger2.i("testConnect,mChannelHandlerContext==null");
			return;
		}
		Channel c = ctx.channel();
		if (c == null) {
			Logger2.i("testConnect,channel==null");
			return;
		}
		if (!c.isActive()) {
			Logger2.i("testConnect,channel,is not Active");
			return;
		}
		AppInfo appInfo = new AppInfo();
		appInfo.setAppId("test");
		ChannelFuture f = c.writeAndFlush(PmtpEncoder.pmtp2byte(PmtpBuilder.buildRegQPMTP(appInfo, udid)));
		f.addListener(new ConnectTestListener());
	}
}
