/*
 * Holds one value behind three soft references, so the garbage collector may reclaim it under
 * memory pressure. set replaces all three references, get reads only the first, and clear drops
 * them all.
 */
package cache2;

import com.facebook.infer.annotation.Nullsafe;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class SoftValueHolder<T> {
    public @Nullable SoftReference<T> firstRef = null;
    public @Nullable SoftReference<T> secondRef = null;
    public @Nullable SoftReference<T> thirdRef = null;

    /**
     * Clears each reference before nulling its field, so get returns null afterwards; fields that
     * are already null are skipped.
     */
    public void clear() {
        Reference<T> ref = firstRef;
        if (ref != null) {
            ref.clear();
            firstRef = null;
        }
        ref = secondRef;
        if (ref != null) {
            ref.clear();
            secondRef = null;
        }
        ref = thirdRef;
        if (ref != null) {
            ref.clear();
            thirdRef = null;
        }
    }

    public @Nullable T get() {
        SoftReference<T> ref = firstRef;
        // Returns null both before any set and after the collector has cleared the referent.
        return ref != null ? ref.get() : null;
    }

    public void set(T value) {
        firstRef  = new SoftReference<>(value);
        secondRef = new SoftReference<>(value);
        thirdRef  = new SoftReference<>(value);
    }
}
