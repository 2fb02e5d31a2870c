package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.bean.TongueDiagnosisBean
import com.google.gson.reflect.TypeToken

/**
 * 舌象诊断 Gson 反射 TypeToken。
 */
internal class TongueDiagnosisTypeToken : TypeToken<TongueDiagnosisBean>()
