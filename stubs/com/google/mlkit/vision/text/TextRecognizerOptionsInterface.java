// Stand-in for ML Kit's recognizer options (com.google.mlkit, not served).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
