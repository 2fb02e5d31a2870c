/*
 * Renders Markdown into a TextView through one process-wide instance, whose default Markwon engine
 * turns soft line breaks into new lines. An engine set through processMarkwonEngin replaces the
 * default for every later call from every view that shares this instance.
 */
package com.obbetia.angel.voice.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.Markwon;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;

class ChatGptTextParser {

    private final Markwon markDown;
    private static volatile ChatGptTextParser INSTANCE;
    private Markwon processMarkDown = null;

    private static Markwon createMarkDown(Context context) {
        return Markwon.builder(context)
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .build();
    }

    private ChatGptTextParser(@NonNull Context context) {
        // Holds the application context, so the long-lived singleton does not keep the first
        // caller's Activity.
        this.markDown = createMarkDown(context.getApplicationContext());
    }

    /**
     * Gets the singleton instance of the parser.
     */
    public static ChatGptTextParser getInstance(Context context) {
        // Double-checked locking: the volatile field lets threads skip the lock once the instance
        // is built. Only the first caller's context is used.
        if (INSTANCE == null) {
            synchronized (ChatGptTextParser.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChatGptTextParser(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Parses GPT Markdown content into a TextView.
     */
    public void parseGptMessage(@NonNull TextView textView, @NonNull String content) {
        // The shared override engine takes precedence once set; the default is used until then.
        if(null != processMarkDown) {
            processMarkDown.setMarkdown(textView, content);
        }else {
            markDown.setMarkdown(textView, content);
        }
    }

    public void processMarkwonEngin(Markwon markDown) {
        this.processMarkDown = markDown;
    }
}
