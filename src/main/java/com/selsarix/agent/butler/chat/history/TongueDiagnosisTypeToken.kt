/*
 * Gson type token for TongueDiagnosisBean, decoding TYPE_TONGUE_DIAGNOSIS history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.TongueDiagnosisBean
import com.google.gson.reflect.TypeToken

class TongueDiagnosisTypeToken : TypeToken<TongueDiagnosisBean?>()
