/*
 * Supplies the Fresco image pipeline with fixed memory-cache settings: get returns the
 * MemoryCacheParams given to the constructor every time.
 */
package app.imageloader2;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public final class ConstantSupplier implements Supplier<MemoryCacheParams> {
    public final MemoryCacheParams value;

    public ConstantSupplier(MemoryCacheParams value) {
        this.value = value;
    }

    @Override
    public MemoryCacheParams get() {
        return value;
    }
}
