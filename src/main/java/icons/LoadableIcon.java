package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An icon loaded by name (a url or a path) at the given size; the drawable is null until loaded.
 */
public class LoadableIcon {
    public final String name;
    public final int width;
    public final int height;
    private Drawable drawable;
    private boolean loading;

    public LoadableIcon(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void load(Context context, final IconLoadCallback callback) {
        if (loading || drawable != null) {
            return;
        }
        loading = true;
        Glide.with(context).load(name).into(new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, width, height);
                drawable = resource;
                loading = false;
                if (callback != null) {
                    callback.onIconLoaded(LoadableIcon.this);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loading = false;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
