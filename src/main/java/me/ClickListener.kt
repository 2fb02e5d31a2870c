/*
 * Adds four singleton cases under PageProperties, each inheriting its class-name toString and
 * matching hashCode.
 */
package me

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class ClickListener : PageProperties() {
	object Gamma : ClickListener()

	object Delta : ClickListener()

	object Epsilon : ClickListener()

	object Zeta : ClickListener()
}
