package com.elraro.push.lib.interfaces;

import java.net.SocketAddress;

public interface PushServiceProgress$PushCoreConnectProxy {
		public void connect(boolean successed, SocketAddress remoteAddress);

		public void nextConnect(long total);
	}
