package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

// Keeps the generic type of the changeMainAccount response for JSON parsing
class ChangeMainAccountResultType : TypeToken2<FamilyGroupBean>()
