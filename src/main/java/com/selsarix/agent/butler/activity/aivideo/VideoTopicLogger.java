/*
 * Sends HTTP logging interceptor output to one of two VideoTopicActivity log methods: selector 0
 * uses logServiceMessage, and any other value uses logMessage.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoTopicLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    public final int selector;

    public VideoTopicLogger(int selector) {
        this.selector = selector;
    }

    @Override
    public final void log(String message) {
        // No selector is rejected; negatives also reach logMessage.
        switch (selector) {
            case 0: {
                VideoTopicActivity.logServiceMessage(message);
                return;
            }
            default: {
                VideoTopicActivity.logMessage(message);
                return;
            }
        }
    }
}
