/*
 * Turns a recommendation stream record into a flat, serializable music card. getByRecStreamData
 * parses the record's params JSON into a string map, then parses that map's "musicBg" entry as a
 * list of ImgData. It skips entries with empty URLs. The image falls back to the record's first
 * non-empty image, and both colours fall back to fixed strings.
 */
package com.selsarix.agent.butler.activity.musicollection

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.RecStreamBean
import java.io.Serializable

data class ShortMusicBean(
    var id: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var imgUrl: String? = null,
    var imgColor: String? = null,
    var bgUrl: String? = null,
    var bgColor: String? = null,
    var apkAction: String? = null,
) : Serializable {

    /**
     * Only the first five fields are printed; bgUrl, bgColor and apkAction are left out.
     */
    override fun toString(): String {
        return "ShortMusicBean(id=$id, title=$title, subTitle=$subTitle, imgUrl=$imgUrl, imgColor=$imgColor)"
    }

    companion object {
        fun getByRecStreamData(data: RecStreamBean): ShortMusicBean {
            val param: Map<String, String>? = JsonUtil.parseObject(
                data.params,
                object : TypeToken2<Map<String, String>?>() {}.type)
            val imgDatas: List<ImgData>? = JsonUtil.parseObject(
                param?.get("musicBg"),
                object : TypeToken2<List<ImgData>?>() {}.type)
            // An isBg of 0 marks the background entry and 3 marks the foreground image; other
            // values are never picked here.
            var bgData = imgDatas?.firstOrNull { it.isBg == 0 && !it.url.isNullOrEmpty() }
            var imgData = imgDatas?.firstOrNull { it.isBg == 3 && !it.url.isNullOrEmpty() }

            val recStreamImg = data.imgs?.imgList?.firstOrNull { !it.url.isNullOrEmpty() }

            return ShortMusicBean(
                id = data.id,
                title = data.title,
                subTitle = data.subTitle,
                imgUrl = imgData?.url ?: recStreamImg?.url,
                imgColor = imgData?.colorAll ?: recStreamImg?.imageOriginColor?.colorAll
                ?: "#0494a5",
                bgUrl = bgData?.url,
                bgColor = bgData?.colorAll ?: "#2796a0",
                data.apkAction
            )
        }
    }

    data class ImgData(
        var isBg: Int? = null,
        var url: String? = null,
        var colorLeft: String? = null,
        var colorTop: String? = null,
        var colorAll: String? = null,
        var colorRight: String? = null,
        var colorBottom: String? = null,
    ) : Serializable
}
