/*
 * Holds the audio track, stream source, resolution, subtitle, display-mode and play-mode options
 * for the current media, each as a list paired with a current selection. The audio, source,
 * resolution and subtitle selections are ints, while the display and play modes are enum values.
 * Like the other player data classes, it round-trips through Java serialization via toBytes and
 * the byte-array constructor.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/** 播放器的multidata 数据结构 */
public class SkyPlayerListData implements Serializable {
	private static final long serialVersionUID = -5490028547855364888L;

	public List<SkyPlayerAudioData> listAudio;// 所有音轨
	public int currentAudio = 0;// 当前音轨

	public List<SkyPlayerSource> listSource;// 所有码流
	public int currentSource = 0;// 当前码流

	public List<SkyPlayerResolution> listResolution;// 所有清晰度
	public int currentResolution = 0;// 当前清晰度

	public List<SkyPlayerSubtitleData> listSubtitle;// 所有字幕
	/**
	 * Starts at -1, unlike the other int selections, which start at 0.
	 */
	public int currentSubtitle = -1;// 当前字幕

	public List<String> listDisplay;// 所有图像显示模式
	public SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE currentDisplay = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;// 当前图像显示模式

	public List<String> listPlayMode;// 所有播放模式
	public SkyPlayerUtils.SkyPlayMode currentPlayMode = SkyPlayerUtils.SkyPlayMode.MODE_SEQUENCE;

	public SkyPlayerListData() {
	}

	/**
	 * Copies every field from the deserialized temporary object and takes over its lists by
	 * reference before the temporary is discarded. On null or malformed input all fields stay at
	 * their defaults, which leaves the lists null.
	 */
	public SkyPlayerListData(byte[] data) {
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(data);
			ObjectInputStream o = new ObjectInputStream(b);
			SkyPlayerListData tmp = (SkyPlayerListData) o.readObject();
			this.listAudio = tmp.listAudio;
			this.currentAudio = tmp.currentAudio;
			this.listSource = tmp.listSource;
			this.currentSource = tmp.currentSource;
			this.listResolution = tmp.listResolution;
			this.currentResolution = tmp.currentResolution;
			this.listSubtitle = tmp.listSubtitle;
			this.currentSubtitle = tmp.currentSubtitle;
			this.listDisplay = tmp.listDisplay;
			this.currentDisplay = tmp.currentDisplay;
			this.listPlayMode = tmp.listPlayMode;
			this.currentPlayMode = tmp.currentPlayMode;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when serialization fails, for example when a list element is not serializable.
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
