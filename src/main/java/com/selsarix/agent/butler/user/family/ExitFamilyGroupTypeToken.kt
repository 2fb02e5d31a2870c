/*
 * Supplies the type that exitFamilyGroupRequest passes to JsonUtil.fromJson for FamilyGroupBean.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

class ExitFamilyGroupTypeToken : TypeToken2<FamilyGroupBean>()
