package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

// Keeps the generic type of the createOrJoinGroup response for JSON parsing
class CreateOrJoinGroupResultType : TypeToken2<HttpResult<FamilyGroupBean>>()
