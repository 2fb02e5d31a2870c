/*
 * Page payload deserialized from JSON by both fastjson and Gson, holding tab info, content
 * containers and display settings. compareTo treats two instances as equal only through a matching
 * nonempty md5, and toString prints just a summary of the paging and tab fields.
 */
package com.selsarix.agent.butler.bean

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MainData : Comparable<MainData?>, Serializable {
    var code: Int? = null
    var total: Int = 0
    var md5 = ""
    var lastPage: Int = 0
    var tabId: Int = 0
    var contents: MutableList<Container>? = null


    var blockContainers: MutableList<BlockContiner>? = null
    var tabConfig: TabConfig? = null
    var tabTitle: String? = null
    var isPares: Boolean = false
    var bg = ""
    var bg2 = ""
    var param: String ?= null
    /**
     * Both annotations map the JSON key isSubscribed, so either parser fills this Int field.
     */
    @JSONField(name = "isSubscribed")
    @SerializedName(value = "isSubscribed")
    var subscribed: Int = 0
    var onlyShowFirstScreen: Int = 0
    var sinkSize = 0

    override fun toString(): String {
        return "MainData(" +
                "total=" + total +
                ", md5='" + md5 + '\'' +
                ", lastPage=" + lastPage +
                ", tabId=" + tabId +
                ", tabTitle=" + tabTitle +
                ", isPares=" + isPares +
                ')'
    }

    /**
     * Returns 0 only when another has a nonempty md5 equal to this one; a null argument, an empty
     * md5 or a different md5 all give -1.
     */
    override fun compareTo(another: MainData?): Int {
        if (!TextUtils.isEmpty(another?.md5) && another?.md5 == md5) {
            return 0
        }
        return -1
    }

    class TabConfig : Serializable {
        var blockFocusCornerLeftTop: String? = null
        var blockFocusCornerRightBottom: String? = null
    }
}
