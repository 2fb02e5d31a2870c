/*
 * Holds the status code and message returned by charge calls.
 */
package com.renrofen.hqd.charge

data class ChargeBean(
    val status: Int,
    val message: String
)
