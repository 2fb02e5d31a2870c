/*
 * Exposes a descriptor's child descriptors and element names as Iterables. Each iterator() call
 * builds a fresh iterator that runs in index order, so they can be looped more than once.
 */
package me

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@ExperimentalSerializationApi
val SerialDescriptor.elementDescriptors: Iterable<SerialDescriptor>
	get() = object : Iterable<SerialDescriptor> {
		// this@elementDescriptors refers to the receiver descriptor, not the anonymous Iterable.
		override fun iterator(): Iterator<SerialDescriptor> = DescriptorElementIterator(this@elementDescriptors)
	}

@ExperimentalSerializationApi
val SerialDescriptor.elementNames: Iterable<String>
	get() = object : Iterable<String> {
		override fun iterator() : Iterator<String> = NameElementIterator(this@elementNames)
	}
