/*
 * Gives Gson a TypeToken for parsing JSON into ActiveServicePushInfo.
 */
package com.selsarix.agent.butler.chat

import com.google.gson.reflect.TypeToken
import com.obbetia.angel.voice.push.ActiveServicePushInfo

class ActiveServicePushInfoTypeToken : TypeToken<ActiveServicePushInfo>()
