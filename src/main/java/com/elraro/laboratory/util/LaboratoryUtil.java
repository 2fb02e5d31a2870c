package com.elraro.laboratory.util;

public class LaboratoryUtil {

	/**
	 * Connection state passed to ConnectStateListener.onStateChange along with a reason.
	 */
	public enum ConnectState {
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

	/**
	 * Receives the new connection state and a text reason for it.
	 */
	public interface ConnectStateListener {
		void onStateChange(ConnectState state, String reason);
	}

	/**
	 * Kinds of custom board. SINGLE_TIME and ALL_TIME come first, so the others follow them in ordinal
	 * order.
	 */
	public enum CustomBoardType {
		SINGLE_TIME, 
		ALL_TIME, 
		/** 空间管理*/
		SPACE_REMIND,
		/** 护眼模式开关  */
		PROTECT_EYE_SWITCH,
		/** 禁看内容 */
		FORBID_CONTENT,
		/** 开关机时长 */
		FORBID_TIME,
		/**  家长锁密码*/
		PARENT_LOCK,
		/** 总的设置*/
		ALL_SETTING,
	}
}
