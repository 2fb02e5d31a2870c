package com.elraro.laboratory.util;

/**
 * Kinds of custom board. SINGLE_TIME and ALL_TIME come first, so the others follow them in ordinal
 * order.
 */
public enum LaboratoryUtil$CustomBoardType {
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
