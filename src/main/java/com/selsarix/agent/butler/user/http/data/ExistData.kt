/*
 * Holds a query condition that by default joins one operand, name "key" EQUALS value "register",
 * with AND.
 */
package com.selsarix.agent.butler.user.http.data

import java.io.Serializable

class ExistData : Serializable{
    var operator: String = "AND"
    var operands: List<Operand> = listOf(Operand())

    inner class Operand : Serializable{
        var operator: String = "EQUALS"
        var name: String = "key"
        var value: String = "register"
    }
}
