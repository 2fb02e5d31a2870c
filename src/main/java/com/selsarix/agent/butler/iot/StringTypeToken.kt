/*
 * Type token for parsing a JSON response as a String.
 */
package com.selsarix.agent.butler.iot

import com.ralvifen.cooui.network.reflect.TypeToken2

class StringTypeToken : TypeToken2<String>()
