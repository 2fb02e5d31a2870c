/*
 * Subclasses TypeToken2 with String as its type argument, adding no members.
 */
package com.selsarix.agent.butler.module

import com.ralvifen.cooui.network.reflect.TypeToken2

class PageListTypeToken : TypeToken2<String>() {
}
