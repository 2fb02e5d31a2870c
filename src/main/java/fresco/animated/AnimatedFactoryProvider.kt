/*
 * Lazily builds one AnimatedFactory by reflectively invoking the AnimatedFactoryV2Impl
 * constructor, and caches it in the object's state. Failures are swallowed and leave the cache
 * empty, so each later call retries; after a success, the same instance is returned and the
 * arguments of later calls are ignored.
 */
package fresco.animated

import com.facebook.cache.common.CacheKey
import com.facebook.common.executors.SerialExecutorService
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.animated.factory.AnimatedFactory
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.core.ExecutorSupplier
import com.facebook.imagepipeline.image.CloseableImage
import f6.d
import java.util.concurrent.ExecutorService

object AnimatedFactoryProvider {
    /**
     * Set only after a factory was built, so a failed attempt does not block retries.
     */
    private var initialized = false

    private var animatedFactory: AnimatedFactory? = null

    @JvmStatic
    fun getAnimatedFactory(
        platformBitmapFactory: d?,
        executorSupplier: ExecutorSupplier?,
        cache: CountingMemoryCache<CacheKey, CloseableImage>?,
        downscaleFrames: Boolean,
        useBalancedStrategy: Boolean,
        maxWidth: Int,
        maxHeight: Int,
        executor: ExecutorService?
    ): AnimatedFactory? {
        if (!initialized) {
            try {
                animatedFactory =
                    AnimatedFactoryV2Impl::class.java.getConstructor(
                        d::class.java,
                        ExecutorSupplier::class.java,
                        CountingMemoryCache::class.java,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        SerialExecutorService::class.java
                    ).newInstance(
                        platformBitmapFactory,
                        executorSupplier,
                        cache,
                        downscaleFrames,
                        useBalancedStrategy,
                        maxWidth,
                        maxHeight,
                        executor
                    ) as AnimatedFactory
            } catch (th: Throwable) {
                // animated support is optional; the factory stays unset
            }
            if (animatedFactory != null) {
                initialized = true
            }
        }

        return animatedFactory
    }
}
