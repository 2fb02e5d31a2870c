// Stand-in for ML Kit's TextRecognizer (com.google.mlkit, not served): a text model that can't run
// here, so it recognises no text and completes at once with an empty result.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;

public class TextRecognizer {
    public Task<Text> process(InputImage image) {
        return new Task<>(new Text(Collections.emptyList()), null);
    }

    public void close() {
    }
}
