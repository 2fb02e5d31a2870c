/*
 * Type token that lets JsonUtil parse a server reply as HttpResult<FamilyGroupBean>.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

class HttpResultTypeToken : TypeToken2<HttpResult<FamilyGroupBean>>()
