/*
 * Enumerates exactly two modes, FAR and NEAR, with no attached behaviour.
 */
package com.obbetia.ai.ourex.common;

public enum  BaseController$Mode {
    FAR, NEAR
}
