/*
 * One quality option with its URL; fastjson maps the is_default and is_vip integer flags by
 * explicit name.
 */
package com.selsarix.player.plugin.sdk.own.data

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class VideoDefinition(
    var definition: String?=null,
    @field:JSONField(name = "is_default")
    var is_default: Int?=0,
    @field:JSONField(name = "is_vip")
    var is_vip: Int?=0,
    var url: String?=null
):Serializable
