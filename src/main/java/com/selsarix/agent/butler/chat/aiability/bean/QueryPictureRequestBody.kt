package com.selsarix.agent.butler.chat.aiability.bean

import java.io.Serializable

//userId 用户id
//textPrompt  提示词
//picturePrompt  上传的图片
//pictureStyle  图片风格
class QueryPictureRequestBody(
    val userId: String? = null,

    val textPrompt: String? = null,

    val picturePrompt: String? = null,

    val pictureStyle: String? = null,

    ) : Serializable
