/*
 * Holds one video search response as public fields: summary values plus lists of singers,
 * background images, albums, videos and music. Videos nest further, since each VideoListItem
 * carries images, corner icons, a PlaySourceModel, hit results and ShortVideoItem entries, and
 * each ShortVideoItem carries its own play sources. Every nested type implements Serializable
 * directly or through MediaBaseData, so the whole object can go through Java serialization as long
 * as the list implementations stored in it are serializable. No method checks values, and any
 * field or list may be null.
 */
package com.selsarix.agent.butler.bean;

import java.io.Serializable;
import java.util.List;

// 视频搜索数据类
public class VideoSearchData implements Serializable {

    public String description; // 视频描述信息
    public String music_title;
    /**
     * music_type and play_type are ints, so a missing value reads as 0 rather than null.
     */
    public int music_type;
    public int play_type;
    public String mv_action;
    /**
     * Boxed Long, so it stays null when not set, unlike the int fields, which default to 0.
     */
    public Long total;  // 总结果数
    /**
     * Stored as text rather than a number, so it must be parsed before any arithmetic or
     * comparison.
     */
    public String played_num; // 已播放数量

    public List<SingerItem> singer_list; // 歌手列表
    public List<BgItem> bg_list; // 背景图片列表
    public List<AlbumItem> album_list; // 专辑列表
    public List<VideoListItem> video_list; // 视频列表
    public List<MusicListItem> music_list; // 音乐列表



    @Override
    public String toString() {
        // Prints only video_list, leaving the other lists and scalar fields out of the text.
        return "VideoSearchData{" +
                "video_list=" + video_list +
                '}';
    }



    /**
     * 音乐项
     */
    public static class MusicListItem extends MediaBaseData implements Serializable {
        /**
         * Also carries aiMediaSceneType from MediaBaseData, which already makes it Serializable.
         */
        public String duration;
        public String search_title;
        public String title;
        public String action;
        public String data_id;
        public String tag_code; //标签id
        public String tag_name;
        public String tag;
        public String singer_name;
        public String image_url;
        public String mv_id;
        public String mvAction;
        /**
         * is_mv, status and type default to 0 when unset, and is_mv is an int rather than a
         * boolean.
         */
        public int is_mv;
        public int status;
        public int type;
    }

    /**
     * 专辑项
     */
    public static class AlbumItem extends MediaBaseData {
        /**
         * AlbumItem and SingerItem declare the same six fields and both inherit aiMediaSceneType,
         * so code handling one can read the other the same way.
         */
        public String title;
        public String action;
        public String data_id;
        public String tag_name;
        public String tag;
        public String image_url;
    }

    /**
     * 歌手项
     */
    public static class SingerItem extends MediaBaseData{
        public String title;
        public String action;
        public String data_id;
        public String tag_name;
        public String tag;
        public String image_url;
    }

    /**
     * 背景项
     */
    public static class BgItem implements Serializable{
        public String url; // 背景图片URL
        public String size; // 图片大小
        public String pic_type; // 图片类型
        public String style;
        /**
         * Colour values for this background, held as strings in the nested ImageColor.
         */
        public ImageColor image_calc_color;

    }

    /**
     * 视频项
     */
    public static class VideoListItem implements Serializable{
        /**
         * VideoListItem and ShortVideoItem share most fields. Only this type adds sub_title,
         * updatedPeriod, playSourceModel, hitResults and short_videos, while ShortVideoItem has
         * play_sources instead.
         */
        public String id; // 视频ID
        public String title; // 视频标题
        public String shortTitle; // 视频短标题
        public String category_id; // 分类ID
        public String category_name; // 分类名称
        public String score; // 视频评分
        public String sub_title;
        public List<ImageItem> images; // 视频图片列表
        public List<CornerItem> corner_icons; // 角标图标列表
        public List<CornerItem> buy_corner_icons; // 购买角标列表
        public String action; // 视频动作
        public String third_source; // 第三方来源
        public int charge_type; // 收费类型
        public int update_segment; // 更新片段数
        public int total_segment; // 总片段数
        public String app_image; // 应用图片
        public String app_title; // 应用标题
        public String app_pkg; // 应用包名
        public String tag_name; // 标签名称
        public String actor; // 演员
        public boolean video_vip; // 是否为VIP视频
        public boolean auto_play;
        public String updatedPeriod;
        public PlaySourceModel playSourceModel;
        public List<HitResults> hitResults;
        /**
         * Nesting stops at one level, because ShortVideoItem has no list of short videos of its
         * own.
         */
        public List<ShortVideoItem> short_videos;
        public String description;




        @Override
        public String toString() {
            // Leaves out sub_title, updatedPeriod, playSourceModel and hitResults. It ends with a
            // space and a newline, so in a printed list each item ends its own line.
            return "VideoListItem{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", shortTitle='" + shortTitle + '\'' +
                    ", category_id='" + category_id + '\'' +
                    ", category_name='" + category_name + '\'' +
                    ", score='" + score + '\'' +
                    ", images=" + images +
                    ", corner_icons=" + corner_icons +
                    ", buy_corner_icons=" + buy_corner_icons +
                    ", action='" + action + '\'' +
                    ", third_source='" + third_source + '\'' +
                    ", charge_type=" + charge_type +
                    ", update_segment=" + update_segment +
                    ", total_segment=" + total_segment +
                    ", app_image='" + app_image + '\'' +
                    ", app_title='" + app_title + '\'' +
                    ", app_pkg='" + app_pkg + '\'' +
                    ", tag_name='" + tag_name + '\'' +
                    ", actor='" + actor + '\'' +
                    ", video_vip=" + video_vip +
                    ", auto_play=" + auto_play +
                    ", description='" + description + '\'' +
                    ", short_videos=" + short_videos +
                    "} \n";
        }
    }
    /**
     * 短视频项
     */
    public static class ShortVideoItem implements Serializable{
        public String id; // 短视频ID
        public String title; // 短视频标题
        public String shortTitle; // 短视频短标题
        public String category_id; // 分类ID
        public String category_name; // 分类名称
        public String score; // 短视频评分
        public List<ImageItem> images; // 短视频图片列表
        public List<CornerItem> corner_icons; // 角标图标列表
        public List<CornerItem> buy_corner_icons; // 购买角标列表
        public String action; // 视频动作
        public String third_source; // 第三方来源
        public int charge_type; // 收费类型
        public int update_segment; // 更新片段数
        public int total_segment; // 总片段数
        public String app_image; // 应用图片
        public String app_title; // 应用标题
        public String app_pkg; // 应用包名
        public String tag_name; // 标签名称
        public String actor; // 演员
        public boolean video_vip; // 是否为VIP视频
        public boolean auto_play;
        public String description;
        /**
         * Each short video lists its own play sources rather than holding a single
         * PlaySourceModel.
         */
        public List<PlaySourcesItem> play_sources;

        @Override
        public String toString() {
            // Unlike VideoListItem.toString, this prints every field of the class and adds no
            // trailing newline.
            return "ShortVideoItem{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", shortTitle='" + shortTitle + '\'' +
                    ", category_id='" + category_id + '\'' +
                    ", category_name='" + category_name + '\'' +
                    ", score='" + score + '\'' +
                    ", images=" + images +
                    ", corner_icons=" + corner_icons +
                    ", buy_corner_icons=" + buy_corner_icons +
                    ", action='" + action + '\'' +
                    ", third_source='" + third_source + '\'' +
                    ", charge_type=" + charge_type +
                    ", update_segment=" + update_segment +
                    ", total_segment=" + total_segment +
                    ", app_image='" + app_image + '\'' +
                    ", app_title='" + app_title + '\'' +
                    ", app_pkg='" + app_pkg + '\'' +
                    ", tag_name='" + tag_name + '\'' +
                    ", actor='" + actor + '\'' +
                    ", video_vip=" + video_vip +
                    ", auto_play=" + auto_play +
                    ", description='" + description + '\'' +
                    ", play_sources=" + play_sources +
                    '}';
        }

    }




    /**
     * 图片项
     */
    public static class ImageItem implements Serializable{
        public String url; // 图片URL
        public String size; // 图片大小
        public int flag; // 标志
        public String pic_type; // 图片类型
        public String style; // 样式
        public String detail_color;
        public String picture_color;
        public String overlay_color;
    }

    /**
     * 播放源项
     */
    public static class PlaySourcesItem implements Serializable{
        public String id; // 播放源ID
        public String title; // 播放源标题
        public String source_name; // 播放源名称
        public String source;
        public String tag; // 播放源标签
        public String stream_info;
        /**
         * start_time, end_time, head_time, tail_time and duration are ints with no unit stated in
         * the code, and unset values read as 0.
         */
        public int start_time; // 开始时间
        public int end_time; // 结束时间
        public int head_time;

        public int tail_time;

        public int duration; // 时长
        public int policy_id; // 策略ID
        public String url_type; // URL类型
        public String selsarix_v_id;
        public String selsarix_m_id;
        public String org_selsarix_v_id;
        public String org_selsarix_m_id;
        public String url;
        public String streamType;
        public String license;
        public String vu_id;



    }

    /**
     * 角标项
     */
    public static class CornerItem implements Serializable{
        /**
         * All flags here, including is_trailer, are ints rather than booleans, so unset ones read
         * as 0.
         */
        public int type; // 角标类型
        public int position; // 角标位置
        public String static_icon; // 静态图标URL
        public String animate_icon; // 动画图标URL
        public int is_trailer; // 是否为预告片
        public int advance_status;

    }

    public static class PlaySourceModel implements Serializable{
        /**
         * Holds only a URL type and a play URL. VideoListItem keeps one of these alongside
         * hitResults.
         */
        public String urlType;
        public String playUrl;

    }

    public static class HitResults implements Serializable{
        /**
         * One hit type string for each entry in VideoListItem.hitResults.
         */
        public String hitType;

    }

    public static class ImageColor implements Serializable{
        /**
         * Every colour value is kept as an unparsed string, grouped by left, right, whole card and
         * bottom.
         */
        public  String primary_left;
        public  String card_left_background;
        public  String card_left_light;
        public  String card_right_background;
        public  String card_right_light;

        public  String primary_all;
        public  String card_all_background;
        public  String card_all_light;

        public  String card_bottom_background;
        public  String card_bottom_light;

    }







}
