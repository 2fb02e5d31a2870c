/*
 * Enum with no constants, so the only value a State variable can hold is null.
 */
package com.obbetia.ai.ourex;

public enum State {
    ;
}
