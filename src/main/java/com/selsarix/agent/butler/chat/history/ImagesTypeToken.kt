/*
 * Gson type token for ImagesBean, decoding TYPE_IMAGES history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.ImagesBean
import com.google.gson.reflect.TypeToken

class ImagesTypeToken : TypeToken<ImagesBean>()
