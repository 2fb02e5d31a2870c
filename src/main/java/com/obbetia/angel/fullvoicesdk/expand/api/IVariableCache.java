package com.obbetia.angel.fullvoicesdk.expand.api;

/** String values shared with the full voice SDK. */
public interface IVariableCache {

    String getString(String key);

    void putString(String key, String value);
}
