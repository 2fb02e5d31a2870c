// Stand-in for Fresco's buffered disk cache under the obfuscated name its own build gave it (not
// served under this name): the file cache (a), stats tracker (f) and staging area (g) the plugin
// task callables read, the log tag (h) and the disk read (d).
package com.facebook.imagepipeline.cache;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;

import java.io.IOException;
import java.io.InputStream;

public class e_2 {
    public static final Class<?> h = e_2.class;
    public final FileCache a;
    public final ImageCacheStatsTracker f;
    public final StagingArea g = StagingArea.getInstance();
    private final PooledByteBufferFactory byteBufferFactory;

    public e_2(FileCache fileCache, PooledByteBufferFactory byteBufferFactory, ImageCacheStatsTracker statsTracker) {
        this.a = fileCache;
        this.byteBufferFactory = byteBufferFactory;
        this.f = statsTracker;
    }

    /**
     * @return the bytes stored under key in the file cache, or null when there are none
     */
    public PooledByteBuffer d(CacheKey key) throws IOException {
        BinaryResource resource = a.getResource(key);
        if (resource == null) {
            f.onDiskCacheMiss(key);
            return null;
        }
        f.onDiskCacheHit(key);
        try (InputStream in = resource.openStream()) {
            return byteBufferFactory.newByteBuffer(in, (int) resource.size());
        }
    }
}
