/*
 * Gson type token for the nested generic AigcTaskResult<HttpResult<HomeworkOriginData?>?>.
 * Subclassing TypeToken keeps all the type arguments available when TYPE_HOMEWORK rows are
 * decoded.
 */
package com.selsarix.agent.butler.chat.history

import com.ralvifen.cooui.network.bean.HttpResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.HomeworkOriginData
import com.google.gson.reflect.TypeToken

class HomeworkTypeToken : TypeToken<AigcTaskResult<HttpResult<HomeworkOriginData?>?>>()
