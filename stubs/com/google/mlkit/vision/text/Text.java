// Stand-in for ML Kit's recognised Text (com.google.mlkit, not served): its text blocks.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks;

    public Text(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final Rect boundingBox;

        public TextBlock(Rect boundingBox) {
            this.boundingBox = boundingBox;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }
}
