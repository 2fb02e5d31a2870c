package com.obbetia.angel.fullvoicesdk.expand.api;

import android.content.Context;

/** Whether listening starts again by itself after an answer. */
public interface IAutoListening {

    boolean getAutoListening(Context mContext);

    void setAutoListening(Context mContext, boolean open);
}
