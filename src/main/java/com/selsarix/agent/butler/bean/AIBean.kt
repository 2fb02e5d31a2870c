/*
 * Accumulates a streamed reply chunk by chunk and groups its reasoning text with meta info into
 * ordered segments. updateStreamContent stores each chunk in streamContents and appends it to the
 * shared stringBuilder, which marks the stream open. setSteamDown closes the stream again.
 * getStreamContentStr clears that same builder before joining, so after a call the builder holds
 * only the joined tail.
 */
package com.selsarix.agent.butler.bean

import app.model2.ThinkingMateInfo
import com.alibaba.fastjson.annotation.JSONField

class AIBean : IStreamBean {
    @Transient
    @JSONField(serialize = false, deserialize = false)
    val stringBuilder: StringBuilder = StringBuilder()
    val streamContents: MutableList<String> = mutableListOf()
    override val streamContentList: List<String>
        get() = streamContents
    /**
     * Starts true, so a fresh bean reads as finished until its first chunk arrives.
     */
    var down: Boolean = true
    @JSONField(serialize = false, deserialize = false)
    @Transient
    var spanned: CharSequence? = null
    var thinkingTitle: String = ""
    var firstTitle: String? = null
    var thinking: String = ""
    var printingIndex: Int = 0
    var thinkingDown = false
    val thinkingAndMateInfoList = mutableListOf<ThinkingMateInfo>()
    var mateInfo: MetaInfo? = null
    /**
     * A null meta is ignored. The first meta opens a segment. Later metas overwrite the last
     * segment's meta, and an end status adds an empty segment to collect the thinking that
     * follows.
     */
    fun addMateInfo(mateInfo: MetaInfo?) {
        mateInfo ?: return
        this.mateInfo = mateInfo
        if (thinkingAndMateInfoList.isEmpty()) {
            thinkingAndMateInfoList.add(ThinkingMateInfo().apply {
                this.mateInfo = mateInfo
            })
        } else {
            thinkingAndMateInfoList.lastOrNull()?.mateInfo = mateInfo
            if (mateInfo.meta_status == MetaData.META_STATUS_END) {
                thinkingAndMateInfoList.add(ThinkingMateInfo())
            }
        }
    }

    /**
     * Thinking always goes to the last segment, which is created first if the list is empty.
     */
    fun addThinking(thinkingStr: String) {
        if (thinkingAndMateInfoList.isEmpty()) {
            thinkingAndMateInfoList.add(ThinkingMateInfo())
        }
        thinkingAndMateInfoList.lastOrNull()?.let {
            it.thinking += thinkingStr
        }
    }

    // Joins the stream chunks from the given index onwards, reusing the shared builder
    override fun getStreamContentStr(index: Int): String {
        stringBuilder.clear()
        // An empty list or an index at or past the size yields an empty string. For example,
        // chunks ["a","b","c"] with index 1 give "bc".
        if (streamContents.isNotEmpty() && index < streamContents.size) {
            for (s in streamContents.subList(index, streamContents.size)) {
                stringBuilder.append(s)
            }
        }
        return stringBuilder.toString()
    }

    override fun isStreamDown(): Boolean = down

    override fun setSteamDown() {
        down = true
    }

    override fun updateStreamContent(streamContent: String) {
        down = false
        streamContents.add(streamContent)
        for (c in streamContent) {
            stringBuilder.append(c)
        }
    }
}
