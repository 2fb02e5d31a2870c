/*
 * Captures FamilyGroupBean as a reflectable type for JSON parsing of group data.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

internal class FamilyGroupBeanTypeToken : TypeToken2<FamilyGroupBean>()
