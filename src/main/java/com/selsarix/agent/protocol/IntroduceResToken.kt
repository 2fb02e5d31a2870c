/*
 * Type token for parsing JSON into ChatControler.IntroduceRes.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.network.reflect.TypeToken2

class IntroduceResToken : TypeToken2<ChatControler.IntroduceRes>() {

}
