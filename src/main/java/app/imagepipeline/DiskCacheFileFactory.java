/*
 * Builds the image pipeline's disk file cache from a DiskCacheConfig. The injected
 * DiskStorageFactory turns the config into a DiskStorage, and get wraps that storage in a
 * DiskStorageCache. The cache takes its size limits, eviction comparator, event listener, error
 * logger, trim registry and startup-indexing flag from the same config.
 */
package app.imagepipeline;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.DiskStorageCache;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.core.DiskStorageFactory;
import com.facebook.imagepipeline.core.FileCacheFactory;
import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class DiskCacheFileFactory implements FileCacheFactory {
  public final DiskStorageFactory storageFactory;

  public DiskCacheFileFactory(DiskStorageFactory storageFactory) {
    this.storageFactory = storageFactory;
  }

  @Override
  public FileCache get(DiskCacheConfig diskCacheConfig) {
    DiskStorage storage = storageFactory.get(diskCacheConfig);
    // Each get call creates its own single-thread executor and hands it to the cache as its
    // background executor.
    ExecutorService service = Executors.newSingleThreadExecutor();
    // Params takes the limits in the order minimum, low-disk-space, then default, and that order
    // matches the getters used here.
    DiskStorageCache.Params params = new DiskStorageCache.Params(diskCacheConfig.getMinimumSizeLimit(), diskCacheConfig.getLowDiskSpaceSizeLimit(), diskCacheConfig.getDefaultSizeLimit());
    return new DiskStorageCache(storage, diskCacheConfig.getEntryEvictionComparatorSupplier(), params, diskCacheConfig.getCacheEventListener(), diskCacheConfig.getCacheErrorLogger(), diskCacheConfig.getDiskTrimmableRegistry(), service, diskCacheConfig.getIndexPopulateAtStartupEnabled());
  }

}
