package com.elraro.laboratory.util;

/**
 * Connection state passed to ConnectStateListener.onStateChange along with a reason.
 */
public enum LaboratoryUtil$ConnectState {
	/**
	 * 连接服务器成功
	 */
	CONNECT_SUCCESS,
	/**
	 * 未连接
	 */
	DISCONNECT, /**
	 * 连接服务器失败
	 */
	CONNECT_FAILED,
	
}
