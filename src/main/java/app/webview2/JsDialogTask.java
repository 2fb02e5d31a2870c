/*
 * Runnable that puts four unrelated jobs behind one kind code and four untyped slots, with each
 * branch casting the slots to the types it needs. Kind 0 shows a modal text-input dialog for a
 * WebView JavaScript prompt and wires its buttons to JsPromptConfirmListener and
 * JsResultClickListener. Kind 1 hands off to an image-pipeline cache routine. Kind 2 loads a
 * drawable synchronously and reports success or failure, and any other kind loads a view plugin. A
 * slot of the wrong type only shows up as a ClassCastException when run executes.
 */
package app.webview2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.image.ImageLoadListener;
import com.selsarix.player.plugin.manager.PluginViewManager;
import com.facebook.cache.common.CacheKey;
import com.fluid.afm.func.Callback;
import com.tencent.shadow.dynamic.host.EnterCallback;
import imageloader.ImageLoader;

public final class JsDialogTask implements Runnable {
    /**
     * Only 0, 1 and 2 have their own branches; every other value falls through to the plugin
     * branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object value;
    public final Object extra;
    public final Object callback;


    /**
     * The slots are untyped, so the caller must supply objects matching the branch chosen by kind;
     * for example, kind 0 needs a WebView, two Strings and a JsPromptResult.
     */
    public JsDialogTask(int kind, Object receiver, Object value, Object extra, Object callback) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (this.kind) {
        case 0: {
            WebView v = (WebView)this.receiver;
            String message = (String)this.value;
            String defaultValue = (String)this.extra;
            JsPromptResult result = (JsPromptResult)this.callback;
            EditText editText = new EditText(v.getContext());
            editText.setText(defaultValue);
            // A String is always a CharSequence, so this really checks for null: a null default
            // skips moving the cursor to the end of the text.
            if (defaultValue instanceof CharSequence) {
                editText.setSelection(((CharSequence)defaultValue).length());
            }

            // Density turns dp into pixels below; at density 2.0 the 16 dp margin becomes 32 px.
            // The dialog is not cancelable, so the prompt is settled only through its buttons: the
            // positive one confirms with the typed text, and the negative one cancels through the
            // default branch of JsResultClickListener (which 3).
            float density = v.getContext().getResources().getDisplayMetrics().density;
            (new AlertDialog.Builder(v.getContext())).setTitle(message).setView(editText).setCancelable(false).setPositiveButton(17039370, new JsPromptConfirmListener(result, editText)).setNegativeButton(17039360, new JsResultClickListener(result, 3)).show();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int padding = (int)(16 * density);
            lp.setMargins(padding, 0, padding, 0);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            editText.setLayoutParams(lp);
            // Padding is 15 dp on the top, right and bottom and 10 dp on the left; at density 3.0
            // that is 45 px, and 45 - 15 = 30 px on the left.
            padding = (int)(15 * density);
            editText.setPadding(padding - (int)(5 * density), padding, padding, padding);
            return;
        }
        case 1: {
            CacheKey cachekey = (CacheKey)this.extra;
            ImageLoadListener imageLoadListener = (ImageLoadListener)this.callback;
            com.facebook.imagepipeline.cache.e_2.a(this.receiver, (com.facebook.imagepipeline.cache.e_2)this.value, cachekey, imageLoadListener);
            return;
        }
        case 2: {
            ImageLoader imageLoader = (ImageLoader)this.receiver;
            Context mContext = (Context)this.extra;
            String url = (String)this.value;
            Callback callback = (Callback)this.callback;
            // Blocks whatever thread runs this task until loading ends; a null drawable is
            // reported through onFail.
            Drawable drawable = imageLoader.loadImageSync(mContext, url);
            Callback l = (Callback) callback;
            if (drawable != null) {
                l.onSuccess(drawable);
            } else {
                l.onFail();
            }
            return;
        }
        default:
            // Reached for every kind other than 0, 1 and 2, with the slots cast to
            // PluginViewManager, two Strings and EnterCallback.
            PluginViewManager.loadViewPlugin((PluginViewManager)this.receiver, (String) this.value, (String)this.extra, (EnterCallback)this.callback);
        }
    }

    /**
     * Fixes kind 2 and stores url in value and context in extra, which matches what the kind 2
     * branch reads.
     */
    public JsDialogTask(ImageLoader imageLoader, Context context, String url, Callback realCallback) {
        this.kind = 2;
        this.receiver = imageLoader;
        this.extra = context;
        this.value = url;
        this.callback = realCallback;
    }
}
