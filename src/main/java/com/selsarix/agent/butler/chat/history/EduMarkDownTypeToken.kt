/*
 * Gson type token for EduMarkDownBean, decoding TYPE_EDU_MARKDOWN history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.EduMarkDownBean
import com.google.gson.reflect.TypeToken

class EduMarkDownTypeToken : TypeToken<EduMarkDownBean>()
