/*
 * A stream source record of four strings (source, url, name, urlType), all defaulting to empty,
 * with a byte round trip through Java serialization.
 */
package com.elraro.framework.player.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** source 数据结构 */
public class SkyPlayerSource implements Serializable {
	private static final long serialVersionUID = -3046433510257330703L;

	public String source = "";// 码流源
	public String url = "";// 码流源的地址
	public String name = "";// 码流源的名称
	public String urlType = "";// 码流源的类型

	public SkyPlayerSource() {
	}

	/**
	 * Copies all four fields from the deserialized object. On null or malformed input the
	 * exception is printed and the fields stay empty.
	 */
	public SkyPlayerSource(byte[] data) {
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(data);
			ObjectInputStream o = new ObjectInputStream(b);
			SkyPlayerSource tmp = (SkyPlayerSource) o.readObject();
			this.source = tmp.source;
			this.url = tmp.url;
			this.name = tmp.name;
			this.urlType = tmp.urlType;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when serialization throws, and otherwise the full serialized form of this
	 * object.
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
