package com.elraro.framework.player.kernel.parameter;

/**
 * 播放器参数定义
 */
public class SkyPlayerParameter {
	/**
	 * 图像显示模式
	 */
	public enum SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE {
		SKY_CFG_TV_DISPLAY_MODE_AUTO, SKY_CFG_TV_DISPLAY_MODE_FULL, SKY_CFG_TV_DISPLAY_MODE_ORIGINAL, SKY_CFG_TV_DISPLAY_MODE_4_3, SKY_CFG_TV_DISPLAY_MODE_16_9
	}
}
