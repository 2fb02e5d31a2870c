package com.elraro.push.lib.interfaces;

import java.net.SocketAddress;

public interface PushServiceProgress {

	public interface PushCacheMsgProxy {
		public void onCacheMsg(int count, long time);
	}

	public interface PushCoreConnectProxy {
		public void connect(boolean successed, SocketAddress remoteAddress);

		public void nextConnect(long total);
	}

	public interface PushCoreExceptionProxy {
		public void onRegException(String serId, String errorCode, String errorMessage);
	}

	public interface PushCoreMsgProxy {
		public void onReceiveMsg(String msgId, String pkg, String msgContent);

		public void onReceiveReg(String pkg);

		public void onSuccessReg(String msgId, int state, String req);
	}

	public interface PushCoreStateProxy {
		public void onInit();

		public void onReceiveClient(String clientId, String token);

		public void onRegClient();
	}
}
