/*
 * Supplies, through its type property, the full generic type HttpResult of a KangBaoUserBean list
 * used to parse account JSON.
 */
package com.selsarix.agent.butler.user.kangbao

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2

class HttpResultListToken : TypeToken2<HttpResult<List<KangBaoUserBean>>>()
