/*
 * Gives JSON parsing the OnClickData target type through a Gson TypeToken subclass.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import com.selsarix.agent.butler.bean.OnClickData
import com.google.gson.reflect.TypeToken

internal class OnClickDataTypeToken : TypeToken<OnClickData>() {}
