/*
 * Holds the string keys and status values used to set or query player and TV settings, along with
 * enums for play mode, resolution and player type. Four helpers persist the display mode and
 * resolution through SkyShareData under "PLAYER_DISPLAY" and "PLAYER_RESOLUTION". Each setter
 * stores a constant's text form. Each getter turns the stored text back into a constant with
 * valueOf, and falls back to a default when nothing is stored. Every key string here equals its
 * own constant name, so the keys are plain identifiers with no encoding.
 */
package com.elraro.framework.player.utils;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

public class SkyPlayerUtils {

	/**
	 * 关键字: SKY_VIDEO_PLAY_LIST 用途: 播放器选集播放列表key
	 */
	public static final String SKY_VIDEO_PLAY_LIST = "SKY_VIDEO_PLAY_LIST";

	/**
	 * 关键字: SKY_VIDEO_TRACKS 用途: 播放器获取音轨信息(read only)
	 */
	public static final String SKY_VIDEO_TRACKS = "SKY_VIDEO_TRACKS";

	/**
	 * 关键字: SKY_VIDEO_SUBTITLE 用途: 播放器获取字幕列表信息(read only)
	 */
	public static final String SKY_VIDEO_SUBTITLE = "SKY_VIDEO_SUBTITLE";

	/**
	 * 关键字: SKY_VIDEO_SWITCH_SOURCE 用途: 设置清晰度的key(status:int格式)
	 */
	public static final String SKY_VIDEO_SWITCH_SOURCE = "SKY_VIDEO_SWITCH_SOURCE";

	/**
	 * 关键字: SKY_VIDEO_SWITCH_SOURCE_RESOLUTION 用途: 设置清晰度的key(status:string 格式)
	 */
	public static final String SKY_VIDEO_SWITCH_SOURCE_RESOLUTION = "SKY_VIDEO_SWITCH_SOURCE_RESOLUTION";

	/**
	 * 关键字: SKY_VIDEO_SUBTITLE_CHOOSE 用途: 设置字幕的key(status:id对应其提供的数据结构的i)
	 */
	public static final String SKY_VIDEO_SUBTITLE_CHOOSE = "SKY_VIDEO_SUBTITLE_CHOOSE";

	/**
	 * 关键字: SKY_VIDEO_SUBTITLE_CORRECTION 用途: 设置字幕校正的key(status:-?*1000~+?*1000),单位:ms
	 */
	public static final String SKY_VIDEO_SUBTITLE_CORRECTION = "SKY_VIDEO_SUBTITLE_CORRECTION";

	/**
	 * 关键字: SKY_VIDEO_SUBTITLE_TYPE 用途: 设置字幕样式的key(status:)
	 */
	public static final String SKY_VIDEO_SUBTITLE_TYPE = "SKY_VIDEO_SUBTITLE_TYPE";

	/**
	 * 关键字: SKY_VIDEO_SPEED 用途: 设置视频播放速度(status: 0-4[四个档次,-2/-1/1/2]) 0:-2 1:-1 2:1
	 * 3:2
	 */
	public static final String SKY_VIDEO_SPEED = "SKY_VIDEO_SPEED";
	/**
	 * 关键字: SKY_VIDEO_PLAY_ORDER_MODE 用途: 设置视频播放顺序 status:MODE_SEQUENCE,
	 * MODE_RANDOM, MODE_ONE_LOOP, MODE_LOOP, 顺序播放，随机播放，单集循环，列表循环
	 */
	public static final String MODE_SEQUENCE = "MODE_SEQUENCE";
	/**
	 * These status values for SKY_VIDEO_PLAY_ORDER_MODE are spelled exactly like the SkyPlayMode
	 * constants, so SkyPlayMode.valueOf(MODE_RANDOM) yields SkyPlayMode.MODE_RANDOM.
	 */
	public static final String MODE_RANDOM = "MODE_RANDOM";
	public static final String MODE_ONE_LOOP = "MODE_ONE_LOOP";
	public static final String MODE_LOOP = "MODE_LOOP";
	public static final String SKY_VIDEO_PLAY_ORDER_MODE = "SKY_VIDEO_PLAY_ORDER_MODE";

	/**
	 * 关键字: SKY_VIDEO_LANGUAGE_SETTING 用途: 设置语言
	 */
	public static final String SKY_VIDEO_LANGUAGE_SETTING = "SKY_VIDEO_LANGUAGE_SETTING";

	/**
	 * 关键字: SKY_VIDEO_ONLY_AUDIO_SETTING 用途: 仅播音频
	 */
	public static final String SKY_VIDEO_ONLY_AUDIO_SETTING = "SKY_VIDEO_ONLY_AUDIO_SETTING";

	/**
	 * This key has no description of its own; like the other keys, its value is just its name.
	 */
	public static final String SKY_VIDEO_ONLY_CARE_STAR_SETTING = "SKY_VIDEO_ONLY_CARE_STAR_SETTING";

	/**
	 * 关键字: SKY_VIDEO_DISPLAY_MODE 用途: 视频显示比例(status: 自动, 4:3, 16:9)
	 */
	public static final String SKY_VIDEO_DISPLAY_MODE = "SKY_VIDEO_DISPLAY_MODE";

	/**
	 * 关键字: SKY_VIDEO_PLAY_INFO 用途: 查询播放器内部信息
	 */
	public static final String SKY_VIDEO_PLAY_INFO = "SKY_VIDEO_PLAY_INFO";

	/**
	 * 关键字: SKY_VIDEO_DOBLY_AUDIO_SETTING 用途: 设置杜比音效(status: 开/关)
	 */
	public static final String SKY_VIDEO_DOBLY_AUDIO_SETTING = "SKY_VIDEO_DOBLY_AUDIO_SETTING";
	/**
	 * These are the two status values for SKY_VIDEO_DOBLY_AUDIO_SETTING.
	 */
	public static final String SKY_VIDEO_DOBLY_AUDIO_SETTING_ON = "SKY_VIDEO_DOBLY_AUDIO_SETTING_ON";
	public static final String SKY_VIDEO_DOBLY_AUDIO_SETTING_OFF = "SKY_VIDEO_DOBLY_AUDIO_SETTING_OFF";

	/**
	 * 关键字: SKY_VIDEO_JUMP_START_END 用途: 设置片头片尾跳过 (status: 开/关)
	 */
	public static final String SKY_VIDEO_JUMP_START_END = "SKY_VIDEO_JUMP_START_END";
	/**
	 * These are the two status values for SKY_VIDEO_JUMP_START_END.
	 */
	public static final String SKY_VIDEO_JUMP_START_END_ON = "SKY_VIDEO_JUMP_START_END_ON";
	public static final String SKY_VIDEO_JUMP_START_END_OFF = "SKY_VIDEO_JUMP_START_END_OFF";

	/**
	 * The constant names match the MODE_ strings above, so the enum and its string form convert
	 * into each other with name() and valueOf.
	 */
	public enum SkyPlayMode {
		MODE_SEQUENCE, MODE_RANDOM, MODE_ONE_LOOP, MODE_LOOP
	};

	/**
	 * 关键字: SKY_CFG_TV_3D_MODE 用途: 设置3d模式是否支持 (status: 开/关)
	 */
	public static final String SKY_CFG_TV_3D_MODE = "SKY_CFG_TV_3D_MODE";

	/**
	 * 关键字: SKY_CFG_TV_DEMO 用途: 是否是demo模式(status: 开/关)
	 */
	public static final String SKY_CFG_TV_DEMO = "SKY_CFG_TV_DEMO";

	/**
	 * 关键字: SKY_CFG_TV_PICTURE_MODE 用途:
	 * status:智能模式、专业模式、电影模式、游戏模式、运动模式、4K电影模式、护眼模式、标准模式、柔和模式、动态模式、生动模式
	 */
	public static final String SKY_CFG_TV_PICTURE_MODE = "SKY_CFG_TV_PICTURE_MODE";
	/**
	 * These are the status values for SKY_CFG_TV_PICTURE_MODE. Each holds its own name, and ECO
	 * and USER are included as well.
	 */
	public static final String SKY_CFG_TV_PICTURE_MODE_AI = "SKY_CFG_TV_PICTURE_MODE_AI";
	public static final String SKY_CFG_TV_PICTURE_MODE_PROFESSIONAL = "SKY_CFG_TV_PICTURE_MODE_PROFESSIONAL";
	public static final String SKY_CFG_TV_PICTURE_MODE_MOVIE = "SKY_CFG_TV_PICTURE_MODE_MOVIE";
	public static final String SKY_CFG_TV_PICTURE_MODE_GAME = "SKY_CFG_TV_PICTURE_MODE_GAME";
	public static final String SKY_CFG_TV_PICTURE_MODE_SPORT = "SKY_CFG_TV_PICTURE_MODE_SPORT";
	public static final String SKY_CFG_TV_PICTURE_MODE_4K_CINEMA = "SKY_CFG_TV_PICTURE_MODE_4K_CINEMA";
	public static final String SKY_CFG_TV_PICTURE_MODE_CARE = "SKY_CFG_TV_PICTURE_MODE_CARE";
	public static final String SKY_CFG_TV_PICTURE_MODE_STANDARD = "SKY_CFG_TV_PICTURE_MODE_STANDARD";
	public static final String SKY_CFG_TV_PICTURE_MODE_GENTLE = "SKY_CFG_TV_PICTURE_MODE_GENTLE";
	public static final String SKY_CFG_TV_PICTURE_MODE_DYNAMIC = "SKY_CFG_TV_PICTURE_MODE_DYNAMIC";
	public static final String SKY_CFG_TV_PICTURE_MODE_VIVID = "SKY_CFG_TV_PICTURE_MODE_VIVID";
	public static final String SKY_CFG_TV_PICTURE_MODE_ECO = "SKY_CFG_TV_PICTURE_MODE_ECO";
	public static final String SKY_CFG_TV_PICTURE_MODE_USER = "SKY_CFG_TV_PICTURE_MODE_USER";

	/**
	 * This key has no doc comment; like the others, its string equals its name.
	 */
	public static final String SKY_CFG_TV_VIDEO_MEDIA_INFO = "SKY_CFG_TV_VIDEO_MEDIA_INFO";

	/**
	 * 关键字: SKY_CFG_TV_SOUND_MODE 用途:
	 * status:智能、标准、电影、游戏、星护眼、音乐、体育、人声、3D影院
	 */
	public static final String SKY_CFG_TV_SOUND_MODE = "SKY_CFG_TV_SOUND_MODE";
	/**
	 * These are the status values for SKY_CFG_TV_SOUND_MODE, one string per mode, each equal to
	 * its constant name.
	 */
	public static final String SKY_CFG_TV_SOUND_MODE_AI = "SKY_CFG_TV_SOUND_MODE_AI";
	public static final String SKY_CFG_TV_SOUND_MODE_STANDARD = "SKY_CFG_TV_SOUND_MODE_STANDARD";
	public static final String SKY_CFG_TV_SOUND_MODE_MOVIE = "SKY_CFG_TV_SOUND_MODE_MOVIE";
	public static final String SKY_CFG_TV_SOUND_MODE_GAME = "SKY_CFG_TV_SOUND_MODE_GAME";
	public static final String SKY_CFG_TV_SOUND_MODE_CARE = "SKY_CFG_TV_SOUND_MODE_CARE";
	public static final String SKY_CFG_TV_SOUND_MODE_MUSIC = "SKY_CFG_TV_SOUND_MODE_MUSIC";
	public static final String SKY_CFG_TV_SOUND_MODE_SPORT = "SKY_CFG_TV_SOUND_MODE_SPORT";
	public static final String SKY_CFG_TV_SOUND_MODE_NEWS = "SKY_CFG_TV_SOUND_MODE_NEWS";
	public static final String SKY_CFG_TV_SOUND_MODE_3D_MOVIE_EFFECT = "SKY_CFG_TV_SOUND_MODE_3D_MOVIE_EFFECT";
	public static final String SKY_CFG_TV_SOUND_MODE_USER = "SKY_CFG_TV_SOUND_MODE_USER";
	/**
	 * 关键字: SKY_CFG_TV_DISPLAY_MODE 用途: 显示模式:自动、16:9、4:3
	 */
	public static final String SKY_CFG_TV_DISPLAY_MODE_AUTO = "SKY_CFG_TV_DISPLAY_MODE_AUTO";
	/**
	 * These three strings are the display-mode choices named in the comment above.
	 */
	public static final String SKY_CFG_TV_DISPLAY_MODE_16_9 = "SKY_CFG_TV_DISPLAY_MODE_16_9";
	public static final String SKY_CFG_TV_DISPLAY_MODE_4_3 = "SKY_CFG_TV_DISPLAY_MODE_4_3";

	/**
	 * 关键字: SKY_CFG_TV_PICTURE_SETTINGS 用途: 画面设置
	 */
	public static final String SKY_CFG_TV_PICTURE_SETTINGS = "SKY_CFG_TV_PICTURE_SOUND_SETTINGS";

	/**
	 * 关键字: SKY_CFG_TV_XUNHUAN_SETTINGS 用途: 循环播放设置
	 */
	public static final String SKY_CFG_TV_XUNHUAN_SETTINGS = "SKY_CFG_TV_XUNHUAN_SETTINGS";

	/**
	 * 关键字: SKY_MUSIC_ALONE 用途: 该项用于单首播放器和多首播放器的互斥，所有控制播放器的接口、按钮必须支持单首和多首播放器。
	 * all:播榜单顺序 single:播当前这首 multi:多首，根据该项及播放列表的总数量决定是否显示图标
	 */
	public static final String SKY_MUSIC_ALONE = "SKY_MUSIC_ALONE";
	
	/**
	 * 关键字: SKY_LOOP_SETTING 用途: 该项用于循环设置 
	 */
	public static final String SKY_LOOP_SETTING= "SKY_LOOP_SETTING";
	
	/**
	 * 关键字: SKY_TV_SOURCE 用途: 该项用于获取信号源值：
	 * SKY_TV_SOURCE_TV = 0 SKY_TV_SOURCE_AV = 1 SKY_TV_SOURCE_YPBPR = 2
	 * SKY_TV_SOURCE_VGA = 3 SKY_TV_SOURCE_HDMI = 4 SKY_TV_SOURCE_PVR =
	 * SKY_TV_SOURCE_MDI = 5 SKY_TV_SOURCE_DVB = 6 SKY_TV_SOURCE_NO_SIGNAL =
	 * 7;
	 */
	public static final String SKY_TV_SOURCE = "SKY_TV_SOURCE";

	/**
	 * setPlayerResolution stores these constant names, and getPlayerResolution parses them back
	 * with valueOf. Renaming or removing a constant therefore makes an already-stored name throw
	 * IllegalArgumentException on the next read.
	 */
	public enum SkyResolution {
		FD, LD, LD_DOLBYVISION, LD_HDR10, SD, SD_DOLBY, SD_H265, SD_DOLBYVISION, SD_H265_DOLBYVISION, SD_HDR10, HD, HD_DOLBY, HD_H265, HD_DOLBYVISION, HD_H265_DOLBYVISION, HD_HDR10, OD, P1080, P1080_H265, P1080_DOLBYVISION, P1080_HDR10, BD, KD, KD_DOLBY, KD_H265, KD_DOLBYVISION, KD_H265_DOLBYVISION, KD_HDR10, KD_ZHENQI, KD_ZHENQI_MAX, ZREAL, K8, DEFAULT
	}

	/**
	 * @Description:默认获取的视频显示模式
	 * @return SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE
	 */
	public static SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getPlayerDisplayMode() {
		// getSharedValue returns "" when the key is absent or the read fails, and "" selects the
		// default below.
		String value = SkyShareData.getSharedValue("PLAYER_DISPLAY");
		if (!value.equals("")) {
			// valueOf is not guarded: stored text that names no constant throws
			// IllegalArgumentException to the caller.
			return SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.valueOf(value);
		}
		return SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;
	}

	/**
	 * @Description:默认获取播放器清晰度
	 * @return SkyResolution
	 */
	public static SkyResolution getPlayerResolution() {
		// For example, a stored "HD" gives SkyResolution.HD, while nothing stored gives "" and
		// falls through to SD.
		String value = SkyShareData.getSharedValue("PLAYER_RESOLUTION");
		if (!value.equals("")) {
			// Text that matches no SkyResolution constant throws IllegalArgumentException here,
			// because nothing catches it.
			return SkyResolution.valueOf(value);
		}
		return SkyResolution.SD;
	}

	/**
	 * @Description:写入播放器显示模式
	 * @param mode
	 */
	public static void setPlayerDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
		// The getter parses the stored text with valueOf, so this round trip holds only while
		// toString returns the constant name. A null mode throws NullPointerException before
		// anything is written.
		SkyShareData.setSharedValue("PLAYER_DISPLAY", mode.toString());
	}

	/**
	 * @Description:写入播放器清晰度
	 * @param resolution
	 */
	public static void setPlayerResolution(SkyResolution resolution) {
		// SkyResolution does not override toString, so this stores the constant name, which
		// getPlayerResolution parses back. A null argument throws NullPointerException.
		SkyShareData.setSharedValue("PLAYER_RESOLUTION", resolution.toString());
	}

	/**
	 * The trailing comma after the last constant is legal Java.
	 */
	public enum SkyPlayerType {
		IDLE, LIVE, MUSIC_LOCAL, MUSIC_ONLINE, VIDEO_LOCAL, VIDEO_ONLINE,
	};

}
