/*
 * Serializable image data for a block, where logo, background, image list and corner icons may
 * each be null. getCornerIconByPosition looks up a corner icon URL by position. isSameImages
 * compares two instances by URL, first as single images, then as a vertical plus horizontal pair.
 */
package com.selsarix.agent.butler.bean

import android.text.TextUtils
import java.io.Serializable

/**
 * 文本类型的 block 可能什么都没有，注意判空。
 */
class BlockImages : Serializable {
    var logo: RecImgInfo? = null
    var background: RecImgInfo? = null
    var imgList: List<RecImgInfo>? = null
    var cornerIcons: List<CornerIcons>? = null

    class RecImgInfo : Serializable {
        var style: String? = null //图片类型：v - 竖； h - 横
        var url: String? = null
        var cardBackgroundColor: String? = null//卡片背景色
        var cardLightColor: String? = null//卡片背景光色
        var pictureColor: String? = null//图片底色
        var picType: String? = null //图片类型
        var width = 0 //图片宽
        var height = 0 //图片高
        var imageOriginColor: ImageOriginColor? = null//图片颜色取值
    }

    //图片颜色取值
    class ImageOriginColor : Serializable {
        var colorTop: String? = null //图片上取色
        var colorBottom: String? = null //图片下取色
        var colorAll: String? = null //图片合成取色
        var colorLeft: String? = null //图片左取色
        var colorRight: String? = null //图片右取色
    }

    class CornerIcons : Serializable {
        var position = 0
        var iconUrl: String? = null
    }

    /**
     * Returns the URL of the first icon whose position matches, so with duplicate positions the
     * earlier entry wins; null when cornerIcons is null, empty or has no match.
     */
    fun getCornerIconByPosition(position: Int): String? {
        cornerIcons?.let {
            for (icon in it) {
                if (icon.position == position) {
                    return icon.iconUrl
                }
            }
        }

        return null
    }

    /**
     * 判断两个图片资源为完全相同，要求一张竖图和一张横图必须完全相同
     */
    fun isSameImages(otherImages: BlockImages?): Boolean {
        // 处理单图场景
        imgList?.let { cur ->
            if (cur.size == 1) {
                // The shortcut applies only when both lists hold exactly one entry; sizes 1 and 2,
                // for example, fall through to the style check.
                otherImages?.imgList?.let { target ->
                    if (target.size == 1) {
                        return TextUtils.equals(cur.get(0)?.url, target.get(0)?.url)
                    }
                }
            }
        }

        // Only the first entry of each style counts, and entries with any other style are ignored.
        val imgViewV = imgList?.firstOrNull { it.style == "v" }
        val targetImgViewV = otherImages?.imgList?.firstOrNull { it.style == "v" }
        val imgViewH = imgList?.firstOrNull { it.style == "h" }
        val targetImgViewH = otherImages?.imgList?.firstOrNull { it.style == "h" }
        // All four images must exist, so a list lacking either style gives false even when the
        // other style's URLs match.
        if (imgViewV != null && targetImgViewV != null && imgViewH != null && targetImgViewH != null) {
            return TextUtils.equals(imgViewV.url, targetImgViewV.url) && TextUtils.equals(
                imgViewH.url,
                targetImgViewH.url
            )
        }

        return false
    }
}
