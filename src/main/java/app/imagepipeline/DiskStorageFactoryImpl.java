/*
 * Supplies the storage for the disk cache. Each get builds a new DynamicDefaultDiskStorage from
 * the config's version, base-directory supplier, directory name and error logger.
 */
package app.imagepipeline;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.DynamicDefaultDiskStorage;
import com.facebook.imagepipeline.core.DiskStorageFactory;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class DiskStorageFactoryImpl implements DiskStorageFactory {
  @Override
  public DiskStorage get(DiskCacheConfig diskCacheConfig) {
    return new DynamicDefaultDiskStorage(
            diskCacheConfig.getVersion(),
            diskCacheConfig.getBaseDirectoryPathSupplier(),
            diskCacheConfig.getBaseDirectoryName(),
            diskCacheConfig.getCacheErrorLogger());
  }
}
