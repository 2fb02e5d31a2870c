/*
 * Gson type token for UserApkBean, decoding TYPE_USER_APK history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.UserApkBean
import com.google.gson.reflect.TypeToken

class UserApkTypeToken : TypeToken<UserApkBean?>()
