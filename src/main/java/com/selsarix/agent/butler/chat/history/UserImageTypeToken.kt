/*
 * Gson type token for UserImageBean, decoding TYPE_USER_IMAGES history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.UserImageBean
import com.google.gson.reflect.TypeToken

class UserImageTypeToken : TypeToken<UserImageBean?>() {

}
