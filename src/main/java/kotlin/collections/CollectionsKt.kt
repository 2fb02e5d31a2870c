/*
 * Named wrappers over standard collection operations: taking, dropping, converting, joining,
 * searching and random picks. Each one forwards to a single library call, so empty input and bad
 * counts behave as that call defines.
 */
package kotlin.collections

import java.util.EnumSet
import kotlin.random.Random
import okio.ByteString

public fun <T> List<T>.takeLeading(n: Int): List<T> {
    // A negative n throws IllegalArgumentException, and an n larger than size returns the whole
    // list.
    return take(n)
}

public inline fun List<Boolean>.listToBooleanArray(): BooleanArray =
        toBooleanArray()

public inline fun ArrayList<Byte>.listToByteArray(): ByteArray =
        toByteArray()

public fun <T> List<T>.listToUniqueSet(): HashSet<T> {
    return toHashSet()
}
public inline fun ArrayList<Int>.listToIntArray(): IntArray =
        toIntArray()

public fun <T> List<T>.indexedView(): Iterable<IndexedValue<T>> {
    // This is a lazy view that pairs each position with its element only while iterating.
    return withIndex()
}

public inline fun <T, R> Iterable<T>.pairWithCollection(other: Collection<R>): List<Pair<T, R>> =
        zip(other)
public inline fun <T> Iterable<T>.appendAllTo(
    destination: MutableCollection<in T>
) {
    destination.addAll(this)
}

public fun <T> MutableCollection<in T>.appendSequenceTo(elements: Sequence<T>) {
    addAll(elements)
}
public fun <T> MutableList<in T>.appendArrayTo(elements: Array<out T>) {

    addAll(elements)
}

public fun <T> Collection<T>.everyMatches(predicate: (T) -> Boolean): Boolean {
    return all(predicate)
}

@JvmName("asReversedMutable")
public inline fun <T> ArrayList<T>.reversedMutableView(): MutableList<T> =
    asReversed()

public fun List<ByteString>.binarySearchBytes(element: ByteString): Int {
    // The list must be sorted ascending. A miss returns -(insertion point) - 1, so searching b in
    // [a, c] gives -2.
    return binarySearch(element)
}

@SinceKotlin("1.2")
public inline fun <T> List<T>.splitIntoQuads(): List<List<T>> {
    // The last chunk may be shorter, so 10 elements give chunks of 4, 4 and 2.
    return chunked(4)
}
@PublishedApi
internal fun Iterable<*>.countOrDefault(): Int = if (this is Collection<*>) this.size else 10


public fun <T> List<T>.skipLeading(n: Int): List<T> {
    return drop(n)
}
public fun <T> List<T>.dropLastOne(): List<T>{
    // An empty list gives an empty list, not an error.
    return dropLast(n = 1)
}
public fun <R> List<*>.filterByClass(klass: Class<R>): List<R>
{
    return filterIsInstance(klass)
}

public fun <T : Any> Set<T?>.collectNonNullInto(destination: ArrayList<T>) {
    filterNotNullTo(destination)
}
public inline fun <T> Collection<T>.positionOf(element: T?): Int =
        indexOf(element)

public fun <T> Iterable<T>.joinIntoBuilder(buffer: StringBuilder, separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", transform: ((T) -> CharSequence)? = null): Appendable {
   // Limit -1 appends every element, and the same buffer comes back as the Appendable.
   return joinTo(buffer, separator, prefix, postfix, limit = -1, transform = transform)
}
public inline fun <T> Iterable<T>.joinWithSeparator(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", noinline transform: ((T) -> CharSequence)? = null): String {
    return joinToString(separator, prefix, postfix, transform = transform)
}

public fun <T, R> Collection<T>.mapAll(transform: (T) -> R): List<R> {
    return map(transform)
}

@SinceKotlin("1.4")
public fun <T : Comparable<T>> ArrayList<T>.smallestOrNull(): T? {
    // Returns null only for an empty list.
    return minOrNull()
} 

/**
 * Only the first element equal to "value" is removed, and later equal elements stay.
 */
public fun Iterable<Any?>.withoutValue(): List<Any?> = minus("value")


public fun <T> List<T>.appendElement(element: T): List<T> {
    return plus(element)
}

@SinceKotlin("1.3")
public fun <T> List<T>.pickRandom(random: Random.Default): T {
    // The parameter type is the Random.Default object, so only that generator can be passed. An
    // empty list throws NoSuchElementException.
    return random(random)
}

@SinceKotlin("1.4")
public fun <T> List<T>.pickRandomOrNull(random: Random.Default): T? =
        randomOrNull(random)

// E: Enum
public fun <E: Enum<E>> EnumSet<E>.keepMatching(predicate: (E) -> Boolean) {
    // The set is changed in place, dropping each constant the predicate rejects.
    retainAll(predicate)
}

@SinceKotlin("1.2")
public fun <T> List<T>.shuffledCopy(): List<T> {
    return shuffled()
}

public fun <T: Comparable<T>> List<T>.sortedCopy(): List<T> {
    return sorted()
}
