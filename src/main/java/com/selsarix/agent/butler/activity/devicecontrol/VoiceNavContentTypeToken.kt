/*
 * Declares the MainData? type token used to parse voice navigation content.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.bean.MainData

internal class VoiceNavContentTypeToken : TypeToken2<MainData?>()
