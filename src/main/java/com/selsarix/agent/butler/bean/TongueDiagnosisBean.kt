/*
 * Wraps a nullable, mutable list of SlotsContent items so it can be serialized.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

data class TongueDiagnosisBean(
    var data: MutableList<SlotsContent>? = null
): Serializable{
}
