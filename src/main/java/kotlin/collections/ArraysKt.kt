/*
 * Thin named wrappers over standard array operations: joining to strings, sorting a prefix,
 * copying ranges with copyInto, filling, and collecting non-null items. Each function forwards its
 * arguments to one library call, so bounds checks and exceptions come from that call, and the
 * functions share no state.
 */
package kotlin.collections

import kotlinx.coroutines.internal.Symbol

public fun ByteArray.joinBytesWithBrackets(limit: Int): String {
    // The default ", " separator applies, and once limit bytes are written the rest becomes "...".
    // For example, [1, 2, 3] with limit 2 gives "[1, 2, ...]", while a negative limit prints every
    // byte.
    return joinToString(prefix = "[", postfix = "]", limit = limit)
}

public inline fun <T> Array<out T>.joinObjectsWithTransform(separator: CharSequence,prefix: CharSequence = "",postfix: CharSequence = "",noinline transform: ((T) -> CharSequence)? = null): String {
    return joinToString(separator, prefix, postfix, transform = transform)
}

public fun IntArray.sortIntRange(toIndex: Int) {
    // Only indices 0 until toIndex are sorted ascending and later elements stay put. A toIndex
    // above size throws, and toIndex 0 leaves the array unchanged.
    sort(fromIndex = 0, toIndex = toIndex)
}
public fun FloatArray.sortFloatRange(toIndex: Int) {
    sort(fromIndex = 0, toIndex = toIndex)
}
public fun LongArray.sortLongRange(toIndex: Int) {
    sort(fromIndex = 0, toIndex = toIndex)
}
@SinceKotlin("1.4")
public fun IntArray.sortDescendingIntRange(toIndex: Int) {
    sortDescending(fromIndex = 0, toIndex = toIndex)
}

@SinceKotlin("1.4")
public fun FloatArray.sortDescendingFloatRange(toIndex: Int) {
    sortDescending(fromIndex = 0, toIndex = toIndex)
}

@SinceKotlin("1.4")
public fun LongArray.sortDescendingLongRange(toIndex: Int) {
    sortDescending(fromIndex = 0, toIndex = toIndex)
}

@SinceKotlin("1.3")
public fun LongArray.copyLongRange(destinationOffset: Int,startIndex: Int,endIndex: Int,destination: LongArray) {
    // The offset comes first and the destination last, unlike copyInto itself. For example, start
    // 2, end 5 and offset 0 copy three values into destination[0..2]. A range past either array
    // throws IndexOutOfBoundsException.
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun CharArray.copyCharRange(startIndex: Int,endIndex: Int,destination: CharArray) {
    // Writing starts at destination index 0, since no offset is passed.
    copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

@SinceKotlin("1.3")
public fun FloatArray.copyFloatRange(destinationOffset: Int, startIndex: Int, endIndex: Int, destination: FloatArray) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun IntArray.copyIntRange(destinationOffset: Int,startIndex: Int,endIndex: Int,destination: IntArray) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun <T> Array<out T>.copyObjectRange(destinationOffset: Int, startIndex: Int, endIndex: Int, destination: Array<T>) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

@SinceKotlin("1.3")
public fun ShortArray.copyShortRange(destinationOffset: Int,startIndex: Int,endIndex: Int,destination: ShortArray) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}
public inline fun LongArray.copyLongArray(destinationOffset: Int, destination: LongArray) {
    // The whole source is copied from destinationOffset on, so the destination needs room for size
    // elements after it.
    copyInto(destination, destinationOffset)
}

public inline fun ByteArray.copyByteRange(startIndex: Int,endIndex: Int,destination: ByteArray) {
    copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

public inline fun FloatArray.copyFloatArray(destinationOffset: Int, destination: FloatArray) {
    copyInto(destination, destinationOffset)
}

public inline fun IntArray.copyIntArray(destinationOffset: Int, endIndex: Int = size, destination: IntArray) {
    // Copies from index 0 up to endIndex, which defaults to the full size.
    copyInto(destination, destinationOffset, endIndex = endIndex)
}

public inline fun <T> Array<out T>.copyObjectArray(destinationOffset: Int, startIndex: Int = 0, endIndex: Int = size, destination: Array<T>) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun FloatArray.fillFloatArray(element: Float) {
    return fill(element)
}

public fun LongArray.fillLongArray() {
    // Every slot gets the same fixed constant, and the caller passes nothing in.
    fill(-9187201950435737472L)
}

public fun IntArray.fillIntArray(element: Int) {
    return fill(element)
}

public fun Array<Any?>.fillSymbolArray(element: Symbol) {
    // Every slot holds the same Symbol reference.
    return fill(element)
}

public fun <T : Any> Array<T?>.collectNonNullElements(destination: ArrayList<T>) {
    // Non-null elements are appended in array order without clearing destination.
    filterNotNullTo(destination)
}

public inline fun <T> Array<out T>.joinToAngledBuilder(buffer: StringBuilder, noinline transform: ((T) -> CharSequence)?) {
    // Limit -1 means no truncation and the default ", " separator applies, so [a, b] appends "<a,
    // b>" to buffer.
    joinTo(buffer, prefix = "<", postfix = ">", limit = -1, transform = transform)
}
