/*
 * Wraps a SerialDescriptor so that it reports its own serialName while every other property and
 * element query is answered by the wrapped descriptor. Forwarding happens on each read rather than
 * by copying at construction.
 */
package me

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// Delegates everything to the original descriptor except the serial name.
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class ComponentView(override val serialName: String, private val original: SerialDescriptor) : SerialDescriptor {
	/**
	 * Getters re-read the original each time, so the view tracks the wrapped descriptor rather
	 * than a snapshot.
	 */
	override val annotations: List<Annotation> get() = original.annotations
	@ExperimentalSerializationApi
	override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
	@ExperimentalSerializationApi
	override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
	@ExperimentalSerializationApi
	override fun getElementIndex(name: String): Int = original.getElementIndex(name)
	@ExperimentalSerializationApi
	override fun getElementName(index: Int): String = original.getElementName(index)
	override val elementsCount: Int get() = original.elementsCount
	/**
	 * Kind is not changed, so a renamed class descriptor still reports its original kind.
	 */
	override val kind: SerialKind get() = original.kind
	@ExperimentalSerializationApi
	override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
	override val isInline: Boolean get() = original.isInline
	override val isNullable: Boolean get() = original.isNullable
}
