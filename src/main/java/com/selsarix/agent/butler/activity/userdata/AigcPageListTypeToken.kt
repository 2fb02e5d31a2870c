/*
 * Keeps the full generic `HttpResult<PageResultBean>` type so Gson can parse page-list replies.
 */
package com.selsarix.agent.butler.activity.userdata

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2

internal class AigcPageListTypeToken : TypeToken2<HttpResult<PageResultBean>>()
