/*
 * An editable text view that shows Markdown messages through the shared ChatGptTextParser. Because
 * the parser is a singleton, setMarkwonEngin changes the rendering engine for every
 * ChatGptTextView.
 */
package com.obbetia.angel.voice.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import io.noties.markwon.Markwon;

public class ChatGptTextView extends AppCompatEditText {

    private final ChatGptTextParser gptTextParser;

    public ChatGptTextView(@NonNull Context context) {
        // Each constructor chains to the three-argument one, so the parser field is always set.
        this(context, null);
    }

    public void setMarkwonEngin(Markwon markDown) {
        // This affects every view, because all of them share one parser.
        gptTextParser.processMarkwonEngin(markDown);
    }

    public ChatGptTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMessage(@Nullable String message){
        // A null message is ignored, and the current text stays as it is.
        if(null != message){
            gptTextParser.parseGptMessage(this, message);
        }
    }

    public ChatGptTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gptTextParser = ChatGptTextParser.getInstance(context);
    }
}
