/*
 * Implements three callback interfaces on one object whose receiver is typed Object and cast per
 * callback. Activity results go to MainActivity, window insets go to QuestionAnswerActivity, and
 * task successes go to the picture or topic result screen. Only onSuccess reads the selector, and
 * the other two ignore it.
 */
package com.selsarix.agent.butler.activity;

import app.jalderel.DispatchLambda;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultCallbackHandler implements ActivityResultCallback, OnSuccessListener,
        OnApplyWindowInsetsListener {
    public final int selector;
    public final Object receiver;

    public ResultCallbackHandler(Object receiver, int n) {
        this.selector = n;
        this.receiver = receiver;
    }

    @Override
    public void onActivityResult(Object object) {
        // Used as an ActivityResultCallback, the receiver must be a MainActivity.
        MainActivity.onSelectImageResult((MainActivity) this.receiver, (ActivityResult) object);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat other) {
        return QuestionAnswerActivity.applyWindowInsets((QuestionAnswerActivity) this.receiver, view, other);
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.selector) {
            // Selector 1 sends the loaded object to PictureResultActivity. Every other value, 0
            // included, sends it to TopicResultActivity, and both cast the receiver to
            // DispatchLambda.
            case 1: {
                PictureResultActivity.onImgTopicLoaded((DispatchLambda) this.receiver, object);
                return;
            }
            default:
                TopicResultActivity.onTopicLoaded((DispatchLambda) this.receiver, object);
                return;
        }
    }
}
