/*
 * A paged list of SkyPlayerItem entries with a total count, current index, page number and a type
 * that defaults to IDLE, serializable to and from bytes.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/** 列表数据结构 */
public class SkyPlayerListItem implements Serializable {
	private static final long serialVersionUID = 7469317408521686422L;

	public List<SkyPlayerItem> list;// 列表
	public int total = 0;// 列表总数
	public int current = 0;// 当前索引
	public int page = 0;// 当前页

	public SkyPlayerUtils.SkyPlayerType type = SkyPlayerUtils.SkyPlayerType.IDLE; // 数据类型，是否为直播列表

	public SkyPlayerListItem() {
	}

	/**
	 * Copies all five fields from the deserialized object. On null or malformed data they stay at
	 * their defaults, which leaves list null.
	 */
	public SkyPlayerListItem(byte[] data) {
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(data);
			ObjectInputStream o = new ObjectInputStream(b);
			SkyPlayerListItem tmp = (SkyPlayerListItem) o.readObject();
			this.list = tmp.list;
			this.total = tmp.total;
			this.current = tmp.current;
			this.page = tmp.page;
			this.type = tmp.type;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nested SkyPlayerItem objects are serialized whole here, and reading them back restores all
	 * their fields directly rather than through SkyPlayerItem's own byte constructor.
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
