/*
 * Binding for the by_load_url_error layout, whose only bound view is its LinearLayout root. Both
 * inflate overloads end in bind, which wraps the root. getRoot then returns that root.
 */
package com.selsarix.custom.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsarix.custom.webview.R$layout;

public final class ByLoadUrlErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ByLoadUrlErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByLoadUrlErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByLoadUrlErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so bind always gets the layout root rather
    // than the parent. Attaching is done by hand; passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R$layout.by_load_url_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByLoadUrlErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new ByLoadUrlErrorBinding((LinearLayout) rootView);
  }
}
