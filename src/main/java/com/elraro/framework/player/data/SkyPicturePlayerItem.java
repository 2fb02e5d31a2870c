/*
 * Picture playback item with a name, url, pixel and index, which converts to and from bytes
 * through Java object serialization.
 */
package com.elraro.framework.player.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** 图片播放项 数据结构 */
public class SkyPicturePlayerItem implements Serializable {
	private static final long serialVersionUID = -5293884892532957646L;

	public String name;
	public String url;
	public long pixel;
	public int index;

	public SkyPicturePlayerItem() {
	}

	/**
	 * Serializes the whole object and returns null if writing fails, after printing the stack
	 * trace.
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

	/**
	 * Reads a serialized item and copies its four fields. On null, malformed or wrong-type input
	 * the exception is printed and the fields stay at their defaults.
	 */
	public SkyPicturePlayerItem(byte[] data) {
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(data);
			ObjectInputStream o = new ObjectInputStream(b);
			SkyPicturePlayerItem tmp = (SkyPicturePlayerItem) o.readObject();
			this.name = tmp.name;
			this.url = tmp.url;
			this.pixel = tmp.pixel;
			this.index = tmp.index;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
