package com.elraro.push.lib.interfaces;

public interface PushServiceProgress$PushCoreMsgProxy {
		public void onReceiveMsg(String msgId, String pkg, String msgContent);

		public void onReceiveReg(String pkg);

		public void onSuccessReg(String msgId, int state, String req);
	}
