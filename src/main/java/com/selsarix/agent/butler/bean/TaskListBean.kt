/*
 * Collects streamed text chunks for a task list that may carry a WidgetBean. Raw chunks live in
 * streamContents, and their joined text lives in a builder that is recreated when missing.
 * updateStreamContent adds a chunk and clears the down flag, and setSteamDown sets the flag again.
 * getStreamContentStr returns the joined text.
 */
package com.selsarix.agent.butler.bean

import com.alibaba.fastjson.annotation.JSONField
import app.player.log.Logger2
import java.io.ObjectInputStream
import java.io.Serializable

class TaskListBean : IStreamBean, Serializable {

    var widgetBean: WidgetBean? = null
    val streamContents = mutableListOf<String>()
    var down = true

    /**
     * Transient, so Java deserialization leaves it null until readObject or the stringBuilder
     * getter rebuilds it.
     */
    @Transient
    private var builder: StringBuilder? = StringBuilder()

    @get:JSONField(serialize = false, deserialize = false)
    val stringBuilder: StringBuilder
        get() = builder ?: StringBuilder().also { builder = it }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        builder = StringBuilder().apply { streamContents.forEach { append(it) } }
    }

    override val streamContentList: MutableList<String>
        get() = streamContents

    override fun getStreamContentStr(index: Int): String {
        // Rebuilds from the chunks only when the builder is empty; otherwise the builder is
        // returned as is, and index is ignored.
        if (stringBuilder.isEmpty() && streamContents.isNotEmpty()) {
            Logger2.i("TaskListBean","getStreamContent: streamContents: $streamContents")
            streamContents.forEach {
                stringBuilder.append(it)
            }
        }
        return stringBuilder.toString()
    }

    override fun isStreamDown(): Boolean {
        return down
    }

    override fun setSteamDown() {
        down = true
    }

    override fun updateStreamContent(streamContent: String) {
        down = false
        streamContents.add(streamContent)
        streamContent.forEach {
            stringBuilder.append(it)
        }
    }
}
