package com.elraro.push.lib.interfaces;

public interface PushServiceProgress$PushCoreStateProxy {
		public void onInit();

		public void onReceiveClient(String clientId, String token);

		public void onRegClient();
	}
