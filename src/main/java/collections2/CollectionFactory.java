/*
 * Creates the maps and sets handed out here, each backed by Android's array-based ArrayMap or
 * ArraySet.
 */
package collections2;

import android.util.ArrayMap;
import android.util.ArraySet;

import java.util.Map;
import java.util.Set;

public final class CollectionFactory {

    public static <K, V> Map<K, V> newMap() {
        return new ArrayMap<>();
    }

    /**
     * The capacity only presizes the backing arrays; the collection still grows past it.
     */
    public static <K, V> Map<K, V> newMapWithCapacity(int capacity) {
        return new ArrayMap<>(capacity);
    }

    public static <E> Set<E> newSet() {
        return new ArraySet<>();
    }

    public static <E> Set<E> newSetWithCapacity(int capacity) {
        return new ArraySet<>(capacity);
    }
}
