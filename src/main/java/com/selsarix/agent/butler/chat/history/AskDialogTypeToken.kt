/*
 * Gson type token for AskDialogBean, decoding TYPE_ASK_DIALOG history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.AskDialogBean
import com.google.gson.reflect.TypeToken

class AskDialogTypeToken : TypeToken<AskDialogBean?>()
