/*
 * Subclassing records HttpResult<FamilyGroupBean> as a superclass type argument, which reflection
 * can read despite erasure.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

class FamilyGroupResultType : TypeToken2<HttpResult<FamilyGroupBean>>()
