package com.selsarix.agent.protocol.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The voice test screen, built in code: a text line for results and one button per test, each
 * calling the activity's method of the same name with the button, as android:onClick would.
 */
public final class ActivityVoiceTestBinding implements ViewBinding {
    private static final String[] ACTIONS = {
        "input", "startVad", "stopVad", "startAsr", "stopAsr", "startTts", "stopTts",
        "startRecord", "pauseRecord", "resumeRecord", "stopRecord", "opening"
    };

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    private ActivityVoiceTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceTestBinding inflate(@NonNull LayoutInflater inflater) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvText = new TextView(context);
        root.addView(tvText);
        for (String action : ACTIONS) {
            Button button = new Button(context);
            button.setText(action);
            button.setOnClickListener(v -> call(context, action, v));
            root.addView(button);
        }
        return new ActivityVoiceTestBinding(root, tvText);
    }

    private static void call(Context context, String action, View view) {
        try {
            context.getClass().getMethod(action, View.class).invoke(context, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not execute method " + action + " for android:onClick", e);
        }
    }
}
