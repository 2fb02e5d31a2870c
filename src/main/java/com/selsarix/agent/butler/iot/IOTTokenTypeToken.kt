/*
 * Type token that keeps IOTToken's full type at runtime for JSON parsing.
 */
package com.selsarix.agent.butler.iot

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.obbetia.angel.voice.push.dialog.data.IOTToken

class IOTTokenTypeToken : TypeToken2<IOTToken>()
