/*
 * One selectable quality option for playback. It holds a resolution enum (HD by default), a
 * definition id, play and subtitle URLs, a codec, a dynamic range, a control type, a stream type,
 * and flags for VIP, Dolby, login, playability and default. It converts to and from bytes with
 * Java serialization, and the byte constructor copies all thirteen instance fields.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SkyPlayerResolution implements Serializable {

	private static final long serialVersionUID = 4854843598926047314L;

	/**
	 * Four string keys, each equal to its own constant name.
	 */
	public static final String STREAM_TYPE_HDR10 = "STREAM_TYPE_HDR10";
	public static final String STREAM_TYPE_DOLBY_VISION_AUDIO = "STREAM_TYPE_DOLBY_VISION_AUDIO";
	public static final String STREAM_TYPE_DOLBY_ONLY_VISION = "STREAM_TYPE_DOLBY_ONLY_VISION";
	public static final String STREAM_TYPE_DOLBY_ONLY_AUDIO = "STREAM_TYPE_DOLBY_ONLY_AUDIO";

	/**
	 * 分辨率枚举
	 * */
	public SkyPlayerUtils.SkyResolution resolution = SkyPlayerUtils.SkyResolution.HD;
	/**
	 * 播放地址
	 */
	public String playUrl = "";// 播放地址
	/**
	 * 清晰度源的标识
	 */
	public int definition = 0;
	/**
	 * 字幕的地址
	 */
	public String subTitle = "";// 字幕地址
	/**
	 * 视频编解码
	 */
	public int codecType = 0;// 视频编解码
	/**
	 * 是否需要登录播放
	 */
	public boolean needLogin;
	/**
	 * 是否为vip播放源
	 */
	public boolean isVip = false;
	/**
	 * 该清晰度源是否支持杜比
	 */
	public boolean isDolby = false;
	/**
	 * 是否可以播放
	 */
	public boolean isCanPlay = true;
	/**
	 * 动态范围类型
	 */
	public int dynamicRangeType = 0;
	/**
	 * 控制类型
	 */
	public int ctrlType = -1;
	/**
	 * 是否为默认
	 */
	public boolean is_default = false;
	/**
	 * 码流类型
	 */
	public String streamType = "";

	public SkyPlayerResolution() {
	}

	/**
	 * On null, malformed or wrong-type input the exception is printed and the fields keep their
	 * defaults: HD resolution, isCanPlay true, ctrlType -1 and empty strings.
	 */
	public SkyPlayerResolution(byte[] data) {
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(data);
			ObjectInputStream o = new ObjectInputStream(b);
			SkyPlayerResolution tmp = (SkyPlayerResolution) o.readObject();
			this.resolution = tmp.resolution;
			this.playUrl = tmp.playUrl;
			this.isVip = tmp.isVip;
			this.definition = tmp.definition;
			this.codecType = tmp.codecType;
			this.isDolby = tmp.isDolby;
			this.isCanPlay = tmp.isCanPlay;
			this.dynamicRangeType = tmp.dynamicRangeType;
			this.ctrlType = tmp.ctrlType;
			this.streamType = tmp.streamType;
			this.subTitle = tmp.subTitle;
			this.needLogin = tmp.needLogin;
			this.is_default = tmp.is_default;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if serialization fails; otherwise the output can be read back with the
	 * byte-array constructor.
	 */
	public byte[] toBytes() {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ObjectOutputStream o = new ObjectOutputStream(b);
			o.writeObject(this);
			return b.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
