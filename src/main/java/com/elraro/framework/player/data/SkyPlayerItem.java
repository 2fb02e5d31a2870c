/*
 * A large flat record describing one playable program: identifiers, URLs, flags and prices used by
 * the player, with a nested DefinitionSource for per-definition URLs. toBytes serializes the whole
 * object with Java serialization. The byte-array constructor deserializes a temporary copy and
 * copies only a subset of its fields into the new instance. Most string fields start as empty
 * strings, but htmlUrl, source_sign_vip, category_id, playSouceId and the lists and arrays start
 * as null.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/** 播放和显示的数据结构 */
public class SkyPlayerItem implements Serializable {
	/**
	 * This value is fixed, so bytes written by toBytes stay readable while the class shape stays
	 * compatible; changing it makes previously written bytes fail to deserialize.
	 */
	private static final long serialVersionUID = 4127053106187143544L;

	/**
	 * Identifier fields default to empty strings, so a fresh instance has no null ids unless a
	 * caller or deserialization sets one.
	 */
	public String id = "";// 节目Id
	public String htmlUrl;// 节目的html链接地址
	public String name = "";// 节目名称
	public String title = "";// 节目标题
	public String url = "";// 播放地址
	public SkyPlayerUtils.SkyPlayerType type = SkyPlayerUtils.SkyPlayerType.VIDEO_ONLINE;// 播放类型
	public boolean needParse = true; // 是否需要解析真实的播放地址
	public boolean isOperative = false; // 是否运营数据
	public String childId = "";// 数据详情的子节目Id
	public String position = "";// 录播地址
	public String framentPosition = "";// 录播列表的地址
	public String iconUrl = "";// 节目图片地址
	public String description = "";// 节目描述
	public String duration = "";// 节目长度
	public String playUrl = "";// 播放地址
	public String listName = "";// ListName
	public String lrcUrl = "";// 歌词地址
	public String user_type = "";// 用户标识
	public int movieStart = 0;// 影片起始位置
	public int movieEnd = 0;// 影片终点位置
	public int index = 0;// 节目所在播放列表的index位置
	public int total = 0;// 列表长度
	public String source = "";// 播放的源
	public SkyPlayerUtils.SkyResolution resolution = SkyPlayerUtils.SkyResolution.DEFAULT;// 播放清晰度
	public boolean collect = true; // 是否需要收藏功能
	public String provider = "";// 点播视频源提供者
	public boolean needMediaPlayer = false;// 需要强制用mediaplayer播放
	public String cookie = "";// cookie
	public boolean live = false;// 是否是直播
	public String urlType = "";// 地址的url类型
	public String uid = "";// 台标的UID
	public String rsPath = "";// 台标的rsPath
	public String hid = "";// 综艺节目的hid
	public boolean zongYi = false;// 是否是综艺节目
	public String UA = "";// UA
	public boolean needHistory = true; // 是否需要播放记录功能
	public boolean phone = false;// 是否用手机的方式播放
	public boolean isPay = false;// 是否是付费媒资
	public boolean readHistory = true; // 是否读取播放记录功能
	public String third_id = "";// 视频源id
	public int segmentAction = 0;
	public String streamType = "";// 码流标识
	public String streamInfo = "";// 流信息
	public List<DefinitionSource> definition_sources;// 多源信息
	public String video_type = "";// 媒资的video_type
	public boolean is_trailer = false;// 媒资的is_trailer
	public boolean isSingleChipPurchase = false;// 单片购买标志
	public String node_type = ""; // 节点类型
	public String movie_source = "";// 视频源
	public String source_sign = "";// 视频源筛选标识
	public String source_sign_vip;// vip用户视频源筛选标识
	public String source_id = "";// 视频源id
	public String category_id;
	public String playSouceId;
	public int auth_type = 0;// 鉴权类型
	public int business_type = 0;// 业务类型
	public String vu_id = "";
	public int preview_type = 0;// 预览类型
	public int live_status = 0;// 直播状态
	public boolean isFeature;// 是否正片
	public String is_coupon = "";
	public String targetVid = "";// 该字段用来当作勾选按钮的判断唯一标识
	public String targetMid = "";// 该字段用来当作两个item之间的转换
	public String selsarix_m_id = "";// 本地自生成特殊m_id
	public String selsarix_v_id = "";// 本地自生成特殊v_id
	public String third_source = "";// 第三方的播放平台
	public String channel_name = "";// 来源名称
	public String channel_id = "";// 来源ID
	public String source_name = "";
	public List<ImageUrl> images;// 用来保存图片
	public String ABTest = "";
	public String episode_sub_title = "";
	public String variety_period = "";
	public boolean isSuperPrePlay = false;
	public boolean isShortVideo;// 是否短视频
	public String[] multi_source_sign;// 多源标识
	/**
	 * Defaults to -2, unlike the other int fields, which default to 0.
	 */
	public int interact_type = -2;
	public String iconUrlH = "";
	public int rotate_topic_type;// 合集的播放类型
	public float price;// 价格
	public float vip_price;
	public boolean isAdvanceBatch;// 多集打包购买
	public int update_status;// 多集的更新状态
	public int segment_index;
	public boolean isFrament;// 是否片段

	/**
	 * Serializable, so that a list of these can travel inside the toBytes output along with the
	 * item.
	 */
	public static class DefinitionSource implements Serializable {
		public String definition;
		public String url;
		public int is_vip;
		public int is_default;
	}

	public SkyPlayerItem() {
	}

	/**
	 * Deserializes a temporary SkyPlayerItem and copies only selected fields, among them id, name,
	 * url, type, needParse, needHistory, list position and resolution. Fields that are not copied,
	 * such as title, framentPosition, definition_sources, images, price and isPay, keep their
	 * initializer values even when the bytes contained them. On null, malformed or wrong-type data
	 * the exception is printed and the whole object keeps its defaults.
	 */
	public SkyPlayerItem(byte[] data) {
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(data);
			ObjectInputStream o = new ObjectInputStream(b);
			SkyPlayerItem tmp = (SkyPlayerItem) o.readObject();
			this.id = tmp.id;
			this.name = tmp.name;
			this.url = tmp.url;
			this.type = tmp.type;
			this.isOperative = tmp.isOperative;
			this.needParse = tmp.needParse;
			this.childId = tmp.childId;
			this.position = tmp.position;
			this.iconUrl = tmp.iconUrl;
			this.description = tmp.description;
			this.duration = tmp.duration;
			this.playUrl = tmp.playUrl;
			this.listName = tmp.listName;
			this.lrcUrl = tmp.lrcUrl;
			this.movieStart = tmp.movieStart;
			this.movieEnd = tmp.movieEnd;
			this.index = tmp.index;
			this.total = tmp.total;
			this.source = tmp.source;
			this.resolution = tmp.resolution;
			this.collect = tmp.collect;
			this.htmlUrl = tmp.htmlUrl;
			this.provider = tmp.provider;
			this.needMediaPlayer = tmp.needMediaPlayer;
			this.cookie = tmp.cookie;
			this.live = tmp.live;
			this.urlType = tmp.urlType;
			this.uid = tmp.uid;
			this.rsPath = tmp.rsPath;
			this.hid = tmp.hid;
			this.zongYi = tmp.zongYi;
			this.UA = tmp.UA;
			this.needHistory = tmp.needHistory;
			this.phone = tmp.phone;
			this.business_type = tmp.business_type;
			this.preview_type = tmp.preview_type;
			this.is_coupon = tmp.is_coupon;
			this.iconUrlH = tmp.iconUrlH;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes every serializable field, including the ones the byte constructor ignores. Returns
	 * null when serialization fails, for example if a list holds a non-serializable element.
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
