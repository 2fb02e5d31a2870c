package text.processing;

import androidx.annotation.NonNull;

/**
 * Base class of string processors.
 */
public abstract class StringProcessor {

    /**
     * Process string
     *
     * @param string raw string
     * @return processed string
     */
    @NonNull
    public abstract String process(@NonNull String string);

    /**
     * Return a {@link StringProcessor} which does nothing.
     *
     * @return a {@link StringProcessor} which does nothing
     */
    @NonNull
    public static StringProcessor noOp() {
        return new IdentityProcessor();
    }

    /**
     * Each noOp() call returns a new instance, and process returns the same reference it was
     * given, unchanged.
     */
    public static final class IdentityProcessor extends StringProcessor {

        @NonNull
        @Override
        public String process(@NonNull String string) {
            return string;
        }
    }
}
