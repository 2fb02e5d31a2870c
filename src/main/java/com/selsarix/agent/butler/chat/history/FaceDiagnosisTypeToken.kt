/*
 * Gson type token for FaceDiagnosisBean, decoding TYPE_FACE_DIAGNOSIS history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.FaceDiagnosisBean
import com.google.gson.reflect.TypeToken

class FaceDiagnosisTypeToken : TypeToken<FaceDiagnosisBean?>() {

}
