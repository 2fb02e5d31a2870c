/*
 * Gson TypeToken subclass that gives the runtime Type of MetaInfo.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.bean.MetaInfo
import com.google.gson.reflect.TypeToken

class MetaInfoTypeToken : TypeToken<MetaInfo>()
