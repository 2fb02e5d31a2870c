/*
 * Response of the config request; configs holds the encrypted settings.
 */
package com.renrofen.hqd.config

data class ConfigBean(var status: Int, val message: String, val configs: String)
