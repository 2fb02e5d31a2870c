package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

/**
 * TypeToken 类：
 * 用于表示 `FamilyGroupBean` 类型
 */
class FamilyGroupTypeToken : TypeToken2<FamilyGroupBean>()
