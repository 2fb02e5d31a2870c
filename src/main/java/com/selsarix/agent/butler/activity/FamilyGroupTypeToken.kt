/*
 * Subclass that captures FamilyGroupBean as a generic type for JSON parsing.
 */
package com.selsarix.agent.butler.activity

import com.ralvifen.cooui.network.reflect.TypeToken2

class FamilyGroupTypeToken : TypeToken2<FamilyGroupBean>() {

}
