/*
 * Provides a TypeToken2 subclass that carries the full AgentPushBean<SourceDatas> type for generic
 * JSON parsing.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.SourceDatas

class AgentPushBeanToken : TypeToken2<AgentPushBean<SourceDatas>>() {

}
