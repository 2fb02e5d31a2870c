package app.imageloader2;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.q_2;

/**
 * Returns the same instance on every get(), never a new one.
 */
public final class ConstantSupplier implements Supplier<q_2> {
    public final q_2 value;

    public ConstantSupplier(q_2 value) {
        this.value = value;
    }

    @Override
    public q_2 get() {
        return value;
    }
}
