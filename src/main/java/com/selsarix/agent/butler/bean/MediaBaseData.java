/*
 * Serializable base holding one aiMediaSceneType string for subclasses.
 */
package com.selsarix.agent.butler.bean;

import java.io.Serializable;

public class MediaBaseData implements Serializable {
    public String aiMediaSceneType;
}
