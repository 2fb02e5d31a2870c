/*
 * Keeps an ordered list of transcoders, each tied to a source class and a target class, and looks
 * them up by type. Lookups return the identity transcoder when the source already is the target
 * type, and otherwise use the first registered entry that handles the pair. Lookup and
 * registration synchronize on the registry.
 */
package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final ArrayList<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> get(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass) {

        if (toClass.isAssignableFrom(fromClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
        }

        // Entries are checked in registration order, so the earliest match wins. For example, an
        // entry from Drawable to byte[] that was registered earlier also serves a lookup from
        // BitmapDrawable to byte[].
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.handles(fromClass, toClass)) {
                //noinspection unchecked
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Unlike getTranscodeClasses, which returns an empty list, this method fails when no entry
        // handles the pair.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> dataClass,
            @NonNull Class<R> resourceClass
    ) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            // A target class shared by several matching entries is added only once.
            if (entry.handles(dataClass, resourceClass) && !transcodeClasses.contains(
                    (Class<R>) entry.toClass)) {
                transcodeClasses.add((Class<R>) entry.toClass);
            }
        }
        return transcodeClasses;

    }

    public synchronized <Z, R> void register(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        // Registering the same pair twice keeps both entries, and get keeps returning the first
        // one.
        transcoders.add(new TranscoderEntry<>(fromClass, toClass, transcoder));
    }


    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        @NonNull
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // Matches when the entry's source is the data class or one of its supertypes, and the
            // entry's target is the requested class or one of its subtypes.
            return fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(toClass);
        }
    }
}
