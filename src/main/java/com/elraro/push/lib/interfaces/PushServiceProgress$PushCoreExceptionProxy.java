package com.elraro.push.lib.interfaces;

public interface PushServiceProgress$PushCoreExceptionProxy {
		public void onRegException(String serId, String errorCode, String errorMessage);
	}
