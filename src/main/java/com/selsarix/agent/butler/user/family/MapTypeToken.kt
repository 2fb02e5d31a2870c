/*
 * Type token for parsing a JSON object into Map<String,String>.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.reflect.TypeToken2

class MapTypeToken : TypeToken2<Map<String,String>>()
