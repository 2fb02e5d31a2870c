/*
 * Groups stateless one-argument functions used by the video screens. Selectors 0 to 2 pass strings
 * through text handlers, and selectors 3 and above hand Retrofit or OkHttp builders to
 * configuration hooks of VideoTopicActivity. The only state held is the selector.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoFunctionMapper implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int selector;

    public VideoFunctionMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 2 cast the argument to String, so passing a builder to them fails at the
        // cast.
        switch (selector) {
            case 0: {
                return VideoTopicActivity$initData$1.handleResultText((String) obj);
            }
            case 1: {
                return VideoChatActivity.handleText((String) obj);
            }
            case 2: {
                return VideoChatActivity.onStreamTextEnd((String) obj);
            }
            // Selectors 3 and 5 expect a Retrofit.Builder, while 4 and everything past 5 expect an
            // OkHttpClient.Builder. Swapping them fails at the cast.
            case 3: {
                return VideoTopicActivity.configureRetrofit((retrofit2.Retrofit.Builder) obj);
            }
            case 4: {
                return VideoTopicActivity.configureOkHttp((okhttp3.OkHttpClient.Builder) obj);
            }
            case 5: {
                return VideoTopicActivity.configureMemberRetrofit((retrofit2.Retrofit.Builder) obj);
            }
            default: {
                return VideoTopicActivity.configureMemberOkHttp((okhttp3.OkHttpClient.Builder) obj);
            }
        }
    }
}
