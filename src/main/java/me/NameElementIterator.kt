package me

import kotlinx.serialization.descriptors.SerialDescriptor

class NameElementIterator(val descriptor: SerialDescriptor) : Iterator<String> {
	private var remaining = descriptor.elementsCount

	override fun hasNext(): Boolean = remaining > 0

	// Walks the elements from index 0 upwards while counting down what is left.
	override fun next(): String {
		// With 2 elements, remaining goes 2 then 1, giving names at index 0 then 1.
		return descriptor.getElementName(descriptor.elementsCount - remaining--)
	}
}
