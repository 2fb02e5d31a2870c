package me

import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorElementIterator(val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {
	private var remaining = descriptor.elementsCount

	override fun hasNext(): Boolean = remaining > 0

	// Walks the elements from index 0 upwards while counting down what is left.
	override fun next(): SerialDescriptor {
		// With 3 elements, remaining goes 3, 2, 1, so indexes 0, 1, 2 come out in order.
		return descriptor.getElementDescriptor(descriptor.elementsCount - remaining--)
	}
}
