package com.elraro.push.lib.interfaces;

public interface PushServiceProgress$PushCacheMsgProxy {
		public void onCacheMsg(int count, long time);
	}
