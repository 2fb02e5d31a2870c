/*
 * Defines a sealed set of singleton page cases whose text and hash come from their class names.
 */
package me

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class PageProperties {
	/**
	 * For example, Alpha hashes as "Alpha".hashCode().
	 */
	override fun hashCode(): Int = toString().hashCode()

	override fun toString(): String = this::class.simpleName!!

	@ExperimentalSerializationApi
	object Alpha : PageProperties()

	@ExperimentalSerializationApi
	object Beta : PageProperties()
}
