package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

/**
 * TypeToken 类：
 * 用于表示 `FamilyGroupBean` 类型
 * The subclass keeps FamilyGroupBean as a type argument so JsonUtil can see it despite erasure.
 */
class FamilyGroupTypeToken : TypeToken2<FamilyGroupBean>()
