/*
 * Sorts the given list in place with the stored comparator and returns that same list, so it can
 * serve as a mapping function.
 */
package io.reactivex.rxjava3.internal.util;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class k<T> implements Function<List<T>, List<T>> {
    public final Comparator<? super T> a;

    public k(Comparator<? super T> comparator) {
        this.a = comparator;
    }

    @Override
    public List<T> apply(List<T> list) {
        // No copy is made, so the caller's list is reordered and is also the returned object.
        Collections.sort(list, a);
        return list;
    }
}
