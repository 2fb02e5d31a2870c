/*
 * Collects streamed text chunks and serves their joined text. updateStreamContent adds each chunk
 * to both lists and to a cached StringBuilder, and getStreamContentStr returns that builder's
 * contents. The builder is skipped by Java and fastjson serialization, so after a restore it is
 * rebuilt from streamContents.
 */
package com.selsarix.agent.butler.bean

import com.alibaba.fastjson.annotation.JSONField
import app.player.log.Logger2
import java.io.ObjectInputStream
import java.io.Serializable

class EduMarkDownBean : IStreamBean,Serializable {
    val streamContents = mutableListOf<String>()//流式内容
    var appendList = mutableListOf<String>()//最新增量内容
    var down = true//是否数据接收完成

    @Transient
    @JSONField(serialize = false, deserialize = false)
    private var builderCache: StringBuilder? = StringBuilder()
    @get:JSONField(serialize = false, deserialize = false)
    val stringBuilder: StringBuilder
        get() = builderCache ?: StringBuilder().also { builderCache = it }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // Transient fields are not restored, so the joined text is rebuilt from the saved chunks;
        // for example, chunks "ab" and "c" give "abc".
        builderCache = StringBuilder().apply { streamContents.forEach { append(it) } }
    }
    override val streamContentList: MutableList<String>
        get() = streamContents
    /**
     * The index argument is not used, and the whole joined text is always returned.
     */
    override fun getStreamContentStr(index:Int): String {
        if (stringBuilder.isEmpty() && streamContents.isNotEmpty()) {
            Logger2.i("EduMarkDownBean", "getStreamContent: streamContents: $streamContents")
            streamContents.forEach {
                stringBuilder.append(it)
            }
        }
        return stringBuilder.toString()
    } //获取完整的内容

    override fun isStreamDown(): Boolean {
        return down
    }
    override fun setSteamDown() {
        Logger2.i("EduMarkDownBean", "steamDown")
        down = true
    } //设置完成

    override fun updateStreamContent(streamContent: String) {
        Logger2.i("EduMarkDownBean", "updateStreamContent: $streamContent")
        // Each new chunk marks the stream as open again until setSteamDown is called.
        down = false
        streamContents.add(streamContent)
        appendList.add(streamContent)
        for (s in streamContent) {
            stringBuilder.append(s)
        }
    }
}
