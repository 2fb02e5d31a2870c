/*
 * Captures the nested HttpResult<FamilyGroupBean> type so JSON parsing keeps the generic argument.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

internal class HttpResultFamilyGroupBeanTypeToken : TypeToken2<HttpResult<FamilyGroupBean>>()
