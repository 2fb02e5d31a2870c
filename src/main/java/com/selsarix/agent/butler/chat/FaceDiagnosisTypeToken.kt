package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.bean.FaceDiagnosisBean
import com.google.gson.reflect.TypeToken

/**
 * 面部诊断 Gson 反射 TypeToken。
 */
internal class FaceDiagnosisTypeToken : TypeToken<FaceDiagnosisBean>()
