/*
 * Captures the same generic type, for parsing responses that request several media ids at once.
 */
package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2

class GetMultiMediaDetailTypeToken : TypeToken2<HttpResult<MultiMediaDetailBean>>()
