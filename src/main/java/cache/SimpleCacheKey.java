/*
 * Wraps a non-null string as a cache key. Equality, hash code, URI string and toString all come
 * from that string alone, and the debugging flag is only stored and reported.
 */
package cache;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

import com.facebook.common.internal.Preconditions;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class SimpleCacheKey implements CacheKey {
    public final String key;
    public final boolean resourceIdForDebugging;

    public SimpleCacheKey(String key) {
        this(key, false);
    }

    public SimpleCacheKey(String key, boolean resourceIdForDebugging) {
        // checkNotNull rejects a null key here, so later calls on key never see null.
        this.key = Preconditions.checkNotNull(key);
        this.resourceIdForDebugging = resourceIdForDebugging;
    }

    @Override
    public boolean containsUri(Uri uri) {
        // This is a substring test on the whole key, so the key "a/b?x=1" contains a URI whose
        // string is "a/b".
        return key.contains(uri.toString());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this)
            return true;
        // Keys with the same string are equal even when their debugging flags differ, which
        // matches hashCode below.
        if (o instanceof SimpleCacheKey) {
            SimpleCacheKey other = (SimpleCacheKey) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public String getUriString() {
        return this.key;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public boolean isResourceIdForDebugging() {
        return this.resourceIdForDebugging;
    }

    public String toString() {
        return this.key;
    }
}
