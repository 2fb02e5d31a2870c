/*
 * Root listener type; its release() does nothing by default.
 */
package com.obbetia.angel.voice.gpt.router;

public interface BaseGptRouter {

    default void release() {};

}
