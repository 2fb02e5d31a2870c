/*
 * Serializable record of a generated short play with its scenes, music, cover and task state.
 * Every field is nullable with a null default, so partial payloads still build.
 */
package com.selsarix.agent.butler.bean

import app.model2.NullableStringAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

data class AIShortPlayBean(
    val backgroundMusic: String? = null,
    val coverUrl: String? = null,
    val createTime: Long? = null,
    val nickname: String? = null,
    val releaseDate: String? = null,
    val scenes: List<Scene>? = null,
    val status: Int? = null,
    val summary: String? = null,
    @JsonAdapter(NullableStringAdapter::class) val taskId: String? = null,
    val taskStatus: Int? = null,
    val theme: String? = null,
    val title: String? = null
) : Serializable
